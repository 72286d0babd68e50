/*
 * Runs the SDK's pay screen. onCreate reads the order from the starting Intent, finds the result
 * callback by its registry id and wires up the listeners. resetPayTypelable turns the clicked
 * label into payType, and its code decides which panel shows and which amount the order line uses.
 * Each pay type then builds its own request: startCardPay and sendCardPayRequest hand a header map
 * to a worker thread, createPayIntent opens WebActivity, and buildPayInfoList produces the
 * wallet's list. The listener and task classes share these package-private fields, so the current
 * choice must be stored in them before a request is built.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's own pay screen. Its views, strings and colours are looked up by name through
 * ResourceUtil; its listeners, tasks and MessageHandler read and write the fields below.
 */
public class SyvevanActivity extends Activity {

	// 钱包、快捷支付、三种话费卡；payType 是其下标，与支付方式标签的顺序相同
	int[] payTypeCodes = { 67, 66, 51, 52, 53 };
	/**
	 * Each name must exist as a view id in the layout, because onCreate attaches the click
	 * listener to every one.
	 */
	private static final String[] payTypeLabels = { "syp_paytype_wallet", "syp_paytype_quick",
			"syp_paytype_card51", "syp_paytype_card52", "syp_paytype_card53" };
	/**
	 * Starts at 0, the wallet (code 67), and onCreate also selects label 0.
	 */
	int payType = 0;

	SIDispatcherCallback callback;
	String userName, uid, channel, gameId, customTradeNum, goodsId, goodsName, goodsNum, extension,
			exchangeRate;
	String other = "";

	/**
	 * The amount used by wallet and quick pay and sent as their amount parameter; it is 0 until
	 * something sets it.
	 */
	int amount = 0;
	/**
	 * The card's face value, 10 at first. When a card type is chosen, the order line and
	 * cardAmount use it in place of amount.
	 */
	int selectedAmount = 10;
	/**
	 * One-based index of the checked amount button, with 0 meaning none; resetCheck reads
	 * radioButtons[selectedIndex - 1].
	 */
	int selectedIndex = 0;
	EditText amountEditText;
	RadioButton radioButton1, radioButton2, radioButton3, radioButton4, radioButton5,
			radioButton6, radioButton7, radioButton8, radioButton9;
	/**
	 * The nine amount buttons in layout order, from syp_amount1 to syp_amount9, spread over three
	 * RadioGroups.
	 */
	private RadioButton[] radioButtons;

	EditText cardNoEdit, cardPwdEdit;
	String cardNo, cardPwd;

	/**
	 * The card-pay request map. startCardPay replaces the map rather than clearing it, so a map
	 * already handed to a worker keeps its entries.
	 */
	HashMap<String, String> headers = new HashMap<String, String>();
	/**
	 * An index into the per-card arrays. createPayIntent adds a bindid only when the index is
	 * between 0 and bankCardCount - 1.
	 */
	int selectedBankIndex = 0;
	int bankCardCount = 0;
	/**
	 * Parallel arrays, one entry per bound card: bindIds is read at selectedBankIndex, and
	 * bankCardNames becomes the spinner's items.
	 */
	String[] bindIds, cardLasts, cardNames, bankCardNames;

	/**
	 * Text of the last result or error. A non-empty value makes init_pay_quick show a toast
	 * instead of filling the spinner, and processOrder passes it to the callback.
	 */
	String message;
	String orderInfo, pendingTradeNum, pendingInfo;

	MessageHandler handler;
	LoadingHelper progress;

	private TextView orderInfoText;
	private Spinner bankSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this, "layout", "syp_pay"));
		handler = new MessageHandler(this);
		progress = new LoadingHelper(this);

		Intent data = getIntent();
		// A missing extra reads as 0, which register never hands out because ids start at 1, so
		// callback is then null.
		callback = CallbackRegistry.lookup(data.getIntExtra("callback_id", 0));
		userName = data.getStringExtra("userName");
		uid = data.getStringExtra("uid");
		channel = data.getStringExtra("channel");
		gameId = data.getStringExtra("gameId");
		customTradeNum = data.getStringExtra("customTradeNum");
		goodsId = data.getStringExtra("goodsId");
		goodsName = data.getStringExtra("goodsName");
		goodsNum = data.getStringExtra("goodsNum");
		extension = data.getStringExtra("extension");
		exchangeRate = data.getStringExtra("exchangeRate");

		orderInfoText = (TextView) view("syp_order_info");
		amountEditText = (EditText) view("syp_amount_edit");
		amountEditText.addTextChangedListener(new AmountTextWatcher(this));
		radioButtons = new RadioButton[9];
		// i + 1 turns the zero-based slot into the one-based suffix, so slot 0 is syp_amount1.
		for (int i = 0; i < 9; i++) {
			radioButtons[i] = (RadioButton) view("syp_amount" + (i + 1));
		}
		radioButton1 = radioButtons[0];
		radioButton2 = radioButtons[1];
		radioButton3 = radioButtons[2];
		radioButton4 = radioButtons[3];
		radioButton5 = radioButtons[4];
		radioButton6 = radioButtons[5];
		radioButton7 = radioButtons[6];
		radioButton8 = radioButtons[7];
		radioButton9 = radioButtons[8];
		// The buttons sit in three separate groups, and a RadioGroup only unchecks buttons inside
		// itself, so one listener serves all three and resetCheck clears across groups.
		RadioCheckListener radioListener = new RadioCheckListener(this);
		for (int i = 1; i <= 3; i++) {
			((RadioGroup) view("syp_amount_group" + i)).setOnCheckedChangeListener(radioListener);
		}

		Spinner cardAmountSpinner = (Spinner) view("syp_card_amount");
		// The card face values come from the syp_card_values string array.
		cardAmountSpinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(
						ResourceUtil.getResourceId(this, "array", "syp_card_values"))));
		cardAmountSpinner.setOnItemSelectedListener(new AmountSelectListener(this));
		cardNoEdit = (EditText) view("syp_card_no");
		cardPwdEdit = (EditText) view("syp_card_pwd");

		bankSpinner = (Spinner) view("syp_bank_spinner");
		bankSpinner.setOnItemSelectedListener(new BankSelectListener(this));

		PayTypeClickListener payTypeListener = new PayTypeClickListener(this);
		for (String label : payTypeLabels) {
			view(label).setOnClickListener(payTypeListener);
		}
		view("syp_pay").setOnClickListener(new PayClickListener(this));
		view("syp_back_game").setOnClickListener(new BackGameClickListener(this));

		// Selecting the first label at start opens the screen on wallet pay, with the amount panel
		// showing and no bank-card request.
		resetPayTypelable(view(payTypeLabels[0]).getId());
	}

	/**
	 * Resolves the name through ResourceUtil on every call; ids are not cached.
	 */
	private View view(String name) {
		return findViewById(ResourceUtil.getResourceId(this, "id", name));
	}

	private int color(String name) {
		return getResources().getColor(ResourceUtil.getResourceId(this, "color", name));
	}

	/** 显示充值金额及可得的游戏币 */
	void updateOrderInfo(int amount) {
		// The rate is parsed on every call and the product is cut toward zero: amount 10 with rate
		// "0.15" gives 1.5 and shows 1. A null or non-numeric rate throws here.
		int goods = (int) (amount * Float.parseFloat(exchangeRate));
		// syp_order_info must be a format string that takes three arguments in this order: amount,
		// coins and goods name.
		orderInfoText.setText(getString(ResourceUtil.getResourceId(this, "string", "syp_order_info"),
				amount, goods, goodsName));
	}

	/** 清除上一次选中的金额按钮，它可能在另一个 RadioGroup 中 */
	void resetCheck() {
		if (selectedIndex > 0) {
			RadioButton previous = radioButtons[selectedIndex - 1];
			// Only a button that is still checked is cleared. clearCheck also calls that group's
			// change listener with -1.
			if (previous.isChecked()) {
				((RadioGroup) previous.getParent()).clearCheck();
			}
		}
	}

	/** 选中被点击的支付方式标签，并显示该方式的输入项 */
	void resetPayTypelable(int viewId) {
		// Every label is repainted, but payType changes only when viewId matches a label; an
		// unknown id keeps the old type and still redraws the panels.
		for (int i = 0; i < payTypeLabels.length; i++) {
			View label = view(payTypeLabels[i]);
			if (label.getId() == viewId) {
				payType = i;
				label.setBackgroundColor(color("syp_label_chosen"));
			} else {
				label.setBackgroundColor(color("syp_label_normal"));
			}
		}
		int payCode = payTypeCodes[payType];
		// Codes 51, 52 and 53 are the card types: the amount grid is hidden and the card panel
		// shown.
		boolean card = payCode == 51 || payCode == 52 || payCode == 53;
		view("syp_amount_panel").setVisibility(card ? View.GONE : View.VISIBLE);
		view("syp_card_panel").setVisibility(card ? View.VISIBLE : View.GONE);
		bankSpinner.setVisibility(payCode == 66 ? View.VISIBLE : View.GONE);
		if (card) {
			// Card pay shows the chosen face value, the other types the entered amount.
			updateOrderInfo(selectedAmount);
		} else {
			updateOrderInfo(amount);
		}
		// Code 66 fetches the bound cards on a new thread every time its label is chosen. The
		// dialog is shown first, on the UI thread.
		if (payCode == 66) {
			progress.show();
			new Thread(new BankCardListTask(this)).start();
		}
	}

	/** 绑定的银行卡列表取回之后 */
	void init_pay_quick() {
		if (message != null && !message.equals("")) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		} else if (bankCardNames != null) {
			bankSpinner.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, bankCardNames));
		}
	}

	/** 话费卡支付的请求参数 */
	void startCardPay() {
		// A new map, so a map that a worker still holds is left untouched.
		headers = new HashMap<String, String>();
		headers.put("uid", uid);
		headers.put("gameId", gameId);
		headers.put("channel", channel);
		headers.put("customTradeNum", customTradeNum);
		headers.put("goodsId", goodsId);
		headers.put("goodsName", goodsName);
		headers.put("goodsNum", goodsNum);
		headers.put("extension", extension);
		// cardNo and cardPwd are taken from the fields as they stand; this method does not read
		// the edit texts.
		headers.put("cardNo", cardNo);
		headers.put("cardPwd", cardPwd);
		headers.put("cardAmount", String.valueOf(selectedAmount));
		// For example, payType 3 gives payTypeCodes[3] = 52, which is sent as "52".
		headers.put("payCode", String.valueOf(payTypeCodes[payType]));
	}

	void sendCardPayRequest(HashMap<String, String> headers) {
		// The field is written before the thread starts, and Thread.start makes that write visible
		// to the new thread.
		this.headers = headers;
		new Thread(new PayOrderQueryTask(this)).start();
	}

	/** 快捷支付的网页界面，添加银行卡时不带 bindid */
	Intent createPayIntent() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("gameId", gameId);
		params.put("channel", channel);
		params.put("amount", String.valueOf(amount));
		params.put("customTradeNum", customTradeNum);
		params.put("goodsId", goodsId);
		params.put("goodsName", goodsName);
		params.put("goodsNum", goodsNum);
		params.put("extension", extension);
		// With two cards and index 1, bindIds[1] is sent; a negative or too-large index sends
		// none.
		if (selectedBankIndex >= 0 && selectedBankIndex < bankCardCount) {
			params.put("bindid", bindIds[selectedBankIndex]);
		}
		Intent intent = new Intent(this, WebActivity.class);
		// Every call registers a new PayCallback and passes only its int id, because the callback
		// object itself cannot travel in an Intent.
		intent.putExtra("callback", CallbackRegistry.register(new PayCallback(this)));
		// A HashMap is Serializable, and WebActivity reads it back with getSerializableExtra.
		intent.putExtra("params", params);
		return intent;
	}

	/** 钱包支付的订单参数 */
	List<Pair<String, String>> buildPayInfoList() {
		// Ordered pairs. PayManager copies them into a LinkedHashMap that keeps this order, where
		// a repeated key keeps its last value.
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
		list.add(Pair.create("uid", uid));
		list.add(Pair.create("gameId", gameId));
		list.add(Pair.create("channel", channel));
		list.add(Pair.create("amount", String.valueOf(amount)));
		list.add(Pair.create("customTradeNum", customTradeNum));
		list.add(Pair.create("goodsId", goodsId));
		list.add(Pair.create("goodsName", goodsName));
		list.add(Pair.create("extension", extension));
		return list;
	}

	/** 把结果交给本次支付的回调，并关闭支付界面 */
	void processOrder(String code) {
		// The callback found by id in onCreate receives message as it stands, so set it before
		// calling; the screen closes only after the callback returns.
		callback.onFinished(code, message);
		finish();
	}
}

/*
 * Robolectric tests of the charge screen, SyvevanActivity, run against a local BackendServer.
 * setUp starts the backend, launches the app with payResults as its report list, and signs in, so
 * every test starts logged in. tearDown stops the backend, so each test meets a fresh one that
 * refuses card pay until the test calls acceptCardPay(true). A test opens the screen through
 * MainActivity.Show360ChargeView and builds it from the intent that call started. It then clicks
 * controls and checks fields, the latest toast and payResults.
 */
package cn.Draremex.zjsabl3605;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.SyvevanActivity;

@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
	BackendServer backend;
	/**
	 * Passed to AppHarness.launch. The tests expect pay reports to arrive here in order as
	 * "code:message": 0 on failure, 1 on success and 4 on leaving for the game.
	 */
	final List<String> payResults = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		backend = AppHarness.startBackend(true);
		AppHarness.launch(payResults);
		LoginTest.login("onLogin");
	}

	@After
	public void tearDown() {
		AppHarness.stopBackend();
	}

	/**
	 * Returns the SyvevanActivity intent started for order ORD-1. The one-slot array lets the
	 * lambda store that intent, since a lambda may only read effectively final locals.
	 */
	static Intent chargeIntent() throws InterruptedException {
		MainActivity.Show360ChargeView("ORD-1", "http://game/notify", "role-7", "Hero", "u360", "tok");
		Intent[] screen = new Intent[1];
		AppHarness.waitFor(() -> (screen[0] = AppHarness.nextStarted(SyvevanActivity.class)) != null);
		return screen[0];
	}

	static Activity openPayScreen() throws InterruptedException {
		return Robolectric.buildActivity(SyvevanActivity.class, chargeIntent()).setup().get();
	}

	@Test
	public void chargeOpensPayScreenWhosePresetsSetTheAmount() throws Exception {
		Intent intent = chargeIntent();
		assertEquals("ORD-1", intent.getStringExtra("customTradeNum"));
		assertEquals("元宝", intent.getStringExtra("goodsName"));
		assertEquals(qihooSdk.getInstance().getGameInfo().getPlatUid(), intent.getStringExtra("uid"));
		Activity screen = Robolectric.buildActivity(SyvevanActivity.class, intent).setup().get();

		RadioButton fiveHundred = screen.findViewById(R.id.syp_amount6);
		// The order line shows ten times the amount: 500 gives 5000 here, and 30 gives 300 in the
		// card test.
		fiveHundred.performClick();
		assertEquals("500", ((EditText) screen.findViewById(R.id.syp_amount_edit)).getText().toString());
		assertEquals("充值 500 元，可得 5000 元宝",
				((TextView) screen.findViewById(R.id.syp_order_info)).getText().toString());

		// a preset in another group clears the one checked before
		((RadioButton) screen.findViewById(R.id.syp_amount2)).performClick();
		assertFalse(fiveHundred.isChecked());
		assertTrue(((RadioButton) screen.findViewById(R.id.syp_amount2)).isChecked());
		assertEquals("20", ((EditText) screen.findViewById(R.id.syp_amount_edit)).getText().toString());
	}

	private void payByCard(Activity screen, String number) throws InterruptedException {
		((EditText) screen.findViewById(R.id.syp_card_no)).setText(number);
		((EditText) screen.findViewById(R.id.syp_card_pwd)).setText("secret");
		screen.findViewById(R.id.syp_pay).performClick();
	}

	@Test
	public void cardPayReportsBackendAnswer() throws Exception {
		Activity screen = openPayScreen();
		// Card type 52 at spinner position 2 gives an amount of 30. The check comes after a
		// waitFor whose condition already holds, so it sees whatever that call lets run.
		screen.findViewById(R.id.syp_paytype_card52).performClick();
		((Spinner) screen.findViewById(R.id.syp_card_amount)).setSelection(2);
		AppHarness.waitFor(() -> true);
		assertEquals("充值 30 元，可得 300 元宝",
				((TextView) screen.findViewById(R.id.syp_order_info)).getText().toString());

		payByCard(screen, "1234567890");
		AppHarness.waitFor(() -> payResults.size() == 1);
		// The info field of the backend's nonBankcardPay.do refusal becomes both the message after
		// code 0 and the toast.
		assertEquals("0:card pay is not accepted", payResults.get(0));
		assertEquals("card pay is not accepted", ShadowToast.getTextOfLatestToast());

		// From here each submit gets a CP trade number that the backend remembers, so
		// queryResult.do answers code "1" with its success text, reported as "1:" plus that text.
		backend.acceptCardPay(true);
		payByCard(screen, "1234567890");
		AppHarness.waitFor(() -> payResults.size() == 2);
		assertEquals("1:充值成功", payResults.get(1));
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cardPayPollsPastAnUnreadableReplyAndReportsALostSubmit() throws Exception {
		Activity screen = openPayScreen();
		screen.findViewById(R.id.syp_paytype_card52).performClick();
		backend.acceptCardPay(true);
		// Only the first query after submit is garbled, so the success report can only come from a
		// later query. The screen is therefore expected to keep polling past a reply it cannot
		// parse.
		backend.garbleNextQuery();
		payByCard(screen, "1234567890");
		AppHarness.waitFor(() -> payResults.size() == 1);
		assertEquals("1:充值成功", payResults.get(0));

		AppHarness.stopBackend();
		payByCard(screen, "1234567890");
		AppHarness.waitFor(() -> payResults.size() == 2);
		assertEquals("0:订单提交失败，请稍后重试", payResults.get(1));
	}

	@Test
	public void emptyCardNumberGivesToastAndSendsNothing() throws Exception {
		Activity screen = openPayScreen();
		screen.findViewById(R.id.syp_paytype_card51).performClick();
		payByCard(screen, "");
		assertEquals("请输入充值卡卡号", ShadowToast.getTextOfLatestToast());
		AppHarness.waitFor(() -> true);
		assertTrue(payResults.isEmpty());
	}

	@Test
	public void backToGameReportsFourAndFinishes() throws Exception {
		Activity screen = openPayScreen();
		screen.findViewById(R.id.syp_back_game).performClick();
		// No waitFor comes before the read, so the code-4 report with a null message is expected
		// during the click itself.
		assertEquals("4:null", payResults.get(0));
		assertTrue(screen.isFinishing());
	}
}

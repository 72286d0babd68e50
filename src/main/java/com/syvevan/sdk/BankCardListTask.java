/*
 * Fetches the user's bound bank cards on a background thread, stores them in fields of the shared
 * SyvevanActivity, then posts what=1 to its handler so the UI thread can read them. It replaces
 * activity.headers with uid, extension and other and posts that map, so any later reader of
 * headers sees these values.
 */
package com.syvevan.sdk;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;

import com.syvevan.channel.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 获取银行卡列表 */
class BankCardListTask implements Runnable {

	final SyvevanActivity activity;

	BankCardListTask(SyvevanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.headers = new HashMap<String, String>();
			activity.headers.put("uid", activity.uid);
			activity.headers.put("extension", activity.extension);
			activity.headers.put("other", activity.other);
			String strResult = HttpUtil.httpPost(
					ApiUrls.bang_Card_Url.getFullUrl(), activity.headers,
					"utf-8");
			Log.d("Brody", "递交卡号请求" + strResult);
			if (strResult != null) {
				try {
					// 响应中含有error_code，说明有错误
					if (strResult.indexOf("error_code") != -1) {
						// Reached whenever the text error_code appears anywhere in the reply. Both
						// error_code and error_msg must be present, or the catch below sets the
						// generic failure message.
						JSONObject jobj = new JSONObject(strResult);
						// Clears the selection, since spinner positions start at 0.
						activity.selectedBankIndex = -1;
						activity.message = "error_code" + ":"
								+ jobj.getString("error_code") + " "
								+ "error_info:"
								+ jobj.getString("error_msg");
					} else {
						JSONObject jobj = new JSONObject(strResult);
						JSONArray arraycardlist = jobj.getJSONArray("cardlist");
						activity.bankCardCount = arraycardlist.length();
						Log.d("BROdy", "银行卡的数量" + activity.bankCardCount);
						// With zero cards the three per-card arrays keep whatever they held
						// before, and only bankCardNames is rebuilt.
						if (activity.bankCardCount != 0) {
							activity.bindIds = new String[activity.bankCardCount];
							activity.cardLasts = new String[activity.bankCardCount];
							activity.cardNames = new String[activity.bankCardCount];
						}
						activity.bankCardNames = new String[activity.bankCardCount+1]; // + 1表示有一个”添加银行卡“
						for (int i = 0; i < activity.bankCardCount; i++) {
							JSONObject cardInfo = arraycardlist.getJSONObject(i);
							activity.bindIds[i] = cardInfo.getString("bindid");
							activity.cardLasts[i] = cardInfo
									.getString("card_last");
							activity.cardNames[i] = cardInfo
									.getString("card_name");

							activity.bankCardNames[i] = activity.cardNames[i]
									+ "(尾号" + activity.cardLasts[i] + ")";
						}
						// With two cards, entries 0 and 1 read like name(尾号1234) and entry 2 is
						// the add-card label, so index bankCardCount stands for adding a card.
						activity.bankCardNames[activity.bankCardCount] = "添加银行卡";
						activity.message = "";
					}

				} catch (JSONException e) {
					e.printStackTrace();
					activity.message = "获取银行卡列表失败";
				}
			}
			Log.d("Brody", String.valueOf(strResult));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// what=1 is sent in every case. On a network failure message and the arrays stay as they
		// were; an unreadable list sets message.
		Message myMessage = activity.handler.obtainMessage();
		myMessage.what = 1;
		activity.handler.sendMessage(myMessage);
	}
}

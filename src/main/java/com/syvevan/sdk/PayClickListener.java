/*
 * Starts a payment when the pay button is clicked and picks the route by the code that
 * activity.payTypeCodes holds for the selected payType. Code 67 sends a pay-info list to
 * PayManager. Codes 51, 52 and 53 check the card fields and send a card request. Code 66 opens a
 * separate activity. Codes not listed do nothing.
 */
package com.syvevan.sdk;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.syvevan.sign.PayManager;

final class PayClickListener implements View.OnClickListener {
    final SyvevanActivity activity;

    PayClickListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int payCode = activity.payTypeCodes[activity.payType];

        if (payCode == 67) {
            // amount comes from the preset buttons or the amount field; below 1 only a toast is
            // shown, saying the minimum recharge is 1 yuan.
            if (activity.amount < 1) {
                Toast.makeText(activity, "充值金额最低为1元",
                        Toast.LENGTH_SHORT).show();
            } else {

                List payInfos = activity.buildPayInfoList();
                PayManager.getInstance(activity).pay(payInfos);
            }
        } else if (payCode == 52 || payCode == 51 || payCode == 53) {
            // Both card fields are stored on the activity before they are checked, so later steps
            // see the values just typed.
            activity.cardNo = activity.cardNoEdit.getText().toString();
            activity.cardPwd = activity.cardPwdEdit.getText().toString();
            if (activity.cardNo.equals("")) {
                Toast.makeText(
                        activity,
                        this.activity.getString(ResourceUtil.getResourceId(
                                activity, "string", "syp_cardno_empty")),
                        Toast.LENGTH_SHORT).show();
            } else if (activity.cardPwd.equals("")) {
                Toast.makeText(
                        activity,
                        this.activity.getString(ResourceUtil.getResourceId(
                                activity, "string", "syp_cardpwd_empty")),
                        Toast.LENGTH_SHORT).show();
            } else {
                // This is the same progress dialog that MessageHandler's cases dismiss;
                // startCardPay runs before sendCardPayRequest is given activity.headers.
                activity.progress.show();
                activity.startCardPay();
                activity.sendCardPayRequest(activity.headers);
            }
        } else if (payCode == 66) {
            Log.d("Rowan", "准备使用快捷支付 ");
            Intent intent = activity.createPayIntent();
            activity.startActivity(intent);
        }
    }
}

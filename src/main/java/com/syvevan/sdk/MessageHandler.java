/*
 * Applies payment results that are posted as messages to the activity, on the looper of the thread
 * that built the handler. Each known what value dismisses the shared progress dialog. Value 1 then
 * starts quick-pay setup. The other values toast a message and report it through
 * activity.callback, with "1" for values 2 and 3 and "0" for value 4.
 */
package com.syvevan.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class MessageHandler extends Handler {
    final SyvevanActivity activity;

    MessageHandler(SyvevanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("Rowan", "in the handleMessage");
        // Any other what value is ignored and leaves the progress dialog on screen.
        switch (msg.what) {

            case 1:
                activity.progress.dismiss();
                this.activity.init_pay_quick();
                break;
            case 2:
                this.activity.progress.dismiss();

                Toast.makeText(activity, activity.message,
                        Toast.LENGTH_SHORT).show();
                activity.callback.onFinished("1", activity.message);
                break;
            case 3:
                this.activity.progress.dismiss();

                // Case 3 uses fixed text saying the credit may take 1 to 10 minutes because of
                // network delay, instead of activity.message.
                Toast.makeText(activity, "由于网络延时，请等待1-10分钟到账",
                        Toast.LENGTH_SHORT).show();
                activity.callback.onFinished("1", "由于网络延时，请等待1-10分钟到账");
                break;
            case 4:
                this.activity.progress.dismiss();

                Toast.makeText(activity, activity.message,
                        Toast.LENGTH_SHORT).show();
                activity.callback.onFinished("0", activity.message);
                break;
        }
    }
}

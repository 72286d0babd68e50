/*
 * Handles the back-to-game button by passing order code "4" to processOrder, the same code
 * PayCallback uses for result "0".
 */
package com.syvevan.sdk;

import android.util.Log;
import android.view.View;

final class BackGameClickListener implements View.OnClickListener {
    final SyvevanActivity activity;

    BackGameClickListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.d("Rowan", "click the backGame button");
        this.activity.processOrder("4");
    }
}

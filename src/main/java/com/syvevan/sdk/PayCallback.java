package com.syvevan.sdk;

final class PayCallback implements SIDispatcherCallback {
    final SyvevanActivity activity;

    PayCallback(SyvevanActivity activity) {
        this.activity = activity;
    }

    /**
     * "0" takes the same path as the back-to-game button. "1" reports an exit. Other values are
     * ignored. data must not be null.
     */
    public void onFinished(String json, String data) {
        if (data.equals("0")) {
            this.activity.processOrder("4");
        } else if (data.equals("1")) {
            if (this.activity.callback != null) {
                this.activity.callback.onFinished(json, "退出支付");
            }
        }
    }
}

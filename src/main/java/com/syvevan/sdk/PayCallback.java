package com.syvevan.sdk;

final class PayCallback implements SIDispatcherCallback {
    final SyvevanActivity activity;

    PayCallback(SyvevanActivity activity) {
        this.activity = activity;
    }

    /**
     * "0" takes the same path as the back-to-game button. "1" reports an exit. Other values are
     * ignored. msg must not be null.
     */
    public void onFinished(String code, String msg) {
        if (msg.equals("0")) {
            this.activity.processOrder("4");
        } else if (msg.equals("1")) {
            if (this.activity.callback != null) {
                this.activity.callback.onFinished(code, "退出支付");
            }
        }
    }
}

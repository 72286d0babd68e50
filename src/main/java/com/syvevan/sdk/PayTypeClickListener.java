/*
 * Forwards the clicked view's id to SyvevanActivity.resetPayTypelable so the activity can change
 * the state of its pay-type labels.
 */
package com.syvevan.sdk;

import android.util.Log;
import android.view.View;

/** 被点击时执行的事件改变状态 */
class PayTypeClickListener implements View.OnClickListener {

	final SyvevanActivity activity;

	PayTypeClickListener(SyvevanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d("Brody", "payTypeLabelclickListern");
		activity.resetPayTypelable(v.getId());
	}

}

/*
 * Maps a spinner position to a fixed charge amount, stores it on the shared SyvevanActivity and
 * asks it to refresh the order details.
 */
package com.syvevan.sdk;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	final SyvevanActivity activity;

	AmountSelectListener (SyvevanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("TAG", "onTextChanged--------------->1212233333333");
		// The position must be 0 to 6, one per entry; position 4 selects 100.
		final int money_int[] = { 10, 20, 30, 50, 100, 300, 500 };
		activity.selectedAmount = money_int[position];
		Log.d("TAG", "onTextChanged--------------->12112324535");
		activity.updateOrderInfo(activity.selectedAmount);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

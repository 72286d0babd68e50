/*
 * Records the spinner position as the selected bank index on SyvevanActivity. The index lines up
 * with bankCardNames, whose last entry is the add-card label.
 */
package com.syvevan.sdk;

import android.view.View;
import android.widget.AdapterView;

class BankSelectListener implements AdapterView.OnItemSelectedListener {

	final SyvevanActivity activity;

	BankSelectListener(SyvevanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedBankIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

/*
 * Turns a choice among nine preset radio buttons into a recharge amount. It resets the checks,
 * re-checks the chosen button, writes its amount to activity.amount and to the amount field, and
 * records the button's position, 1 to 9, in selectedIndex. The presets are 10, 20, 50, 100, 200,
 * 500, 1000, 2000 and 3000.
 */
package com.syvevan.sdk;

import android.util.Log;
import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SyvevanActivity activity;

    RadioCheckListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {

        Log.i("rowan", "clickIndex " + this.activity.selectedIndex);
        // resetCheck runs before any match, so it also runs when no branch below is taken.
        activity.resetCheck();
        // Each branch needs the button's id to match checkedId and needs that button not to be the
        // recorded selection. Choosing the button that is already selected, or an id matching none
        // of the nine, changes nothing beyond resetCheck. For example, with selectedIndex 1,
        // checking radioButton3 gives amount 50, text "50" and selectedIndex 3.
        if (activity.selectedIndex != 1
                && activity.radioButton1.getId() == checkedId) {
            activity.radioButton1.setChecked(true);
            activity.selectedIndex = 1;
            activity.amount = 10;
            // If AmountTextWatcher is attached to this field, it parses "10" back into the same
            // amount and also calls updateOrderInfo.
            activity.amountEditText.setText("10");
        } else if (activity.selectedIndex != 2
                && activity.radioButton2.getId() == checkedId) {
            activity.radioButton2.setChecked(true);
            activity.amount = 20;
            activity.amountEditText.setText("20");
            activity.selectedIndex = 2;
        } else if (activity.selectedIndex != 3
                && activity.radioButton3.getId() == checkedId) {
            activity.radioButton3.setChecked(true);
            activity.amount = 50;
            activity.amountEditText.setText("50");
            activity.selectedIndex = 3;
        } else if (activity.selectedIndex != 4
                && activity.radioButton4.getId() == checkedId) {
            activity.radioButton4.setChecked(true);
            activity.amount = 100;
            activity.amountEditText.setText("100");
            activity.selectedIndex = 4;
        } else if (activity.selectedIndex != 5
                && activity.radioButton5.getId() == checkedId) {
            activity.radioButton5.setChecked(true);
            activity.amount = 200;
            activity.amountEditText.setText("200");
            activity.selectedIndex = 5;
        } else if (activity.selectedIndex != 6
                && activity.radioButton6.getId() == checkedId) {
            activity.radioButton6.setChecked(true);
            activity.amount = 500;
            activity.amountEditText.setText("500");
            activity.selectedIndex = 6;
        } else if (activity.selectedIndex != 7
                && activity.radioButton7.getId() == checkedId) {
            activity.radioButton7.setChecked(true);
            activity.amount = 1000;
            activity.amountEditText.setText("1000");
            activity.selectedIndex = 7;
        } else if (activity.selectedIndex != 8
                && activity.radioButton8.getId() == checkedId) {
            activity.radioButton8.setChecked(true);
            activity.amount = 2000;
            activity.amountEditText.setText("2000");
            activity.selectedIndex = 8;
        } else if (activity.selectedIndex != 9
                && activity.radioButton9.getId() == checkedId) {
            activity.radioButton9.setChecked(true);
            activity.amount = 3000;
            activity.amountEditText.setText("3000");
            activity.selectedIndex = 9;
        }
    }
}

/*
 * Keeps the activity's amount in step with the amount field: on each edit it reads the field's
 * full text, stores it as an int and asks the activity to refresh its order info.
 */
package com.syvevan.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class AmountTextWatcher implements TextWatcher {
    final SyvevanActivity activity;

    AmountTextWatcher(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        Log.d("TAG", "afterTextChanged--------------->");
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.d("TAG", "beforeTextChanged--------------->");
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("TAG", "onTextChanged--------------->");
        // Reads the field itself rather than s, so the whole current text is what gets parsed.
        String text = this.activity.amountEditText.getText().toString();
        Log.d("TAG", "onTextChanged--------------->11");
        // Empty or non-numeric text, or a number beyond int range such as "3000000000", throws and
        // is swallowed, leaving amount and the order info at their last values.
        try {
            Log.d("TAG", "onTextChanged--------------->12");
            this.activity.amount = Integer.parseInt(text);
            Log.d("TAG", "onTextChanged--------------->121");
            this.activity.updateOrderInfo(this.activity.amount);
        } catch (Exception ex) {

        }

    }
}

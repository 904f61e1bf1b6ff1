/*
 * Each selection saves the spinner position, not the item or its id, in SendRemittanceActivity's
 * beneficiaryIndex. Clearing the selection does nothing.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class SendRemittanceSelectListener implements AdapterView.OnItemSelectedListener {

    final SendRemittanceActivity activity;

    SendRemittanceSelectListener(SendRemittanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.beneficiaryIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

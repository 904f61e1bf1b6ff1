/*
 * Each selection copies the spinner position into ReceiveRemittanceActivity's providerIndex. A
 * cleared selection leaves the field at its last value.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class ReceiveRemittanceSelectListener implements AdapterView.OnItemSelectedListener {

    final ReceiveRemittanceActivity activity;

    ReceiveRemittanceSelectListener(ReceiveRemittanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.providerIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

/*
 * Selection listener for SendRemittanceActivity whose two callbacks have empty bodies. It keeps
 * the activity reference but changes none of the activity's state.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class SendRemittanceNoopListener implements AdapterView.OnItemSelectedListener {

    final SendRemittanceActivity activity;

    SendRemittanceNoopListener(SendRemittanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

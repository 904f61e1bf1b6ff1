/*
 * Handles the provider spinner on SendRemittanceActivity. Each selection stores the position in
 * providerIndex and enables otherProviderField only at position 5, disabling it at all other
 * positions.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class SendRemittanceEnableListener implements AdapterView.OnItemSelectedListener {

    final SendRemittanceActivity activity;

    SendRemittanceEnableListener(SendRemittanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.providerIndex = position;
        activity.otherProviderField.setEnabled(position == 5);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

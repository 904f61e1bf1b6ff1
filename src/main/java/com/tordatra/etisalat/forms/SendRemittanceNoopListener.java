package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selections are ignored here, so choosing an item changes no state on the activity.
 */
final class SendRemittanceNoopListener implements AdapterView.OnItemSelectedListener {

    final SendRemittanceActivity activity;

    SendRemittanceNoopListener(SendRemittanceActivity paramSendRemittanceActivity) {
        activity = paramSendRemittanceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

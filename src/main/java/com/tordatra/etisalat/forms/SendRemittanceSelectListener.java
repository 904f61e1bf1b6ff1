package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen beneficiary position on the activity; clearing the selection keeps the
 * previous value.
 */
final class SendRemittanceSelectListener implements AdapterView.OnItemSelectedListener {

    final SendRemittanceActivity activity;

    SendRemittanceSelectListener(SendRemittanceActivity paramSendRemittanceActivity) {
        activity = paramSendRemittanceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.beneficiaryIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the selected provider position on the activity; when nothing is selected the previous
 * index stays as it was.
 */
final class ReceiveRemittanceSelectListener implements AdapterView.OnItemSelectedListener {

    final ReceiveRemittanceActivity activity;

    ReceiveRemittanceSelectListener(ReceiveRemittanceActivity paramReceiveRemittanceActivity) {
        activity = paramReceiveRemittanceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.providerIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen payment type position; clearing the selection keeps the previous value.
 */
final class ToBankAccountSelectListener implements AdapterView.OnItemSelectedListener {

    final ToBankAccountActivity activity;

    ToBankAccountSelectListener(ToBankAccountActivity paramToBankAccountActivity) {
        activity = paramToBankAccountActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.paymentTypeIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

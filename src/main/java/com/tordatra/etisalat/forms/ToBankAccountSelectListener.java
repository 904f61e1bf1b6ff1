/*
 * Each selection stores the spinner position in ToBankAccountActivity's paymentTypeIndex. An empty
 * selection leaves the stored value as it was.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class ToBankAccountSelectListener implements AdapterView.OnItemSelectedListener {

    final ToBankAccountActivity activity;

    ToBankAccountSelectListener(ToBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.paymentTypeIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the chosen country position on the activity; clearing the selection leaves the last
 * index in place.
 */
final class EditBeneficiarySelectListener implements AdapterView.OnItemSelectedListener {

    final EditBeneficiaryActivity activity;

    EditBeneficiarySelectListener(EditBeneficiaryActivity paramEditBeneficiaryActivity) {
        activity = paramEditBeneficiaryActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.countryIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

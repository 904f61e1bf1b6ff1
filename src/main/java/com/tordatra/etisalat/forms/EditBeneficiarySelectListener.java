/*
 * Each selection stores the spinner position in EditBeneficiaryActivity's countryIndex. When
 * nothing is selected, the callback does nothing and the last stored index stays.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class EditBeneficiarySelectListener implements AdapterView.OnItemSelectedListener {

    final EditBeneficiaryActivity activity;

    EditBeneficiarySelectListener(EditBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.countryIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

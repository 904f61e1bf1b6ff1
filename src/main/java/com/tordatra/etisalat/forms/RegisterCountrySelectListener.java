/*
 * Tracks the country spinner on the registration screen. Each selection stores the position in
 * countryIndex and enables countryCodeField only at position 12, disabling it at every other
 * position.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class RegisterCountrySelectListener implements AdapterView.OnItemSelectedListener {

    final RegisterActivity activity;

    RegisterCountrySelectListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.countryIndex = position;
        activity.countryCodeField.setEnabled(position == 12);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

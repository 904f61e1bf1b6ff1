package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class RegisterCountrySelectListener implements AdapterView.OnItemSelectedListener {

    final RegisterActivity activity;

    RegisterCountrySelectListener(RegisterActivity paramRegisterActivity) {
        activity = paramRegisterActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.countryIndex = paramInt;
        // The country code field is editable only while position 12 is selected; any other
        // position disables it again.
        activity.countryCodeField.setEnabled(paramInt == 12);
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

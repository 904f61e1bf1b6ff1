package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the selected ID type position on the activity; clearing the selection leaves it unchanged.
 */
final class RegisterSelectListener implements AdapterView.OnItemSelectedListener {

    final RegisterActivity activity;

    RegisterSelectListener(RegisterActivity paramRegisterActivity) {
        activity = paramRegisterActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.idTypeIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

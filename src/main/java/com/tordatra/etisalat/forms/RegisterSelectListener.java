/*
 * Each selected spinner position is copied into RegisterActivity's idTypeIndex. Clearing the
 * selection does nothing, so the last stored index stays in place.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class RegisterSelectListener implements AdapterView.OnItemSelectedListener {

    final RegisterActivity activity;

    RegisterSelectListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.idTypeIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

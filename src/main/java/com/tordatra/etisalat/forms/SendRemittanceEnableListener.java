package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class SendRemittanceEnableListener implements AdapterView.OnItemSelectedListener {

    final SendRemittanceActivity activity;

    SendRemittanceEnableListener(SendRemittanceActivity paramSendRemittanceActivity) {
        activity = paramSendRemittanceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        activity.providerIndex = paramInt;
        // The other-provider field is editable only at position 5; choosing any other provider
        // disables it again.
        activity.otherProviderField.setEnabled(paramInt == 5);
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

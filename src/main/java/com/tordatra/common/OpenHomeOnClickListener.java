package com.tordatra.common;

import android.content.Intent;
import android.view.View;

import com.tordatra.etisalat.ecash.afghanistan.EtisalateCashActivity;

final class OpenHomeOnClickListener implements View.OnClickListener {
	final FormsActivity activity;

	OpenHomeOnClickListener(final FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity.getBaseContext(),
				EtisalateCashActivity.class);
		// CLEAR_TOP pops every activity above an existing home instance off the back stack.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}

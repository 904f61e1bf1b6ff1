package com.tordatra.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordatra.etisalat.forms.InformationActivity;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final FormsActivity activity;

	MenuItemClickListener(final FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView av, View v, int pos, long id) {
		// Only positions 0 and 1 open a screen; any other position starts nothing.
		switch (pos) {
		case 0:
			activity.startActivity(new Intent(activity.context,
					SettingsActivity.class));
			break;
		case 1:
			activity.startActivity(new Intent(activity.context,
					InformationActivity.class));
			break;
		}
		// Runs for every position, including those that start nothing.
		activity.dismissPopup();
	}
}

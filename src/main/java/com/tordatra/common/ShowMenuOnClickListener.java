package com.tordatra.common;

import android.view.View;

final class ShowMenuOnClickListener implements View.OnClickListener {
	final FormsActivity activity;

	ShowMenuOnClickListener(final FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Anchors the popup directly below the clicked view, with no offset.
		activity.createPopupMenu().showAsDropDown(v, 0, 0);
	}

}

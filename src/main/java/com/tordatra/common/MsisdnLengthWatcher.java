package com.tordatra.common;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * One-shot watcher: on the first edit it wipes the input, drops the pending MSISDN and installs
 * the maxMsisdn length limit.
 */
final class MsisdnLengthWatcher implements TextWatcher {
	final FormsActivity activity;

	MsisdnLengthWatcher(final FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		/*
		 * removes this listener from the msisdn input
		 */
		activity.inputField.removeTextChangedListener(this);
		/*
		 * clear the msisdn input
		 */
		s.clear();
		/*
		 * make the pending msisdn null
		 */
		activity.linkText = null;
		/*
		 * set the text filter
		 */
		activity.inputField
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						activity.getResources().getInteger(R.integer.maxMsisdn)) });
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Nothing to do here
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Nothing to do here
	}

}

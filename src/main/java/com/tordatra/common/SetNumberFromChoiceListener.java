package com.tordatra.common;

import android.content.DialogInterface;

final class SetNumberFromChoiceListener implements
		DialogInterface.OnClickListener {
	final FormsActivity activity;
	private final CharSequence[] choices;

	SetNumberFromChoiceListener(final FormsActivity activity,
			final CharSequence[] choices) {
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which must be a valid index into choices.
		String answer = choices[which].toString();
		// Every non-digit is stripped, so "+93 70 12" becomes "937012".
		activity.inputField.setText(answer.replaceAll("[^0-9]", ""));
	}
}

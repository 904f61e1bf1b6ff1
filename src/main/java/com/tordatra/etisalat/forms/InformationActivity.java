package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * Shows the application's name and version.
 */
public class InformationActivity extends FormsActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView info = new TextView(this);
		info.setText(getString(R.string.app_name) + "\n" + getString(R.string.app_version_name));
		setContentView(info);
	}
}

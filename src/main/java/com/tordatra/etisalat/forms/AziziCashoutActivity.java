/*
 * Reads an amount and builds a W2BZ command with a fixed number. It confirms through
 * DialogUtils.showConfirmDialog with an AziziCashoutRedirectListener instead of the base
 * activity's dialog.
 */
package com.tordatra.etisalat.forms;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.common.DialogUtils;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class AziziCashoutActivity extends FormsActivity implements
		View.OnClickListener {
	private EditText amount;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.azizicashoutlayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		amount = (EditText) findViewById(R.id.editText2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String amountStr = InputValidator.validateAmount(amount);
			if (amountStr == null)
				break;

			clearBuffers();
			// The command has no password tag and no language, so for 75 it is "W2BZ 93000000037
			// 75 ". dialogMessage stays empty after clearBuffers because the text goes straight to
			// the helper.
			messageBuffer.append("W2BZ ").append("93000000037").append(' ').append(amountStr)
					.append(' ');
			String tempString = getResources().getString(
					R.string.confirmcashoutazizi);
			tempString = tempString.replace("<amount>", amountStr);
			DialogUtils.showConfirmDialog(
			this, getString(R.string.notify), tempString,
					new AziziCashoutRedirectListener(this));
			break;
		}
	}
}

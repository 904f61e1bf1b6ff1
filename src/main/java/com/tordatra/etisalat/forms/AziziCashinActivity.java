/*
 * Reads an amount, builds a B2WZ command with a fixed number, and shows the confirmcashinazizi
 * text through DialogUtils.showConfirmDialog with an AziziCashinRedirectListener. The flow is the
 * same as the other cash-in form except for the command word, the number and the strings.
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

public class AziziCashinActivity extends FormsActivity implements
		View.OnClickListener {
	private EditText amount;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.azizicashinlayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		amount = (EditText) findViewById(R.id.editText2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// A failed validation returns null and ends the click before the buffers are touched.
			String amountStr = InputValidator.validateAmount(amount);
			if (amountStr == null)
				break;

			clearBuffers();
			// There is no password tag or suffix. For example, 250 gives "B2WZ 93000000036 250 ",
			// and dialogMessage is not filled.
			messageBuffer.append("B2WZ ").append("93000000036").append(' ')
					.append(amountStr).append(' ');
			String tempString = getResources().getString(
					R.string.confirmcashinazizi);
			// Only <amount> is filled in the template, and the result is passed as the dialog body
			// instead of being stored in dialogMessage.
			tempString = tempString.replace("<amount>", amountStr);
			DialogUtils.showConfirmDialog(
			this, getString(R.string.notify), tempString,
					new AziziCashinRedirectListener(this));
			break;
		}
	}
}

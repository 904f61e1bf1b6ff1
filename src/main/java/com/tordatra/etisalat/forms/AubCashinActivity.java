/*
 * Reads an amount and builds a B2W command from a fixed number and the amount. It confirms the
 * request with DialogUtils.showConfirmDialog and passes an AubCashinRedirectListener for the
 * response. Unlike the forms that call showDialog(1), this one hands the confirmation text
 * straight to the helper.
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

public class AubCashinActivity extends FormsActivity implements View.OnClickListener {
	private EditText amount;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aubcashinlayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		amount = (EditText) findViewById(R.id.editText2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// On a null result the click ends before clearBuffers runs, so the buffers keep
			// whatever they held before.
			String amountStr = InputValidator.validateAmount(amount);
			if (amountStr == null)
				break;

			clearBuffers();
			// The command ends after the amount, with no password tag or suffix. For example, 100
			// gives "B2W 93000000026 100 ". dialogMessage stays empty here.
			messageBuffer.append("B2W ").append("93000000026").append(' ').append(amountStr)
					.append(' ');
			String tempString = getResources().getString(
					R.string.confirmcashinaub);
			// The typed amount replaces <amount> in the confirmcashinaub string, which becomes the
			// dialog body.
			tempString = tempString.replace("<amount>", amountStr);
			DialogUtils.showConfirmDialog(
			this, getString(R.string.notify), tempString,
					new AubCashinRedirectListener(this));
			break;
		}
	}
}

package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * New-CPIN step. The entry goes to dialogMessage for the verify screen, and messageBuffer keeps
 * its <newcpin/> tag.
 */
public class ChangeCpinNewActivity extends PasswordActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.titlebar)).setText(R.string.changecpinnew);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			if (passwordBuffer.length() > 0) {
				passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
				passwordDots[passwordBuffer.length()]
						.setImageResource(R.drawable.passwordoff);
			}
			break;
		case 10: // enter key
			if (passwordBuffer.length() >= MIN_PASSWORD_LENGTH) {
				// Not cleared first. ChangeCpinVerifyActivity reads dialogMessage in onCreate as
				// the value to match.
				dialogMessage.append(passwordBuffer.toString());
				startActivity(new Intent(this, ChangeCpinVerifyActivity.class));
				finish();
			}
			break;
		default:
			if (passwordBuffer.length() < MAX_PASSWORD_LENGTH) {
				passwordDots[passwordBuffer.length()]
						.setImageResource(R.drawable.passwordon);
				passwordBuffer.append((char) primaryCode);
			}
		}
		updatePasswordDisplay();
	}
}

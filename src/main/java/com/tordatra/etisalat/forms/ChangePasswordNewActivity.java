package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * New-password step. The entry is kept in dialogMessage for ChangePasswordVerifyActivity to
 * compare against.
 */
public class ChangePasswordNewActivity extends PasswordActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.titlebar)).setText(R.string.changepasswordnew);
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
				// messageBuffer is left untouched and still holds the PASS command from the
				// old-password step.
				dialogMessage.append(passwordBuffer.toString());
				startActivity(new Intent(this, ChangePasswordVerifyActivity.class));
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

/*
 * The first password-change screen. On enter, with at least MIN_PASSWORD_LENGTH characters, it
 * clears the shared buffers and stores the PASS command with the old entry. It then moves to
 * ChangePasswordNewActivity, which keeps the new entry in dialogMessage for the verify screen.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class ChangePasswordOldActivity extends PasswordActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.titlebar)).setText(R.string.changepasswordold);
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
				// Clearing first empties dialogMessage, so the new-password step appends to an
				// empty string. For an old password of 1234 the command is "PASS 1234 <password/>
				// " followed by getLanguage().
				clearBuffers();
				messageBuffer.append("PASS ").append(passwordBuffer.toString()).append(' ')
						.append("<password/> ").append(getLanguage());
				startActivity(new Intent(this, ChangePasswordNewActivity.class));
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

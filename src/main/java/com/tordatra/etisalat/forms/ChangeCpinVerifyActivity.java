/*
 * The last CPIN-change step, where the entry must equal the new PIN held in dialogMessage. On a
 * match, the <newcpin/> tag in the pending command is replaced with the PIN. The buffers are then
 * reset to that command alone, and PasswordActivity is started.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class ChangeCpinVerifyActivity extends PasswordActivity {
	/**
	 * The new PIN from ChangeCpinNewActivity, read once in onCreate.
	 */
	String savedEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here because clearBuffers on success empties dialogMessage.
		savedEntry = dialogMessage.toString();
		((TextView) findViewById(R.id.titlebar))
				.setText(R.string.changecpinverify);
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
				// A mismatch shows the passwordmatch toast and returns, which skips
				// updatePasswordDisplay. The typed entry stays in passwordBuffer and the screen
				// stays open.
				if (!savedEntry.equals(passwordBuffer.toString())) {
					Toast.makeText(this,
							getResources().getString(R.string.passwordmatch),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Replaced before clearBuffers, which would empty messageBuffer. New PIN "5678"
				// turns "... <newcpin/> <password/> ..." into "... 5678 <password/> ...".
				String tempString = messageBuffer.toString().replace("<newcpin/>",
						passwordBuffer.toString());
				clearBuffers();
				messageBuffer.append(tempString);
				// finish() removes the verify screen from the back stack, so going back does not
				// return to it.
				startActivity(new Intent(this, PasswordActivity.class));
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

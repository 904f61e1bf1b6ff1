/*
 * Numeric PIN entry driven by a KeyboardView whose key events arrive in onKey. passwordBuffer and
 * the passwordDots images are kept in step: a digit lights the dot at the current length before
 * appending, and delete removes the last key before clearing the dot at the new length. onCreate
 * can seed messageBuffer from the EXTRA_MESSAGE extra. Subclasses override onKey with the same
 * delete and digit handling but their own OK step.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.widget.ImageView;

import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * Numeric PIN screen that takes 4 to 6 keys shown as six dots. OK puts the typed keys in place of
 * "<password/>" in messageBuffer and passes the result to sendMessage.
 */
public class PasswordActivity extends FormsActivity implements
		KeyboardView.OnKeyboardActionListener {

	/**
	 * Five layouts are loaded in onCreate; only keyboardNumeric is ever set on the view in this
	 * class.
	 */
	Keyboard keyboardNumericDel;
	Keyboard keyboardNumeric;
	Keyboard keyboardDim;
	Keyboard keyboardOkDel;
	Keyboard keyboardOkDelNum;

	KeyboardView keyboardView;

	protected StringBuilder passwordBuffer = new StringBuilder();
	/**
	 * Sized to MAX_PASSWORD_LENGTH. The index passwordBuffer.length() used in onKey stays between
	 * 0 and 5 because appends stop at six and deletes require at least one key.
	 */
	ImageView[] passwordDots = new ImageView[MAX_PASSWORD_LENGTH];

	/**
	 * Taken from the "sendmessage" extra, and true when that extra is absent.
	 */
	boolean sendMessage = true;

	protected boolean submitted = false;

	/**
	 * Extra key under which callers pass the command text containing the "<password/>"
	 * placeholder.
	 */
	public static final String EXTRA_MESSAGE = "0";

	/**
	 * OK does nothing with fewer than four keys, and digits past the sixth are ignored.
	 */
	protected static final int MIN_PASSWORD_LENGTH = 4;
	protected static final int MAX_PASSWORD_LENGTH = 6;

	/*
	 * Posts a password display refresh to the UI thread
	 */
	private void refreshPasswordDisplay() {

		runOnUiThread(new PasswordKeyboardUpdater(this));

	}

	/*
	 * Posts a password display clear to the UI thread
	 */
	private void clearPasswordDisplay() {

		runOnUiThread(new PasswordClearTask(this));

	}

	/*
	 * Updates number of password blobs displayed
	 */
	protected final void updatePasswordDisplay() {

		// Posts the same task as refreshPasswordDisplay. It is protected final so subclasses'
		// onKey can call it after changing passwordBuffer.
		runOnUiThread(new PasswordKeyboardUpdater(this));

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordlayout);

		this.submitted = false;

		this.keyboardView = (KeyboardView) findViewById(R.id.passwordKeyboardView1);
		this.keyboardView.setOnKeyboardActionListener(this);

		this.keyboardNumeric = new Keyboard(this,
				R.xml.password_kbd_numeric_num);
		this.keyboardNumericDel = new Keyboard(this,
				R.xml.password_kbd_numeric_del_num);
		this.keyboardOkDel = new Keyboard(this, R.xml.password_kbd_numeric_ok_del);
		this.keyboardOkDelNum = new Keyboard(this,
				R.xml.password_kbd_numeric_ok_del_num);
		this.keyboardDim = new Keyboard(this, R.xml.password_kbd_numeric_dim);

		// Starts on the plain numeric layout with key previews turned off.
		this.keyboardView.setKeyboard(keyboardNumeric);
		this.keyboardView.setPreviewEnabled(false);

		// Dot i is the view pass(i+1), so dot 0 lights for the first key.
		passwordDots[0] = (ImageView) findViewById(R.id.pass1);
		passwordDots[1] = (ImageView) findViewById(R.id.pass2);
		passwordDots[2] = (ImageView) findViewById(R.id.pass3);
		passwordDots[3] = (ImageView) findViewById(R.id.pass4);
		passwordDots[4] = (ImageView) findViewById(R.id.pass5);
		passwordDots[5] = (ImageView) findViewById(R.id.pass6);

		this.sendMessage = this.getIntent().getBooleanExtra("sendmessage", true);

		final Intent intent = getIntent();

		final String message = intent.getStringExtra(EXTRA_MESSAGE);

		// Without the extra, messageBuffer is not touched here.
		if (message != null) {

			clearBuffers();
			messageBuffer.append(message);

		}

	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		switch (primaryCode) {

		case Keyboard.KEYCODE_DELETE:
			// Delete on an empty buffer is ignored. Otherwise, for example, length 3 drops to 2
			// and dot index 2 is switched off.
			if (this.passwordBuffer.length() > 0) {
				this.passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
				this.passwordDots[this.passwordBuffer.length()]
						.setImageResource(R.drawable.passwordoff);
			}
			break;

		// Key code 10 is the OK key. Every "<password/>" is replaced, so "BILL X 123 50
		// <password/> " with 1234 becomes "BILL X 123 50 1234 ". The buffer is not cleared, so
		// another OK sends again.
		case 10: // OK key
			if (this.passwordBuffer.length() >= MIN_PASSWORD_LENGTH) {
				String[] pwd = new String[1];

				pwd[0] = messageBuffer.toString().replace("<password/>",
						this.passwordBuffer.toString());
				sendMessage(pwd);
			}
			break;

		default:
			// primaryCode is appended as a char, so the keyboard layouts must give keys character
			// codes.
			char code = (char) primaryCode;
			if (this.passwordBuffer.length() < MAX_PASSWORD_LENGTH) {
				this.passwordDots[this.passwordBuffer.length()]
						.setImageResource(R.drawable.passwordon);
				this.passwordBuffer.append(code);
			}
			break;

		}
		this.updatePasswordDisplay();
	}

	/**
	 * Required by OnKeyboardActionListener and left empty; only onKey reacts to input.
	 */
	@Override
	public void onPress(int primaryCode) {

	}

	@Override
	public void onRelease(int primaryCode) {

	}

	@Override
	public void onText(CharSequence text) {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeUp() {

	}

}

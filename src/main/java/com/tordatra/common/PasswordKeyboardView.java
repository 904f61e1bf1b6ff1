package com.tordatra.common;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The Class PasswordKeyboardView.
 */
public class PasswordKeyboardView extends KeyboardView {

	/** The Constant KEY_PASSWORD_TOGGLE. */
	final static int KEY_PASSWORD_TOGGLE = -100;

	/**
	 * Instantiates a new password keyboard view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs are the attributes
	 */
	public PasswordKeyboardView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Instantiates a new password keyboard view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs are the attributes
	 * @param defStyle
	 *            the def style
	 */
	public PasswordKeyboardView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * On long press listener takes the action for the event happened.
	 */
	@Override
	protected boolean onLongPress(final Keyboard.Key key) {
		// A long press on the cancel key sends KEY_PASSWORD_TOGGLE (-100) to the listener instead
		// of the default long-press handling. A listener must be set before this happens.
		if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
			getOnKeyboardActionListener().onKey(KEY_PASSWORD_TOGGLE, null);
			return true;
		}
		return super.onLongPress(key);
	}

}

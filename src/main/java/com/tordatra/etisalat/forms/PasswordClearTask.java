/*
 * Resets the PIN entry on a PasswordActivity. It clears the submitted flag, empties the password
 * buffer, turns the indicator images off and switches the keyboard back to the numeric-only
 * layout.
 */
package com.tordatra.etisalat.forms;

import com.tordatra.etisalat.ecash.afghanistan.R;

final class PasswordClearTask implements Runnable {

    final PasswordActivity activity;

    PasswordClearTask(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.submitted = false;
        activity.passwordBuffer.delete(0, activity.passwordBuffer.length());
        // Indices 0 to 5 are set one at a time, so passwordDots must hold at least six images.
        activity.passwordDots[0].setImageResource(R.drawable.passwordoff);
        activity.passwordDots[1].setImageResource(R.drawable.passwordoff);
        activity.passwordDots[2].setImageResource(R.drawable.passwordoff);
        activity.passwordDots[3].setImageResource(R.drawable.passwordoff);
        activity.passwordDots[4].setImageResource(R.drawable.passwordoff);
        activity.passwordDots[5].setImageResource(R.drawable.passwordoff);
        activity.keyboardView.setKeyboard(activity.keyboardNumeric);
    }
}

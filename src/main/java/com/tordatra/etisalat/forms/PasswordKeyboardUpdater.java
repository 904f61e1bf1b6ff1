/*
 * Chooses the PasswordActivity keyboard layout from the current password buffer length. An empty
 * buffer gets numeric keys, a buffer below the minimum gets numeric plus delete, a buffer from the
 * minimum up gets OK, delete and numbers, and a buffer at the maximum gets OK and delete.
 */
package com.tordatra.etisalat.forms;

final class PasswordKeyboardUpdater implements Runnable {

    final PasswordActivity activity;

    private final boolean pinMode;

    PasswordKeyboardUpdater(PasswordActivity activity) {
        this.activity = activity;
        pinMode = true;
    }

    @Override
    public final void run() {
        if (!pinMode) {
            activity.keyboardView.setKeyboard(activity.keyboardDim);
            return;
        }
        // Case 0 is matched before the default branch's minimum test. The MAX_PASSWORD_LENGTH case
        // falls out of the switch to the OK/delete layout below.
        switch (activity.passwordBuffer.length()) {
            default:
                if (activity.passwordBuffer.length() < PasswordActivity.MIN_PASSWORD_LENGTH) {
                    activity.keyboardView.setKeyboard(activity.keyboardNumericDel);
                    return;
                }
                activity.keyboardView.setKeyboard(activity.keyboardOkDelNum);
                return;
            case 0:
                activity.keyboardView.setKeyboard(activity.keyboardNumeric);
                return;
            case PasswordActivity.MAX_PASSWORD_LENGTH:
                }
        activity.keyboardView.setKeyboard(activity.keyboardOkDel);
    }
}

package com.tordatra.common;

import android.content.DialogInterface;

final class RejectClickListener implements DialogInterface.OnClickListener {
    final ConfirmRunnable confirmRunnable;
    private final String[] parts;

    RejectClickListener(ConfirmRunnable confirmRunnable, String[] res) {
	this.confirmRunnable = confirmRunnable;
	parts = res;
    }

    public final void onClick(DialogInterface dialog, int which) {
	@SuppressWarnings("unchecked")
	ServerRequestTask rt = new ServerRequestTask(confirmRunnable.task.activity);
	// Same reply as Accept, but with 1 to reject. A fresh task is needed because an AsyncTask
	// cannot be executed twice.
	rt.execute(new String[]{"CONF " + parts[3] + " " + parts[1] + " 1" + " " + confirmRunnable.task.getLanguage()});
	dialog.dismiss();
    }
}

package com.tordatra.common;

import android.content.DialogInterface;

final class AcceptClickListener implements DialogInterface.OnClickListener {
    private final String[] parts;
    final ConfirmRunnable confirmRunnable;

    AcceptClickListener(ConfirmRunnable confirmRunnable, String[] res) {
	this.confirmRunnable = confirmRunnable;
	parts = res;
    }

    public final void onClick(DialogInterface dialog, int which) {
	@SuppressWarnings("unchecked")
	ServerRequestTask rt = new ServerRequestTask(confirmRunnable.task.activity);
	// Example: parts {A,B,SEND,C,text} send "CONF C B 0 en"; 0 accepts. A new task is used because
	// an AsyncTask runs once.
	rt.execute(new String[]{"CONF " + parts[3] + " " + parts[1] + " 0" + " " + confirmRunnable.task.getLanguage()});
	dialog.dismiss();
    }
}

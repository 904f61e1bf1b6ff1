package com.tordatra.common;

import android.app.AlertDialog;

import com.tordatra.common.services.ConfirmDialog;

/**
 * Runs on the UI thread. Needs at least five fields: parts[4] is the dialog text, and parts[1] and
 * parts[3] go into the reply.
 */
final class ConfirmRunnable implements Runnable {
    private final String[] parts;
    final ServerRequestTask task;

    ConfirmRunnable(ServerRequestTask serverRequestTask, String[] res) {
	task = serverRequestTask;
	parts = res;
    }

    public final void run() {
	AlertDialog.Builder builder = ConfirmDialog.buildDialog(task.activity, parts[4]);
	builder.setPositiveButton("Accept", new AcceptClickListener(this, parts)).setNegativeButton("Reject", new RejectClickListener(this, parts));
	AlertDialog dialog = builder.create();
	dialog.show();
    }
}

package com.tordatra.common;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

	/**
	 * Ends the whole process at once, closing every activity.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// end application
		System.exit(0);
		dialog.dismiss();
	}

}

/*
 * Keeps one ProgressDialog in a shared static field. showProgress and showProgressWithTitle first
 * dismiss any dialog already held, then create and show a new one for the given activity.
 * dismissProgress hides the dialog if it is showing and always clears the field; dismissAndFinish
 * does that before finishing the activity.
 */
package com.tordatra.common;

import android.app.Activity;
import android.app.ProgressDialog;

public final class ProgressDialogHelper {
  static ProgressDialog progressDialog;

  private static void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog = null;
  }

  /**
   * Needs a dialog from showProgress or showProgressWithTitle; otherwise the field is null.
   */
  private static void setProgress(int progress) {
    progressDialog.setProgress(progress);
  }

  private static void showProgress(Activity activity) {
    if (progressDialog != null) {
    	dismissProgress();
    }
    progressDialog = new ProgressDialog(activity);
    progressDialog.show();
  }

  private static void showProgressWithTitle(Activity activity, String msg) {
    if (progressDialog != null) {
    	dismissProgress();
    }
    progressDialog = new ProgressDialog(activity);
    progressDialog.setTitle(msg);
    progressDialog.show();
  }

  private static void showProgressTitle(String msg) {
    if (progressDialog != null) {
    	dismissProgress();
    }
    progressDialog.setTitle(msg);
    progressDialog.show();
  }

  private static void dismissAndFinish(Activity activity) {
    dismissProgress();
    activity.finish();
  }
}

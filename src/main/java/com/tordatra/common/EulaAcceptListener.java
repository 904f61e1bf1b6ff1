package com.tordatra.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.tordatra.etisalat.ecash.afghanistan.R;

final class EulaAcceptListener implements DialogInterface.OnClickListener {

  final EulaShowListener eulaListener;

  EulaAcceptListener(EulaShowListener eulaListener) {
    this.eulaListener = eulaListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if(eulaListener.eulaDialog.activity instanceof ActionCallback) {
      Activity activity = eulaListener.eulaDialog.activity;
    }
    String eulaToSend = DatabaseHelper.getDeviceFingerprint(
            eulaListener.eulaDialog.activity);

    UnableToRegisterDialogTask unableToRegisterTask = new UnableToRegisterDialogTask(this);
    StoreVersionTask storeVersionTask = new StoreVersionTask(this);
    new WaitForSmsTask(this);
    SmsSender.sendSmsWithFlags(eulaListener.eulaDialog.activity,
            "EULA " + eulaToSend + " ANDROID " + eulaListener.eulaDialog.activity.getResources()
                    .getString(R.string.app_version_name), SmsSender.FLAG_PROGRESS, storeVersionTask, unableToRegisterTask, storeVersionTask);

    Log.d("PRP_VERSION_CODE", DatabaseHelper.getProperty(
            eulaListener.eulaDialog.activity, DatabaseHelper.INTEGER_APPVERSION, "0"));
    Log.d("PRP_VERSION_NAME", DatabaseHelper.getProperty(
            eulaListener.eulaDialog.activity, 9, "0"));

  }
}

package com.tordatra.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.tordatra.etisalat.ecash.afghanistan.R;

final class EulaShowListener implements DialogInterface.OnClickListener {

  final EulaDialog eulaDialog;

  EulaShowListener(EulaDialog eulaDialog) {
    this.eulaDialog = eulaDialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AlertDialog.Builder builder = new AlertDialog.Builder(eulaDialog.activity);
    builder.setTitle(R.string.app_name);
    builder.setCancelable(true);
    builder.setPositiveButton(R.string.eula_accept,
            new EulaAcceptListener(this));
    builder.setNegativeButton(R.string.eula_refuse,
            new RefuseEulaOnClickListener(this));
    builder.setOnCancelListener(new RefuseEulaOnCancelListener(this));

    String eulaText = EulaDialog.readEulaText(eulaDialog.activity);
    WebView wv = new WebView(eulaDialog.activity);
    wv.loadData(eulaText, "text/html", "UTF-8");
    builder.setView(wv);

    AlertDialog alert = builder.create();
    alert.show();
    EulaDialog.eulaShown = true;
  }
}

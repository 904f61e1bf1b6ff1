package com.tordatra.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public final class EulaDialog {
  // ── Constants ──────────────────────────────────────────────────────────

  private static final String eulaAssetPath = "eula/eula_text";

  // ── Instance fields ────────────────────────────────────────────────────

  static boolean eulaShown = false;
  Activity activity;
  private static ProgressDialog waitDialog;

  // ── Constructor ────────────────────────────────────────────────────────

  public EulaDialog(Activity activity) {
    this.activity = activity;
  }

  private static void closeQuietly(Closeable stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // ignore
      }
    }
  }

  static void storeVersionInfo(Activity ctx) {
    eulaShown = false;
    Resources res = ctx.getResources();
    DatabaseHelper.setProperty(ctx, DatabaseHelper.INTEGER_APPVERSION,
            res.getString(R.string.app_version_code));
    DatabaseHelper.setProperty(ctx, 9,
            res.getString(R.string.app_version_name));
  }

  static void exitApp() {
    System.exit(0);
  }

  private static void showWaitDialog(Activity ctx) {
    eulaShown = false;
    Resources res = ctx.getResources();
    waitDialog = new ProgressDialog(ctx);
    waitDialog.setMessage(res.getString(R.string.waitingsms));
    waitDialog.setCancelable(false);
    waitDialog.show();
  }

  /**
   * Read the EULA text from the assets file.
   */
  static String readEulaText(Activity ctx) {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(
              new InputStreamReader(ctx.getAssets().open(eulaAssetPath)));
      StringBuilder result = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        result.append(line).append('\n');
      }
      return result.toString();
    } catch (IOException e) {
      return "";
    } finally {
      closeQuietly(reader);
    }
  }

  /**
   * Check version and show EULA dialog if needed.
   */
  public final boolean checkVersionAndPrompt() {
    if (eulaShown) {
      return false;
    }
    Log.d("show()", "show()");
    String storedVersion = DatabaseHelper
            .getProperty(activity, 9, "0");
    Log.d("SQL PROP_VERSION_NAME:", storedVersion);
    String appVersion = activity.getResources().getString(R.string.app_version_name);
    Log.d("XML app_version_name:", appVersion);

    if (!storedVersion.equals(appVersion)) {
      AlertDialog eulaDialog = new AlertDialog.Builder(activity).create();
      Resources res = activity.getResources();
      String msg = res.getString(R.string.usernotificationsms);
      eulaDialog.setTitle(R.string.app_name);
      eulaDialog.setMessage(Html.fromHtml(msg));
      eulaDialog.setCancelable(false);
      eulaDialog.setButton(res.getString(R.string.ok),
              new EulaShowListener(this));
      eulaDialog.show();
      return false;
    }
    return true;
  }
}

package com.tordatra.common;

import android.content.Context;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public final class TrustedHosts {

  static ArrayList trustedHosts = new ArrayList();

  static {
    // Trusted hostnames (encoded)
    byte[][] encodedTrustedHosts = {};
    for (byte[] encoded : encodedTrustedHosts) {
      trustedHosts.add(StringDecryptor.decryptToString(encoded));
    }
  }

  public static void installHostnameVerifier(Context ctx) {
    try {
      HttpsURLConnection.setDefaultHostnameVerifier(new TrustedHostVerifier());
    } catch (Exception e) {
      DatabaseHelper.addHistory(ctx, e.toString());
    }
  }
}

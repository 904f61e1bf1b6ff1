package com.tordatra.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class TrustedHostVerifier implements HostnameVerifier {

  @Override
  public final boolean verify(String hostname, SSLSession session) {
    return TrustedHosts.trustedHosts.contains(hostname);
  }
}

/*
 * Wraps the platform's default X509 trust manager, built over the given key store, so certificate
 * chains are judged against that store. Standard JSSE uses its own default store when the store is
 * null. The constructor picks the factory's first trust manager, and all three checks forward to
 * it.
 */
package com.tordatra.common.security;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class KeyStoreTrustManager implements X509TrustManager
{
    private X509TrustManager trustManager = null;

    public KeyStoreTrustManager(KeyStore keystore) throws KeyStoreException, NoSuchAlgorithmException
    {
        // Uses the platform's default algorithm. On standard JSSE this yields X509 trust managers,
        // which the cast below relies on.
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keystore);
        final TrustManager trustManagers[] = tmf.getTrustManagers();

        /*
         * use the first trust manager of the TrustManagerFactory
         */
        if (trustManagers.length == 0)
        {
            // An empty result is reported through NoSuchAlgorithmException, so callers need only
            // the two exception types already declared.
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        // Set once here and never replaced. A non-X509 first entry would fail with
        // ClassCastException in this cast.
        trustManager = (X509TrustManager) trustManagers[0];
    }

    /* delegate */
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Returns normally when the chain is trusted and throws CertificateException when it is
        // not.
        trustManager.checkClientTrusted(chain, authType);
    }

    /* delegate */
    @Override
    public final void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        trustManager.checkServerTrusted(chain, authType);
    }

    /* delegate */
    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return trustManager.getAcceptedIssuers();
    }
}

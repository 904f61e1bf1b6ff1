// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// HttpsServiceConnectionSE is the transport's connection (for http urls too): it opens one
// HttpURLConnection per call to the url.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpsServiceConnectionSE {
    private final String url;
    private SSLSocketFactory socketFactory;

    HttpsServiceConnectionSE(String url) {
        this.url = url;
    }

    /** Sets the socket factory used when the connection is https. */
    public void setSSLSocketFactory(SSLSocketFactory factory) {
        this.socketFactory = factory;
    }

    HttpURLConnection open() throws IOException {
        final HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (socketFactory != null && c instanceof HttpsURLConnection)
            ((HttpsURLConnection) c).setSSLSocketFactory(socketFactory);
        return c;
    }
}

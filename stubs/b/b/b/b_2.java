// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// b_2 is the transport's connection: it opens one HttpURLConnection per call to the url.
package b.b.b;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class b_2 {
    private final String url;
    private SSLSocketFactory socketFactory;

    b_2(String url) {
        this.url = url;
    }

    /** Sets the socket factory used when the connection is https. */
    public void a(SSLSocketFactory factory) {
        this.socketFactory = factory;
    }

    HttpURLConnection open() throws IOException {
        URLConnection c = new URL(url).openConnection();
        if (!(c instanceof HttpURLConnection)) {
            throw new IOException("not an http(s) url: " + url);
        }
        if (socketFactory != null && c instanceof HttpsURLConnection) {
            ((HttpsURLConnection) c).setSSLSocketFactory(socketFactory);
        }
        return (HttpURLConnection) c;
    }
}

// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// b_2 is the transport's connection: it opens one HttpURLConnection per call to the url.
package b.b.b;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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
        final HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (socketFactory != null && c instanceof HttpsURLConnection)
            ((HttpsURLConnection) c).setSSLSocketFactory(socketFactory);
        return c;
    }
}

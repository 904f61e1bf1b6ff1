// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// a_2 is the http transport: it POSTs an envelope as SOAP 1.1 and parses the reply into it.
package b.b.b;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import b.b.a.p;

public class a_2 {
    private final b_2 connection;

    public a_2(String url, byte unused) {
        connection = new b_2(url);
    }

    /** The connection object (a b_2). */
    public Object a() {
        return connection;
    }

    /** Posts the envelope to the url and reads the reply into it. */
    public void b(String soapAction, p envelope) throws Exception {
        final byte[] request = envelope.toXml();
        final HttpURLConnection c = connection.open();
        try {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(request);
            }
            // A fault comes with status 500; its body is read all the same.
            try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
                envelope.readReply(in.readAllBytes());
            }
        } finally {
            c.disconnect();
        }
    }
}

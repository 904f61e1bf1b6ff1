// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// a_2 is the http transport: it POSTs an envelope as SOAP 1.1 and parses the reply into it.
package b.b.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import b.b.a.p;

public class a_2 {
    static final int TIMEOUT_MS = 30000;

    private final String url;
    private b_2 connection;

    public a_2(String url, byte unused) {
        this.url = url;
    }

    /** The connection object (a b_2), the same one on every call. */
    public Object a() {
        if (connection == null) {
            connection = new b_2(url);
        }
        return connection;
    }

    /** Posts the envelope to the url and reads the reply into it. */
    public void b(String soapAction, p envelope) throws IOException {
        byte[] request = envelope.toXml();
        HttpURLConnection c = ((b_2) a()).open();
        try {
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setUseCaches(false);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            c.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            c.setRequestProperty("Accept", "text/xml");
            c.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(request);
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            if (reply.length == 0) {
                throw new IOException("HTTP " + status + " with an empty reply");
            }
            try {
                envelope.readReply(reply);
            } catch (IOException ex) {
                if (status >= 400) {
                    throw new IOException("HTTP " + status + ": " + ex.getMessage(), ex);
                }
                throw ex;
            }
        } finally {
            c.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = s.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }
}

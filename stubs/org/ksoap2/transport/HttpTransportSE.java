// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// HttpTransportSE is the http transport: it POSTs an envelope as SOAP 1.1 and parses the reply into it.
package org.ksoap2.transport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
    private final HttpsServiceConnectionSE connection;

    public HttpTransportSE(String url) {
        connection = new HttpsServiceConnectionSE(url);
    }

    /** The connection object (an HttpsServiceConnectionSE). */
    public Object getServiceConnection() {
        return connection;
    }

    /** Posts the envelope to the url and reads the reply into it. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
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

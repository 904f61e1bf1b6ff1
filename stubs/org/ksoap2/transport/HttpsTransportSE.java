// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// HttpsTransportSE is the https transport: HttpTransportSE pointed at "https://host[:port]file".
package org.ksoap2.transport;

public class HttpsTransportSE extends HttpTransportSE {
    /** @param port -1 for the default port (443) */
    public HttpsTransportSE(String host, int port, String file) {
        super("https://" + host + (port == -1 ? "" : ":" + port) + file);
    }
}

// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// e is the https transport: a_2 pointed at "https://host[:port]file".
package b.b.b;

public class e extends a_2 {
    /** @param port -1 for the default port (443) */
    public e(String host, int port, String file) {
        super("https://" + host + (port == -1 ? "" : ":" + port) + file, (byte) 0);
    }
}

package com.mirivo.link;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implements the raw input stream. 
 * 
 */
final class TransportInputStream extends InputStream {
   final Transport transport;

    /**
     * Initializes an TransportInputStream instance. 
     * @param transport The transport instance.
     */
    TransportInputStream(Transport transport) {
        this.transport = transport;
    }

    /**
     * Reads a byte from the stream. 
     */
    @Override
    public final int read() throws IOException {
        // Polls every 10 ms until a byte is buffered or a stored transport error is thrown;
        // readByte(0) then takes the byte without waiting.
        while (!transport.hasData()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        return transport.readByte(0);
    }
}

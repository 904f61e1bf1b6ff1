package com.mirivo.link;

import java.io.IOException;

/**
 * Implements the transport input pump. 
 * 
 */
final class InputPump implements Runnable {
	final Transport transport;
	
    /**
     * Initializes an InputPump instance. 
     * @param transport The transport connection.
     */
    InputPump(Transport transport) {
        this.transport = transport;
    }

    /**
     * Starts the input pump. This method is blocking. 
     */
	@Override
    public final void run() {
        try {
        	while (true) {
                int value = transport.source.read();
                if (value == -1) {
                    throw new IOException("The end of the stream is reached");
                }

                // readPos and available are changed only under the buffer lock, so readByte never
                // sees a half-finished shift.
                synchronized (transport.buffer) {
                    if (transport.available == 0) {
                        // Reset to avoid buffer overflow.
                        transport.readPos = 0;
                    }

                    // At the end of the array, unread bytes move to the front. If the buffer is
                    // full from index 0, the oldest byte is dropped for the new one.
                    if (transport.readPos + transport.available == transport.buffer.length) {
                        if (transport.readPos == 0) {
                            // Discard one byte and read one.
                            transport.readPos++;
                            transport.available--;
                        }

                        // Move data to buffer start.
                        System.arraycopy(transport.buffer, transport.readPos, transport.buffer, 0, transport.available);
                        transport.readPos = 0;
                    }

                    transport.buffer[transport.readPos + transport.available] = (byte)value;
                    transport.available++;
                }
            }
        } catch (IOException ex) {
        	// End of stream or a read failure is stored for hasData and readByte to rethrow, and
        	// the pump stops.
        	transport.error = ex;
        }
    }
}

package com.mirivo.link;

import java.io.IOException;

/**
 * Implements the transport buffer reader. 
 * 
 */
final class BufferReader implements Runnable {
    final Transport connection;

    /**
     * Initializes a BufferReader instance. 
     * @param connection The transport connection.
     */
    BufferReader(Transport connection) {
        this.connection = connection;
    }

    /**
     * Reads the connection input into its buffer. This method is blocking. 
     */
    @Override
    public final void run() {
        try {
            while (true) {
                int value = connection.source.read();
                if (value == -1) {
                    throw new IOException("The end of the stream is reached");
                }

                // readPos and available are changed only under the buffer lock, so a reader never
                // sees a half-finished shift.
                synchronized (connection.buffer) {
                    if (connection.available == 0) {
                        // Reset to avoid buffer overflow.
                        connection.readPos = 0;
                    }

                    // When the write position reaches the end, unread bytes move to the front. If
                    // the buffer is full from index 0, the oldest byte is dropped so the newest
                    // still fits.
                    if (connection.readPos + connection.available == connection.buffer.length) {
                        if (connection.readPos == 0) {
                            // Discard one byte and read one.
                            connection.readPos++;
                            connection.available--;
                        }

                        // Move data to buffer start.
                        System.arraycopy(connection.buffer, connection.readPos, connection.buffer, 0, connection.available);
                        connection.readPos = 0;
                    }

                    connection.buffer[connection.readPos + connection.available] = (byte)value;
                    connection.available++;
                }
            }
        } catch (IOException ex) {
            // Any read failure, including end of stream, is stored on the connection and ends this
            // thread.
            connection.error = ex;
        }
    }
}

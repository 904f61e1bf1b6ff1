/*
 * Links a pair of byte streams to the device. A background InputPump thread copies incoming bytes
 * into a shared 2048-byte buffer, and readByte takes them out under a lock on that buffer. Writes
 * go straight to the sink and are flushed. A failure kept in error is rethrown by hasData, and by
 * readByte while it waits. Channels use this object as their lock, so their request and reply
 * exchanges do not interleave.
 */
package com.mirivo.link;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements the transport protocol. 
 * 
 */
public final class Transport {
    public static final int MODE_STANDARD = 0x01;

    public static final int MODE_EXTENDED = 0x10;

    InputStream source;

    private OutputStream sink;

    byte[] buffer;

    int readPos;

    /**
     * Count of unread bytes starting at readPos; readPos plus available never passes the buffer
     * length.
     */
    int available;

    IOException error;

    private InputStream inputStream;

    private OutputStream outputStream;

    /**
     * Initializes an Transport instance and opens it.
     * @param in The input stream.
     * @param out The output stream.
     */
    private Transport(InputStream in, OutputStream out) {
        super();
        if (in == null) {
            throw new NullPointerException("The in is null");
        }
        if (out == null) {
            throw new NullPointerException("The out is null");
        }

        source = in;
        sink = out;
        buffer = new byte[2048];
        
        // The pump starts at once, so stray bytes can arrive before a request; callers run
        // clearBuffer before sending.
        Thread inputPump =new Thread(new InputPump(this));
        inputPump.start();
    }


    int readByte(int timeout) throws IOException {
        long expire = System.currentTimeMillis() + timeout;
        // Polls every 10 ms until a byte is buffered or the timeout passes; an interrupt is
        // printed and ignored. With timeout 0 the loop is skipped, so only an already buffered
        // byte is returned.
        while (available == 0 && expire > System.currentTimeMillis()) {
            if (error != null) {
                throw error;
            }

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        int ret;
        synchronized (buffer) {
            // Rechecked under the lock because clearBuffer may have emptied the buffer after the
            // wait ended.
            if (available == 0) {
                throw new IOException("Receive Data Timeout");
            }
            
            ret = buffer[readPos] & 0xFF;
            readPos++;
            available--;
        }
        
        return ret;
    }
    
    private synchronized void release() {
        // Stored before closing so that waiting reads and hasData throw it.
        error = new IOException("The object is released");

        try {
            source.close();
        } catch (IOException ex) {
        }

        try {
            sink.close();
        } catch (IOException ex) {
        }
    }

    private void writeAll(byte[] buffer) throws IOException {
        writeBytes(buffer, buffer.length);
    }

    final void writeBytes(byte[] buffer, int length) throws IOException {
        sink.write(buffer, 0, length);	
        sink.flush();
    }

    /**
     * Creates a new instance of channel with specified number.
     * @param number The channel number.
     * @return The channel instance.
     */
    private Channel createChannel(int number) {
        // Passing itself as both transport and lock makes all channels of one transport serialize
        // their exchanges.
        return new Channel(this, this, number, (byte) 0);
    }

    final boolean hasData() throws IOException {
        if (error != null) {
            throw error;
        }

        return available > 0;
    }


    final void clearBuffer() throws IOException {
        // Repeats while data remains, since the pump can add bytes between the check and the
        // reset.
        while (hasData()) {
            synchronized (buffer) {
                available = readPos = 0;
            }
        }
    }

    /**
     * Sends four zero bytes and expects four reply bytes: 500 ms for the first, 50 ms for each of
     * the rest. A read failure gives false.
     */
    private synchronized boolean ping() throws IOException {
        byte[] info = new byte[4];
        clearBuffer();
        writeBytes(info, info.length);

        boolean ret = true;
        try {
            int timeout = 500;
            info[0] = (byte)readByte(timeout);

            timeout = 50;
            info[1] = (byte)readByte(timeout);
            info[2] = (byte)readByte(timeout);
            info[3] = (byte)readByte(timeout);
        } catch (IOException ex) {
            ret = false;
        }

        return ret;
    }

    /**
     * Gets the input stream.
     * @return The underlying stream.
     */
    private InputStream getInputStream() {
        if (inputStream == null) {
            inputStream = new TransportInputStream(this);
        }
        return inputStream;
    }

    /**
     * Gets the output stream.
     * @return The underlying stream.
     */
    private OutputStream getOutputStream() {
        if (outputStream == null) {
            // Returns the raw sink, so these writes carry no channel header.
            outputStream = sink;
        }
        return outputStream;
    }
}

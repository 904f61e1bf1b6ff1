package com.mirivo.hub.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The {@code Channel} interface represents a communication port to the HUB device.
 */
public interface Channel
{
    /**
     * Returns true when the channel is open.
     * 
     * @return true when the channel is open.
     */
    public boolean isOpen();

    /**
     * Flushes the channel.
     * 
     * @throws IOException on I/O error.
     */
    public void flush() throws IOException;

    /**
     * Resets the channel.
     * 
     * @throws IOException on I/O error.
     */
    public void reset() throws IOException;

    /**
     * Gets an input stream to read data.
     *
     * @return an input stream to read data.
     * 
     * @throws IOException on I/O error.
     */
    public InputStream getInputStream() throws IOException;

    /**
     * Gets an output stream to write data.
     *
     * @return an output stream to write data.
     *
     * @throws IOException on I/O error.
     */
    public OutputStream getOutputStream() throws IOException;

    /**
     * Closes the channel.
     * 
     * @throws IOException on I/O error.
     */
    public void close() throws IOException;
}

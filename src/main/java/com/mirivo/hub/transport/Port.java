/*
 * Represents one device port multiplexed over a HubConnection. ReaderThread pushes incoming bytes
 * into receiveQueue through enqueue, and PortInputStream drains the queue, waiting on the queue's
 * monitor; PortOutputStream sends through the hub's transact. Each port creates one input and one
 * output stream on first request. Closing marks it closed, wakes a waiting reader and sends
 * command 0x11 with the port index.
 */
package com.mirivo.hub.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Port implements Channel
{
    private boolean open;
    private InputStream inputStream;
    private OutputStream outputStream;

    final HubConnection hub;
    int portIndex;
    /**
     * Holds Byte values in a synchronized list, because ReaderThread adds while another thread
     * removes.
     */
    List receiveQueue;

    public Port(HubConnection hub)
    {
        this.hub = hub;
        this.open = true;
        this.receiveQueue = Collections
                .synchronizedList(new ArrayList(256));
    }

    private static HubConnection getHub(Port p)
    {
        return p.hub;
    }

    /**
     * Fails on a closed port or once the hub's reader has recorded an error.
     */
    final void checkOpen() throws IOException
    {
        if (!this.open)
            throw new IOException("The port is closed");

        if (this.hub.pendingIoError != null)
            throw this.hub.pendingIoError;
    }

    public final void enqueue(byte data)
    {
        // Bytes arriving after close are dropped.
        if (this.open)
        {
            this.receiveQueue.add(Byte.valueOf(data));

            synchronized (this.receiveQueue)
            {
                // Wakes a read waiting in PortInputStream.
                this.receiveQueue.notify();
            }
        }
    }

    @Override
    public final boolean isOpen()
    {
        return this.open;
    }

    @Override
    public final synchronized void flush() throws IOException
    {
        checkOpen();
    }

    @Override
    public final synchronized void reset() throws IOException
    {
        checkOpen();
    }

    @Override
    public final synchronized InputStream getInputStream() throws IOException
    {
        checkOpen();

        if (this.inputStream == null)
            this.inputStream = new PortInputStream(this);

        return this.inputStream;
    }

    @Override
    public final synchronized OutputStream getOutputStream() throws IOException
    {
        checkOpen();

        if (this.outputStream == null)
            this.outputStream = new PortOutputStream(this);

        return this.outputStream;
    }

    @Override
    public final synchronized void close() throws IOException
    {
        if (this.open)
        {
            // Clearing the flag before notifying makes a woken reader fail in checkOpen; it stays
            // false even if the device command below throws.
            this.open = false;

            synchronized (this.receiveQueue)
            {
                this.receiveQueue.notify();
            }

            this.hub.transact(
                    0x11,
                    1, new byte[] { (byte) this.portIndex });
        }
    }
}

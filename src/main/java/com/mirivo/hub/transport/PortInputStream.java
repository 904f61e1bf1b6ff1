package com.mirivo.hub.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

final class PortInputStream extends InputStream
{
    final Port port;

    PortInputStream(Port port)
    {
        this.port = port;
    }

    @Override
    public final int available() throws IOException
    {
        this.port.checkOpen();
        return this.port.receiveQueue.size();
    }

    @Override
    public final void close() throws IOException
    {
        // Closing an already closed port does nothing.
        this.port.close();
    }

    @Override
    public final int read() throws IOException
    {
        // Polls every 10 ms. Each pass calls available, so closing the port or a connection error
        // ends the wait with an IOException. An interrupt ends it with an InterruptedIOException
        // and leaves the thread's interrupt flag set.
        while (available() == 0)
        {
            synchronized (this.port.receiveQueue)
            {
                try
                {
                    this.port.receiveQueue.wait(10);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }
        }

        return ((Byte) this.port.receiveQueue.remove(0)).byteValue() & 0xFF;
    }

    @Override
    public final int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException
    {
        // Blocks only for the first byte, then returns as soon as the queue is empty or len bytes
        // are read. A len of 0 returns 0 at once.
        int count = 0;

        if (len != 0)
            do
            {
                b[off++] = (byte) read();
                count++;

                if (count >= len)
                    break;
            }
            while (available() != 0);

        return count;
    }
}

package com.mirivo.hub.transport;

import java.io.IOException;
import java.io.OutputStream;

final class PortOutputStream extends OutputStream
{
    final Port port;

    PortOutputStream(Port port)
    {
        this.port = port;
    }

    @Override
    public final void close() throws IOException
    {
        // Closing the stream closes the whole port; closing an already closed port does nothing.
        this.port.close();
    }

    @Override
    public final void flush() throws IOException
    {
        this.port.checkOpen();
        super.flush();
    }

    @Override
    public final void write(int b) throws IOException
    {
        write(new byte[] { (byte) b });
    }

    @Override
    public final void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] data, int offset, int size)
            throws IOException
    {
        this.port.checkOpen();
        int sent = 0;

        // Sends chunks of up to 255 bytes as command 19 (0x13), with the port index as the
        // selector byte, so each payload fits in 256 bytes. It advances by the count the device
        // reports as accepted.
        while (sent < size)
        {
            int length = Math.min(255, size - sent);
            byte[] pdata = new byte[length];
            System.arraycopy(data, offset + sent, pdata, 0, pdata.length);

            byte[] rdata = this.port.hub.transact(19, (byte) this.port.portIndex, pdata);

            int count = ((rdata[0] & 0xFF) << 8) + (rdata[1] & 0xFF);

            sent += count;
        }
    }
}

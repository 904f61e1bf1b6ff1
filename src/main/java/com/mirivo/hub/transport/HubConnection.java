/*
 * Frames commands to the HUB over a stream pair and splits its replies by purpose. Each request
 * goes through transact, which puts a selector byte before the data, and sendPacket, which adds a
 * 4-byte header, writes the packet and waits up to one second for a Response. That Response is
 * posted by the ReaderThread the constructors start. The reader thread also pushes port data into
 * Port queues, and on a read failure records pendingIoError, which later requests rethrow. Ports 0
 * to 2 are opened on demand through getPort and send through this same request path.
 */
package com.mirivo.hub.transport;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class HubConnection implements Closeable
{
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_BUSY = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_CLOSED = 5;

    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_AUTO = 2;

    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MEDIUM = 1;
    public static final int LEVEL_HIGH = 2;

    private static final boolean LOG_ENABLED = true;

    /**
     * Header layout: command byte, a type byte (left zero when sending), then the payload length
     * big-endian in bytes 2 and 3.
     */
    private static final int HEADER_SIZE = 4;
    /**
     * Largest payload sendPacket accepts; transact's selector byte takes one slot, leaving 255
     * bytes of caller data.
     */
    private static final int MAX_PAYLOAD_SIZE = 256;
    private static final int PORT_COUNT = 3;

    /**
     * How long sendPacket waits for ReaderThread to post a reply.
     */
    private static final int RESPONSE_TIMEOUT_MS = 1000;

    /**
     * Read directly by ReaderThread, which assembles packets from it.
     */
    InputStream input;
    private OutputStream output;
    /**
     * Set to true by ReaderThread when it starts and cleared by closeStreams; the reader loop
     * stops once it is false.
     */
    boolean connected;

    /**
     * Latest reply posted by ReaderThread; sendPacket takes it and resets it to null.
     */
    Response pendingResponse;
    /**
     * Set by ReaderThread when reading or framing fails; from then on sendPacket and
     * Port.checkOpen rethrow it.
     */
    IOException pendingIoError;

    private ReaderThread readerThread;

    /**
     * Indexed by port id; getPort fills entries and ReaderThread reads them to route incoming port
     * data.
     */
    Port[] ports;

    private HubConnection(InputStream inputStream, OutputStream outputStream)
    {
        if (inputStream == null)
            throw new IllegalArgumentException(
                    "The parameter 'inputStream' can not be null");

        if (outputStream == null)
            throw new IllegalArgumentException(
                    "The parameter 'outputStream' can not be null");

        this.input = inputStream;
        this.output = outputStream;

        startReader();
    }

    private HubConnection(FileDescriptor fileDescriptor)
    {
        if (fileDescriptor == null)
            throw new IllegalArgumentException(
                    "The parameter 'fd' can not be null");

        this.input = new FileInputStream(fileDescriptor);
        this.output = new FileOutputStream(fileDescriptor);

        startReader();
    }

    /**
     * Each byte becomes two uppercase hex digits plus a space, so {0x1A, 0x05} gives "1A 05 " with
     * a trailing space.
     */
    static final String toHexString(byte[] bytes, int offset,
            int length)
    {
        char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

        char[] hexChars = new char[length * 3];
        int count = 0;

        for (int i = 0; i < length; i++)
        {
            // Masking maps a negative byte to 0..255, so 0xFF indexes as 255.
            int v = bytes[offset + i] & 0xFF;

            hexChars[(count++)] = HEX_ARRAY[(v >> 4 & 0xF)];
            hexChars[(count++)] = HEX_ARRAY[(v >> 0 & 0xF)];
            hexChars[(count++)] = ' ';
        }

        return new String(hexChars, 0, count);
    }

    private synchronized void startReader()
    {
        // The port table exists before the reader starts, so the reader never sees a null array.
        this.ports = new Port[PORT_COUNT];

        this.readerThread = new ReaderThread(this);
        this.readerThread.start();
    }

    /**
     * Command 0x11 with selector 1 and the value as one data byte; Port.close sends this same
     * shape with its port index.
     */
    private void sendByteCommand(int cmd) throws IOException
    {
        transact(
                0x11, 1,
                new byte[] { (byte) cmd });
    }

    /**
     * Routes a type-1 payload whose first byte is a port id to that port's queue, ignoring empty
     * payloads and ids that are out of range, unset or closed.
     */
    private void dispatchToPort(int type, byte[] data)
    {
        switch (type)
        {
            case 1: {
                if ((data == null) || (data.length == 0))
                    return;

                int id = data[0] & 0xFF;

                if ((id >= ports.length) || (ports[id] == null)
                        || (!ports[id].isOpen()))
                    return;

                for (int i = 1; i < data.length; i++)
                {
                    ports[id].enqueue(data[i]);
                }
            }
        }
    }

    /**
     * Sends chunks of at most 255 bytes as command 0x13, because the selector fills the 256th
     * payload slot. The reply's first two bytes give the accepted count big-endian, and the next
     * chunk starts there; 600 bytes fully accepted go as 255, 255, 90.
     */
    private void writeData(int portId, byte[] data, int offset, int size)
            throws IOException
    {
        int sent = 0;
        while (sent < size)
        {
            int length = Math.min(MAX_PAYLOAD_SIZE - 1, size - sent);
            byte[] pdata = new byte[length];
            System.arraycopy(data, offset + sent, pdata, 0,
                    pdata.length);
            byte[] rdata = transact(
                    0x13, (byte) portId, pdata);
            int count = ((rdata[0] & 0xFF) << 8)
                    + (rdata[1] & 0xFF);

            sent += count;
        }
    }

    private void sendBytes(byte[] buffer, int length) throws IOException
    {
        System.out.println("send(" + length + "):"
                + toHexString(buffer, 0, length));

        output.write(buffer, 0, length);
        output.flush();
    }

    /**
     * Command 0x10 with selector 1 and no data; getPort sends the same command with a port id.
     */
    private void sendReset() throws IOException
    {
        transact(
                0x10, 1,
                null);
    }

    /**
     * Payload is the selector followed by data, so selector 2 with {0x41} gives {02 41}, and null
     * or empty data sends only the selector.
     */
    synchronized byte[] transact(int cmd, int selector, byte[] data)
            throws IOException
    {
        byte[] buffer;

        // Pack Header data and command data into single buffer
        if ((data != null) && (data.length > 0))
        {
            buffer = new byte[data.length + 1];

            buffer[0] = (byte) selector;
            System.arraycopy(data, 0, buffer, 1,
                    data.length);
        }
        else
        {
            buffer = new byte[] { (byte) selector };
        }

        return sendPacket(cmd, buffer);
    }

    /**
     * One read call, so it may return fewer than length bytes; end of stream becomes an
     * IOException instead of -1.
     */
    private int readBytes(byte[] buffer, int offset, int length)
            throws IOException
    {
        int recv = input.read(buffer, offset, length);

        if (recv < 0)
        {
            throw new IOException("The end of stream has been reached");
        }

        System.out.println("recv(" + recv + "):"
                + toHexString(buffer, offset, recv));

        return recv;
    }

    private Channel getPort(int portId) throws IOException
    {
        // An id outside 0..2 is rejected before any device traffic.
        if ((portId < 0) || (portId >= PORT_COUNT))
        {
            throw new IllegalArgumentException(
                    "The parameter 'port' has invalid value");
        }

        // Check the port is already open.
        if ((ports[portId] == null) || (!ports[portId].isOpen()))
        {
            // Create port instance and mark it as open.
            transact(
                    0x10, portId, null);
            ports[portId] = new Port(this);
            // Port uses this as the selector for its writes and its close command.
            ports[portId].portIndex = portId;
        }

        return ports[portId];
    }

    synchronized private void closeStreams() throws IOException
    {
        // Clearing the flag first lets ReaderThread leave its loop, and a second call does
        // nothing.
        if (connected)
        {
            connected = false;

            input.close();
            output.close();
        }
    }

    synchronized private byte[] sendPacket(int cmd, byte[] data)
            throws IOException
    {
        // After a reader failure every request fails at once, before anything is written.
        if (pendingIoError != null)
        {
            throw pendingIoError;
        }

        byte[] buffer;

        // Pack command and data into single buffer
        if ((data != null) && (data.length > 0))
        {
            if (data.length > MAX_PAYLOAD_SIZE)
            {
                throw new IllegalArgumentException(
                        "The parameter 'data' has invalid length");
            }

            // Example: cmd 0x13 with 3 bytes gives the header 13 00 00 03, then the data.
            buffer = new byte[HEADER_SIZE + data.length];
            buffer[0] = (byte) cmd;
            buffer[2] = (byte) (data.length >> 8);
            buffer[3] = (byte) data.length;
            System.arraycopy(data, 0, buffer, HEADER_SIZE,
                    data.length);
        }
        else
        {
            buffer = new byte[HEADER_SIZE];
            buffer[0] = (byte) cmd;
        }

        // Write to HUB
        int length = buffer.length;

        System.out.println("send(" + length + "):"
                + toHexString(buffer, 0, length));

        output.write(buffer, 0, length);
        output.flush();

        // Wait response
        if (pendingResponse == null)
        {
            // The monitor is the ReaderThread object itself, which is what ReaderThread notifies
            // after posting a reply.
            synchronized (readerThread)
            {
                try
                {
                    // Returns on notify or after RESPONSE_TIMEOUT_MS. An interrupt is logged, the
                    // thread's interrupt flag is set again, and it is then handled by the same
                    // timeout check.
                    readerThread.wait(RESPONSE_TIMEOUT_MS);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }

            // Reached on timeout or interrupt with no reply posted.
            if (pendingResponse == null)
            {
                throw new IOException("The operation timeout expired");
            }
        }

        // A non-zero status is turned into a DeviceStatusException. The response is cleared
        // first, so the next request waits for its own response.
        if (pendingResponse.status != 0)
        {
            int status = pendingResponse.status;
            pendingResponse = null;
            throw new DeviceStatusException(status);
        }

        // Get response data.
        byte[] res = pendingResponse.data;
        pendingResponse = null;

        return res;
    }

    synchronized private byte[] requestIdentity() throws IOException
    {
        // Command 0x1 with no payload; the reply data is the identity text that Identity.parse
        // splits on semicolons.
        return sendPacket(
                0x1, null);
    }

    private Identity getIdentity() throws IOException
    {
        return Identity.parse(requestIdentity());
    }

    @Override
    public final void close() throws IOException
    {
        // Closes only the streams; Port objects keep their own open flag.
        closeStreams();
    }
}

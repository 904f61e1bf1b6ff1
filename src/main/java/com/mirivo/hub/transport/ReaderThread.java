/*
 * Runs the receive side of a HubConnection: it reads the input into a 260-byte buffer, 4 header
 * bytes plus the 256-byte maximum payload. It cuts the buffer into packets by the big-endian
 * length in bytes 2 and 3 and handles each one. Replies become the hub's pendingResponse, with
 * notify on this thread object to wake sendPacket, and type-1 data goes to the addressed Port's
 * queue. It runs until the hub's connected flag clears, and a read or framing error is stored as
 * pendingIoError before the hub is closed.
 */
package com.mirivo.hub.transport;

import java.io.IOException;

final class ReaderThread extends Thread
{
    final HubConnection hub;

    ReaderThread(HubConnection hub)
    {
        this.hub = hub;
    }

    @Override
    public final void run()
    {
        int position = 0;
        byte[] buffer = new byte[260];

        // Set Hub connected flag.
        hub.connected = true;

        try
        {
            do
            {
                // Reads after any partial packet already kept at the front of the buffer.
                int recv = hub.input.read(buffer, position,
                                        buffer.length - position);

                if (recv < 0)
                    throw new IOException(
                            "The end of stream has been reached");

                System.out.println("recv(" + recv + "):"
                        + HubConnection.toHexString(buffer, position, recv));

                // Handle all received packets.
                position += recv;

                while (position >= 4)
                {
                    // Example: header 00 00 00 03 gives length 7; with position 10 the packet is
                    // handled, 3 bytes move to the front and position becomes 3.
                    int length = ((buffer[2] & 0xFF) << 8)
                            + (buffer[3] & 0xFF) + 4;

                    if (length > buffer.length)
                        throw new IOException(
                                "The packet length is invalid");

                    // An incomplete packet stays in the buffer until more bytes arrive.
                    if (position < length)
                        break;

                    int cmd = buffer[0] & 0xFF;

                    // A first byte of 0 marks data: type 0 is a reply with status 0, and type 1 is
                    // port data whose first byte is the port id.
                    if (cmd == 0)
                    {
                        byte[] data = new byte[length - 4];
                        System.arraycopy(buffer, 4, data, 0, data.length);

                        int type = buffer[1] & 0xFF;

                        switch (type)
                        {
                            case 0:
                                synchronized (this)
                                {
                                    hub.pendingResponse = new Response(
                                            hub, cmd, data);
                                    notify();
                                }
                                break;
                            case 1: {

                                if (data.length == 0)
                                    break;

                                int id = data[0] & 0xFF;

                                if ((id >= hub.ports.length)
                                        || (hub.ports[id] == null)
                                        || (!hub.ports[id].isOpen()))
                                    break;

                                for (int i = 1; i < data.length; i++)
                                {
                                    hub.ports[id].enqueue(data[i]);
                                }
                            }
                        }

                    }
                    else
                    {
                        // Any other first byte is taken as a status with no data, which sendPacket
                        // turns into DeviceStatusException.
                        synchronized (this)
                        {
                            hub.pendingResponse = new Response(hub, cmd, null);
                            notify();
                        }
                    }

                    // Remove handled packet from receive buffer.
                    System.arraycopy(buffer, length, buffer, 0,
                            position - length);
                    position -= length;

                    // Stops after closeStreams even if more packets remain buffered.
                    if (!hub.connected)
                        return;
                }
            }
            while (hub.connected);
        }
        catch (IOException e)
        {
            // Recorded before closing, so requests and port calls made afterwards fail with this
            // cause.
            hub.pendingIoError = e;

            try
            {
                hub.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }
}

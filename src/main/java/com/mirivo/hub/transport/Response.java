/*
 * Holds one reply: status 0 with payload data, or a non-zero device status with null data.
 */
package com.mirivo.hub.transport;

final class Response
{
    final HubConnection hub;

    public final int status;
    public final byte[] data;

    public Response(HubConnection hub, int status, byte[] data)
    {
        this.hub = hub;
        this.status = status;
        this.data = data;
    }
}

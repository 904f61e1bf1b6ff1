/*
 * Requests a list with command 0x31 and decodes each four-byte group of the reply into a
 * TouchPoint. The fourth byte of each group is multiplied by four.
 */
package com.mirivo.device;

import java.io.IOException;

public final class MifareSectorCommands
{
	/**
	 * The connection the request is sent through, assigned once at construction.
	 */
	final DeviceConnection channel;

	private MifareSectorCommands(DeviceConnection channel)
	{
		this.channel = channel;
	}	

	MifareSectorCommands(DeviceConnection channel, byte unused)
	{
		this(channel);
	}
	
	private TouchPoint[] getTouchPoints() throws MifareException, IOException
	{
		final byte response[] = channel.sendCommand(0x31, null);
		TouchPoint result[] = null;
		
		// An empty reply returns null, not an empty array.
		if (response.length != 0)
		{
			if (response == null)
			{
				throw new NullPointerException("The data is null");
			}
			else if (response.length % 4 != 0)
			{
				// A reply whose length is not a multiple of four is rejected instead of being
				// decoded.
				throw new IllegalArgumentException("The data.length % 4 is not a 0");
			}
			
			result = new TouchPoint[response.length / 4];
			for (int i = 0; i < result.length; ++i)
			{
				// Each byte is read as unsigned; the fourth is scaled, so 25 becomes 100.
				result[i] = new TouchPoint(
					response[i * 4] & 0xFF, 
					response[i * 4 + 1] & 0xFF, 
					response[i * 4 + 2] & 0xFF,
					(response[i * 4 + 3] & 0xFF) * 4
				);
			}
		}
		
		return result;
	}
	
}

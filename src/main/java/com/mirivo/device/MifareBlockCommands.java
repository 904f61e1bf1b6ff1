/*
 * Builds byte payloads for card operations on sectors and blocks, and sends each one through the
 * shared DeviceConnection. The header builders pack sector, block, key slot and flag into one byte
 * each, then add a length byte. The raw variants send a caller-built array unchanged under the
 * same command code. Replies come back as Apdu or Atr objects, a boolean or nothing. The class
 * keeps no state beyond the connection.
 */
package com.mirivo.device;

import com.mirivo.smartcard.Apdu;
import com.mirivo.smartcard.Atr;
import java.io.IOException;

public final class MifareBlockCommands
{
	/**
	 * The one connection every command in this class goes through, assigned once at construction.
	 */
	final DeviceConnection channel;

	private MifareBlockCommands(DeviceConnection channel)
	{
		this.channel = channel;
	}		

	/**
	 * The byte parameter is not read; only the connection is kept.
	 */
	MifareBlockCommands(DeviceConnection channel, byte unused)
	{
		this(channel);
	}
	
	private Atr getCardInfo() throws MifareException, IOException
	{
		// Command 0x10 goes out with no payload, and the whole reply is parsed as the Atr.
		final byte response[] = channel.sendCommand(0x10, null);
		return new Atr(response);
	}
	
	private Apdu readBlockData(int sector, int block, int keySlot, int flag, int len) throws MifareException, IOException
	{
		// Each argument is cut to its low byte by & 0xFF, so sector 260 is sent as 4. The fifth
		// byte is the requested length, not data.
		final byte data[] = new byte[] { 
			(byte)(sector & 0xFF), (byte)(block & 0xFF), (byte)(keySlot & 0xFF), (byte)(flag & 0xFF), (byte)(len & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x12, data);
		return new Apdu(response);
	}
	
	private Apdu writeBlockData(int sector, int block, int keySlot, int flag, byte[] data) throws MifareException, IOException
	{
		// A null payload counts as empty, which gives a five-byte command with a length byte of 0.
		final int dataLen = (data != null ? data.length : 0);
		final byte command[] = new byte[5 + dataLen];
		
		command[0] = (byte)(sector & 0xFF);
		command[1] = (byte)(block & 0xFF);
		command[2] = (byte)(keySlot & 0xFF);
		command[3] = (byte)(flag & 0xFF);
		command[4] = (byte)(dataLen & 0xFF);
		
		// Payload bytes follow the header from index 5, so 16 data bytes give a 21-byte command
		// whose length byte is 16.
		if (dataLen > 0)
		{			
			for (int i = 0; i < dataLen; ++i)
			{
				command[5 + i] = data[i];
			}
		}
			
		final byte response[] = channel.sendCommand(0x11, command);
		return new Apdu(response);
	}
	
	private Apdu writeData(byte[] data) throws MifareException, IOException
	{
		// Unlike the header builders, the raw variants reject null before anything is sent.
		if (data == null)
		{
			throw new NullPointerException("The data is null.");
		}
		
		// Uses the same code 0x11 as writeBlockData, so the caller's array must already hold any
		// header that command needs.
		final byte response[] = channel.sendCommand(0x11, data);
		return new Apdu(response);
	}

	private void selectBlock(int block) throws MifareException, IOException
	{
		// The block index is cut to one byte, so 256 is sent as 0.
		final byte data[] = new byte[] { (byte)(block & 0xFF) };
		channel.sendCommand(0x06, data);
	}
	
	private void setEnabled(boolean enabled) throws MifareException, IOException
	{
	    byte data[];
	    
	    if (enabled)
	    {
	    	data = new byte[] { 0x01 };
	    }
	    else
	    {
	    	// A new byte[1] is zero-filled, so disabling sends a single 0x00 and enabling sends
	    	// 0x01.
	    	data = new byte[1];
	    }
	    
		channel.sendCommand(0x02, data);
	}
	
	private Apdu transferBlock(int sector, int block, int keySlot, int flag, byte[] data) throws MifareException, IOException
	{
		// Null data maps to -1, which makes a 4-byte command with no length byte at all. An empty
		// non-null array gives 5 bytes with a length byte of 0.
		final int dataLen = (data != null ? data.length : -1);
		final byte command[] = new byte[5 + dataLen];
		command[0] = (byte)(sector & 0xFF);
		command[1] = (byte)(block & 0xFF);
		command[2] = (byte)(keySlot & 0xFF);
		command[3] = (byte)(flag & 0xFF);		
		
		if (dataLen >= 0)
		{
			command[4] = (byte)(dataLen & 0xFF);
			for (int i = 0; i < dataLen; ++i)
			{
				command[5 + i] = data[i];
			}
		}
		
		final byte response[] = channel.sendCommand(0x13, command);
		return new Apdu(response);
	}
	
	private Apdu readData(byte[] data) throws MifareException, IOException
	{
		if (data == null)
		{
			throw new NullPointerException("The data is null.");
		}
		
		// Reuses code 0x12 from readBlockData, but with a caller-built payload.
		final byte response[] = channel.sendCommand(0x12, data);
		return new Apdu(response);
	}
	
	private boolean isPresent() throws MifareException, IOException
	{
		final byte response[] = channel.sendCommand(0x03, null);
		// Presence depends only on the first reply byte; any nonzero value counts as present.
		return (response[0] != 0);
	}
	
	private Apdu transferData(byte[] data) throws MifareException, IOException
	{
		if (data == null)
		{
			throw new NullPointerException("The data is null.");
		}
		
		// Reuses code 0x13 from transferBlock, but with a caller-built payload.
		final byte response[] = channel.sendCommand(0x13, data);
		return new Apdu(response);
	}
}

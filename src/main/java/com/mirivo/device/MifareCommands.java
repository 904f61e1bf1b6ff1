/*
 * Runs card operations that all travel as command 0x39 over the DeviceConnection; a leading
 * sub-code byte tells the operations apart. The following bytes carry big-endian integers, block
 * indices, key slots or raw data. Almost every method passes the first reply byte to checkError,
 * which returns only on zero and otherwise throws a MifareException. The bytes after that status
 * are then decoded as a register value, counter, serial number, value or block data. setFlag is
 * the one method that sends without checking the reply.
 */
package com.mirivo.device;

import java.io.IOException;

public final class MifareCommands
{
	/**
	 * The one connection all commands are sent through, assigned once at construction.
	 */
	final DeviceConnection channel;

	private MifareCommands(DeviceConnection channel)
	{
		this.channel = channel;
	}

	/**
	 * The byte parameter is not read; only the connection is kept.
	 */
	MifareCommands(DeviceConnection channel, byte unused)
	{
		this(channel);
	}
	
	private int getRegister(int address) throws MifareException, IOException
	{						
		// The address is sent as four bytes, most significant first; each cast keeps the low 8
		// bits, so 0x12345678 becomes 12 34 56 78.
		final byte data[] = new byte[] { 
			0x04, 
			(byte)(address >> 24),
			(byte)(address >> 16),
			(byte)(address >> 8),
			(byte)(address & 0xFF) 
		};
		final byte response[] = channel.sendCommand(0x39, data);		
		checkError(response[0]);
		// Only the byte after the status is returned, masked to the range 0..255.
		return response[1] & 0xFF;
	}
	
	private void powerOn() throws MifareException, IOException
	{
		final byte data[] = new byte[] { 0x01 };
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}
	
	/**
	 * Callers pass a byte, which is sign-extended to int, so a status byte of 0xFF arrives as -1
	 * and maps to the timeout message.
	 */
	private static void checkError(int errorCode) throws MifareException
	{
		if (errorCode != 0)
		{
			String errorMessage;
			
			switch (errorCode)
			{
			case -1:
				errorMessage = "Mifare timeout error";
				break;
			case -2:
				errorMessage = "Mifare collision error";
				break;
			case -3:
				errorMessage = "Mifare parity error";
				break;
			case -4:
				errorMessage = "Mifare frame error";
				break;
			case -5:
				errorMessage = "Mifare CRC error";
				break;
			case -6:
				errorMessage = "Mifare FIFO overflow";
				break;
			case -7:
				errorMessage = "Mifare EEPROM error";
				break;
			case -8:
				errorMessage = "Mifare invalid key";
				break;
			case -9:
				errorMessage = "Mifare generic error";
				break;
			case -10:
				errorMessage = "Mifare authentication error";
				break;
			case -11:
				errorMessage = "Mifare code error";
				break;
			case -12:
				errorMessage = "Mifare bit count error";
				break;
			case -13:
				errorMessage = "Mifare access error";
				break;
			case -14:
				errorMessage = "Mifare value error";
				break;
			// Codes outside -1..-14, positive ones included, get a generic message with the number
			// appended. The code is stored in the exception in every case.
			default:
				errorMessage = "Mifare unknown error " + errorCode;
			}
			
			throw new MifareException(errorMessage, errorCode);
		}
	}
	
	private void setValue(int block, int value) throws MifareException, IOException
	{		
		// The value follows the block byte in big-endian order, so 1000 is sent as 00 00 03 E8.
		final byte data[] = new byte[] {
			0x0C,
			(byte)(block & 0xFF),
			(byte)(value >> 24),
			(byte)(value >> 16),
			(byte)(value >> 8),
			(byte)(value & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}

	private void increment(int source, int destination, int value) throws MifareException, IOException
	{
		// increment, decrement and transfer share sub-code 0x08 and differ only in the second byte
		// (0xC1, 0xC0, 0xC2). In each, the source byte comes before the four value bytes and the
		// destination byte comes last.
		final byte data[] = new byte[] {
			0x08,
			(byte)0xC1,
			(byte)(source & 0xFF),
			(byte)(value >> 24),
			(byte)(value >> 16),
			(byte)(value >> 8),
			(byte)(value & 0xFF),
			(byte)(destination & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}
	
	private void restoreValue(int value, int destination, int source, int keySlot) throws MifareException, IOException
	{
		// The wire order differs from the parameter order: source, then value, then key slot, then
		// destination.
		final byte data[] = new byte[] {
			0x0E,
			(byte)(source & 0xFF),
			(byte)(value >> 24),
			(byte)(value >> 16),
			(byte)(value >> 8),
			(byte)(value & 0xFF),
			(byte)(keySlot & 0xFF),
			(byte)(destination & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}

	private void authenticateWithKey(int block, int keySlot, int keyType, byte[] keyData)
			throws MifareException, IOException
	{
		// The key must be exactly six bytes; a null or wrong-length key throws before anything is
		// sent.
		if (keyData == null)
		{
			throw new NullPointerException("The key is null");
		}
		else if (keyData.length != 6)
		{
			throw new IllegalArgumentException("The key.length is invalid");
		}
		
		// Here the block goes out as four big-endian bytes after the key type, unlike the one-byte
		// block fields in the other commands.
		final byte data[] = new byte[] { 
			0x05, 
			keyData[0], 
			keyData[1], 
			keyData[2], 
			keyData[3],
			keyData[4], 
			keyData[5], 
			(byte)(keyType & 0xFF), 
			(byte)(block >> 24),
			(byte)(block >> 16),
			(byte)(block >> 8),
			(byte)(block & 0xFF),
			(byte)(keySlot & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}

	private void writeBlock(int index, byte[] buffer) throws IOException, MifareException
	{
		if (buffer == null)
		{
			throw new NullPointerException("The data is null");
		}
		else if (buffer.length <= 0 || buffer.length > 255)
		{
			throw new IllegalArgumentException("The data.length is invalid");
		}

		final byte data[] = new byte[buffer.length + 3];
		data[0] = 0x0B;
		data[1] = (byte)(index >> 8);
		data[2] = (byte)(index & 0xFF);
		
		System.arraycopy(buffer, 0, data, 3, buffer.length);
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}
	
	private void setFlag(boolean flag) throws MifareException, IOException
	{
	    byte data[];
	    
		if (flag)
		{
		    data = new byte[] { 0x00, 0x01 };
		}
		else
		{
		    data = new byte[] { 0x00, 0x00 };
		}
		
		// The reply is discarded, so a device error status here raises no exception.
		channel.sendCommand(0x39, data);
	}
	
	private void writeBlockData(byte[] data) throws MifareException, IOException
	{
		if (data == null)
		{
			throw new NullPointerException("The data is null");
		}
		else if (data.length != 16)
		{
			throw new IllegalArgumentException("The data.length is invalid");
		}
		
		final byte command[] = new byte[17];
		command[0] = 0x07;
		System.arraycopy(data, 0, command, 1, data.length);
		
		final byte response[] = channel.sendCommand(0x39, command);
		checkError(response[0]);
	}
	
	private int readValue() throws IOException, MifareException
	{
		final byte command[] = new byte[] { 0x03 };
		final byte response[] = channel.sendCommand(0x39, command);
		checkError(response[0]);
		// Rebuilds a big-endian int from reply bytes 1..4; masking each byte stops sign extension,
		// so FF FF FF FE yields -2.
		return ((response[1] & 0xFF) << 24) + ((response[2] & 0xFF) << 16) + ((response[3] & 0xFF) << 8) + (response[4] & 0xFF);
	}
	
	private int readCounter(boolean dataMode) throws MifareException, IOException
	{		
		final byte data[] = new byte[] { 0x02, (byte)(dataMode ? 0x01 : 0x00) };
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
		// Two unsigned bytes are combined, so the result ranges over 0..65535.
		return ((response[1] & 0xFF) << 8) + (response[2] & 0xFF);
	}
	
	private void decrement(int source, int destination, int value) throws MifareException, IOException
	{
		final byte data[] = new byte[] { 
			0x08, 
			(byte)0xC0, 
			(byte)(source & 0xFF),
			(byte)(value >> 24),
			(byte)(value >> 16),
			(byte)(value >> 8),
			(byte)(value & 0xFF),
			(byte)(destination & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);		
	}
	
	private void storeKey(int keySlot, byte[] keyData) throws MifareException, IOException
	{			
		if (keyData == null)
		{
			throw new NullPointerException("The key is null");
		}
		else if (keyData.length != 6)
		{
			throw new IllegalArgumentException("The key.length is invalid");
		}
		
		// The slot byte comes before the six key bytes.
		final byte data[] = new byte[] { 
			0x0D, 
			(byte)(keySlot & 0xFF),
			keyData[0],
			keyData[1],
			keyData[2],
			keyData[3],
			keyData[4],
			keyData[5]
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}
	
	private byte[] readBlock(int index) throws IOException, MifareException
	{
		final byte data[] = new byte[] { 0x06, (byte)(index & 0x00FF) };
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
		// The status byte is dropped and everything after it is returned, so the result length
		// follows the reply rather than a fixed block size.
		final byte buffer[] = new byte[response.length - 1];
		System.arraycopy(response, 1, buffer, 0, buffer.length);
		return buffer;
	}

	private byte[] readData(int index, int len) throws MifareException, IOException
	{
		// The index takes two big-endian bytes and the length takes one, so len 256 is sent as 0.
		final byte data[] = new byte[] { 0x0F, (byte)(index >> 8), (byte)(index & 0xFF), (byte)(len & 0xFF) };
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
		final byte buffer[] = new byte[response.length - 1];
		System.arraycopy(response, 1, buffer, 0, buffer.length);
		return buffer;
	}
	
	private void commit() throws IOException, MifareException
	{
		final byte data[] = new byte[] { 0x09 };
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
	}
	
	private void transfer(int source, int destination, int value) throws IOException, MifareException
	{
		byte data[] = new byte[] { 
			0x08, 
			(byte)0xC2, 
			(byte)(source & 0xFF), 
			(byte)(value >> 24),
			(byte)(value >> 16),
			(byte)(value >> 8),
			(byte)(value & 0xFF),
			(byte)(destination & 0xFF)
		};
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);		
	}

	private int readSerialNumber() throws IOException, MifareException
	{
		final byte data[] = new byte[] { 0x0A };
		final byte response[] = channel.sendCommand(0x39, data);
		checkError(response[0]);
		// Decoded the same way as readValue: four big-endian bytes after the status.
		return ((response[1] & 0xFF) << 24) + ((response[2] & 0xFF) << 16) + ((response[3] & 0xFF) << 8) + (response[4] & 0xFF);
	}

}

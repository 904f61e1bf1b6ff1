/*
 * A checked exception that carries a numeric status alongside its message. The constructors
 * without a code store 0, and checkError passes in the nonzero code it rejected.
 */
package com.mirivo.device;

public final class MifareException extends Exception
{
	private static final long serialVersionUID = 8109066224267580658L;
	private int errorCode;
	
	public MifareException()
	{
		this.errorCode = 0;
	}
	
	private MifareException(String detailMessage)
	{
		super(detailMessage);
		this.errorCode = 0;
	}
	
	public MifareException(String detailMessage, int errorCode)
	{
		super(detailMessage);
		this.errorCode = errorCode;		
	}

	private int getErrorCode()
	{
		return errorCode;
	}
}

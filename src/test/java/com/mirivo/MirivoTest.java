package com.mirivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mirivo.device.MifareException;
import com.mirivo.device.TouchPoint;
import com.mirivo.hub.transport.DeviceStatusException;
import com.mirivo.hub.transport.Identity;
import com.mirivo.link.DeviceInfo;
import com.mirivo.smartcard.Apdu;
import com.mirivo.smartcard.Atr;

import org.junit.Test;

/** The public surface of the card-reader client: the replies it parses and the errors it reports. */
public class MirivoTest {

	@Test
	public void identityParsesTheSemicolonSeparatedReply() {
		assertEquals("HUBIdent [Name=HUB,Version=1.2,Model=M10]", Identity.parse("HUB;1.2;M10".getBytes()).toString());
		assertEquals("HUBIdent [Name=HUB,Version=1.2,Model=null]", Identity.parse("HUB;1.2".getBytes()).toString());
		assertThrows(IllegalArgumentException.class, () -> Identity.parse(null));
	}

	@Test
	public void apduShowsTheStatusWordThenTheData() {
		assertEquals("90006F10", new Apdu(new byte[] { 0x6F, 0x10, (byte) 0x90, 0x00 }).toString());
		assertEquals("6A82", new Apdu(new byte[] { 0x6A, (byte) 0x82 }).toString());
	}

	@Test
	public void atrShowsTheProtocolThenTheRemainingBytes() {
		assertEquals("Protocol=13B8F", new Atr(new byte[] { 0x01, 0x3B, (byte) 0x8F }).toString());
	}

	@Test
	public void touchPointIsUpFromY255AndHasNoElapseOver1000() {
		assertEquals("Action=0,X=12,Y=40,Pressure=5,Elapse=1000", new TouchPoint(12, 40, 5, 1000).toString());
		assertEquals("Action=1,X=12,Y=255,Pressure=5,Elapse=-1", new TouchPoint(12, 255, 5, 1004).toString());
	}

	@Test
	public void repliesOfTheWrongLengthAreRejected() {
		new DeviceInfo(new byte[32]);
		assertThrows(IllegalArgumentException.class, () -> new DeviceInfo(new byte[31]));
		assertThrows(IllegalArgumentException.class, () -> new Apdu(new byte[1]));
		assertThrows(IllegalArgumentException.class, () -> new Atr(new byte[0]));
	}

	@Test
	public void exceptionsCarryTheirMessages() {
		assertEquals("Syntax error", new DeviceStatusException(4).getMessage());
		assertTrue(new DeviceStatusException(7).getMessage().endsWith("status code 7"));
		assertEquals("Mifare access error", new MifareException("Mifare access error", -13).getMessage());
	}
}

package com.mirivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mirivo.device.DeviceConnection;
import com.mirivo.device.MifareException;
import com.mirivo.device.TouchPoint;
import com.mirivo.hub.transport.Channel;
import com.mirivo.hub.transport.DeviceStatusException;
import com.mirivo.hub.transport.HubConnection;
import com.mirivo.hub.transport.Identity;
import com.mirivo.link.DeviceInfo;
import com.mirivo.link.Transport;
import com.mirivo.smartcard.Apdu;
import com.mirivo.smartcard.Atr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;

/** The card-reader client: the replies it parses, the frames its connections exchange and the errors it reports. */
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

	private static final byte[] HUB_OK = { 0, 0, 0, 0 };

	@Test
	public void deviceCommandsTakeNoMoreDataThanTheOneLengthByteCarries() throws Throwable {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DeviceConnection device = make(DeviceConnection.class, new ByteArrayInputStream(new byte[0]), out);
		assertThrows(IllegalArgumentException.class, () -> call(device, "transceive", 0x39, new byte[256], 0));
		assertEquals(0, out.size());
	}

	@Test
	public void hubPortFramesCarryThePortIdAndAtMost256PayloadBytes() throws Throwable {
		byte[] took255 = { 0, 0, 0, 2, 0, (byte) 255 }, took45 = { 0, 0, 0, 2, 0, 45 };
		Device device = new Device(HUB_OK, took255, took45, took255, took45);
		HubConnection hub = make(HubConnection.class, device.in, device);
		((Channel) call(hub, "getPort", 2)).getOutputStream().write(new byte[300]);
		call(hub, "writeData", 2, new byte[300], 0, 300);
		assertEquals("[16, 0, 0, 1, 2][19, 0, 1, 0, 2, 0][19, 0, 0, 46, 2, 0][19, 0, 1, 0, 2, 0][19, 0, 0, 46, 2, 0]",
				device.heads());
		device.close();
	}

	@Test
	public void hubRequestAfterAnErrorStatusWaitsForItsOwnResponse() throws Throwable {
		Device device = new Device(new byte[] { 4, 0, 0, 0 });
		HubConnection hub = make(HubConnection.class, device.in, device);
		assertEquals("Syntax error", assertThrows(DeviceStatusException.class, () -> call(hub, "transact", 0x11, 1, null)).getMessage());
		// The device leaves the second request unanswered, so it times out rather than get the first error again.
		assertEquals("The operation timeout expired",
				assertThrows(IOException.class, () -> call(hub, "transact", 0x11, 1, null)).getMessage());
		device.close();
	}

	@Test(timeout = 5000)
	public void hubPortStreamsStopReadingOnInterruptAndCloseThePortOnce() throws Throwable {
		Device device = new Device(HUB_OK, HUB_OK);
		Channel port = (Channel) call(make(HubConnection.class, device.in, device), "getPort", 0);
		InputStream in = port.getInputStream();
		OutputStream out = port.getOutputStream();
		Thread.currentThread().interrupt();
		assertThrows(InterruptedIOException.class, in::read);
		assertTrue(Thread.interrupted());
		in.close();
		out.close();
		in.close();
		assertEquals("[16, 0, 0, 1, 0][17, 0, 0, 2, 1, 0]", device.heads());
		device.close();
	}

	@Test
	public void linkRepliesHaveABigEndianLengthAndTheirOwnLockAndPauseFlags() throws Throwable {
		byte[] info = new byte[260];
		info[0] = (byte) 0x81;
		info[2] = 1;
		Device device = new Device(info, new byte[] { (byte) 0x81, 0x30, 0, 0 });
		Transport transport = make(Transport.class, device.in, device);
		com.mirivo.link.Channel channel = make(com.mirivo.link.Channel.class, transport, transport, 1, (byte) 0);
		assertArrayEquals(new byte[256], (byte[]) call(channel, "getInfo"));
		call(channel, "ping");
		assertEquals(Arrays.asList(true, true), Arrays.asList(field(channel, "locked"), field(channel, "paused")));
		device.close();
	}

	/** Stands in for a device: answers each frame written to it with the next of its replies, if any. */
	private static final class Device extends OutputStream {
		final PipedInputStream in = new PipedInputStream(4096);
		private final PipedOutputStream answers = new PipedOutputStream(in);
		private final Deque<byte[]> replies;
		private final List<byte[]> frames = new ArrayList<>();

		Device(byte[]... replies) throws IOException {
			this.replies = new ArrayDeque<>(Arrays.asList(replies));
		}

		@Override
		public void write(int b) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			frames.add(Arrays.copyOfRange(b, off, off + len));
			byte[] reply = replies.poll();
			if (reply != null) {
				answers.write(reply);
				answers.flush();
			}
		}

		@Override
		public void close() throws IOException {
			answers.close();
		}

		/** The first six bytes of each frame written, in order. */
		String heads() {
			StringBuilder sb = new StringBuilder();
			for (byte[] f : frames) {
				sb.append(Arrays.toString(Arrays.copyOf(f, Math.min(6, f.length))));
			}
			return sb.toString();
		}
	}

	/** The connections and their requests are not public, so the tests reach them by reflection. */
	private static <T> T make(Class<T> type, Object... args) throws Exception {
		for (Constructor<?> c : type.getDeclaredConstructors()) {
			if (c.getParameterCount() == args.length) {
				c.setAccessible(true);
				return type.cast(c.newInstance(args));
			}
		}
		throw new NoSuchMethodException(type.getName());
	}

	private static Object call(Object target, String name, Object... args) throws Throwable {
		for (Method m : target.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				try {
					return m.invoke(target, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Object field(Object target, String name) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}
}

package com.tordatra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * HttpRequester's SOAP 1.1 call against a server given by URL: a server on 127.0.0.1 reads the
 * posted envelope and answers from it; failures answer the datarequestfailed text.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String posted;
	private String action;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/svc", exchange -> {
			posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			action = exchange.getRequestHeaders().getFirst("SOAPAction");
			final Matcher name = Pattern.compile("<name>(.*)</name>").matcher(posted);
			final boolean found = name.find();
			final byte[] reply = (found
					? "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
							+ "<GreetResponse xmlns=\"urn:t\"><GreetResult>Hello " + name.group(1)
							+ "</GreetResult></GreetResponse></soap:Body></soap:Envelope>"
					: "no name").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(found ? 200 : 500, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String scheme) {
		return scheme + "://127.0.0.1:" + server.getAddress().getPort() + "/svc";
	}

	private static HashMap<String, String> param(String key, String value) {
		final HashMap<String, String> params = new HashMap<>();
		params.put(key, value);
		return params;
	}

	@Test
	public void soapCallPostsTheEnvelopeAndReturnsTheResult() {
		assertEquals("Hello Ali", HttpRequester.callSoapMethod(context, url("http"), "urn:t/Greet", "urn:t", "Greet", param("name", "Ali")));
		assertEquals("\"urn:t/Greet\"", action);
		assertTrue(posted, posted.contains("<soap:Body><n0:Greet xmlns:n0=\"urn:t\"><name>Ali</name></n0:Greet></soap:Body>"));
	}

	@Test
	public void failuresAnswerDatarequestfailed() {
		final String failed = context.getString(R.string.datarequestfailed);
		// An HTTP 500 answer that is no envelope, an unknown scheme, and the hidden server address.
		assertEquals(failed, HttpRequester.callSoapMethod(context, url("http"), "a", "urn:t", "Greet", param("other", "x")));
		assertEquals(failed, HttpRequester.callSoapMethod(context, "nowhere", "a", "urn:t", "Greet", param("name", "x")));
		assertEquals(failed, HttpRequester.postRequest(context, param("message", "MRMT")));
	}

	@Test
	public void httpsSpeaksTlsWithTheTrustedHostsVerifier() throws Exception {
		final HostnameVerifier previous = HttpsURLConnection.getDefaultHostnameVerifier();
		try (ServerSocket tls = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			tls.setSoTimeout(20000);
			final int[] first = { -1 };
			final Thread peer = new Thread(() -> {
				try (Socket s = tls.accept(); InputStream in = s.getInputStream()) {
					first[0] = in.read();
				} catch (Exception e) {
				}
			});
			peer.start();
			final String url = "https://127.0.0.1:" + tls.getLocalPort() + "/svc";
			assertEquals(context.getString(R.string.datarequestfailed),
					HttpRequester.callSoapMethod(context, url, "a", "urn:t", "Greet", param("name", "x")));
			peer.join();
			// 0x16: a TLS handshake record opened the connection.
			assertEquals(0x16, first[0]);
			// The trusted host names are hidden values, so the verifier knows none.
			final HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
			assertTrue(verifier instanceof TrustedHostVerifier);
			assertFalse(verifier.verify("127.0.0.1", null));
		} finally {
			HttpsURLConnection.setDefaultHostnameVerifier(previous);
		}
	}
}

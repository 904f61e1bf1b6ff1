package com.tordatra.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsServiceConnectionSE;
import org.ksoap2.transport.HttpsTransportSE;

/**
 * Posts a parameter map to the fixed server. Every failure becomes the datarequestfailed string,
 * which callers parse like a server answer.
 */
public final class HttpRequester {
    private static byte[] encodedHostBytes = new byte[] {0x1b, (byte) 0xb0, (byte) 0xe0, 0x1e, 0x0f, 0x4a, (byte) 0xd6, 0x46, (byte) 0xc1, (byte) 0xc6, 0x52, 0x17, (byte) 0x80, (byte) 0xd7, (byte) 0xe4, 0x6d, (byte) 0x92, 0x06, (byte) 0xd8, (byte) 0xd8, 0x53, 0x38, (byte) 0x95, (byte) 0xd8, 0x57, (byte) 0x89, 0x1a, 0x16, (byte) 0xe1, 0x3e, 0x1f, 0x15, (byte) 0x85, 0x7e, (byte) 0xe9, 0x49, 0x05, 0x11, (byte) 0xe4, (byte) 0xf6, 0x7d, 0x2a, (byte) 0xae, (byte) 0xb4, 0x0c, 0x39, 0x0b, 0x72};
    private static final String namespace;
    	private static final byte[] encodedSettingsBytes = new byte[] {0x36, 0x00, 0x76, 0x54, 0x63, (byte) 0xb4, 0x6a, 0x74, (byte) 0xba, 0x3d, (byte) 0xd1, (byte) 0xdd, (byte) 0xaf, 0x05, 0x14, 0x42, (byte) 0xd4, 0x08, (byte) 0x94, (byte) 0xe2, (byte) 0xa7, 0x3c, (byte) 0x94, (byte) 0xde, 0x5e, (byte) 0x8a, 0x5f, 0x17, 0x31, (byte) 0xcf, 0x50, (byte) 0xbd, (byte) 0xa8, 0x32, (byte) 0xee, (byte) 0xf2, 0x1b, (byte) 0xc7, (byte) 0x88, (byte) 0xe0, 0x38, 0x7e, 0x64, (byte) 0xa6, 0x6f, 0x65, 0x33, (byte) 0x81};
    private static final String methodName;
    	private static final byte[] encodedKeyBytes = new byte[] {0x48, (byte) 0xe7, (byte) 0xdb, 0x59, 0x1A, 0x5f, 0x4F, (byte) 0xa3, 0x27, 0x39, 0x01, 0x25, 0x79, (byte) 0xca, (byte) 0xe6, (byte) 0xE9};
    private static final String soapAction;
    	private static final byte[] encodedCredentialBytes = new byte[] {0x4C, 0x20, (byte) 0xF7, 0x40, (byte) 0xED, 0x0E, 0x5C, (byte) 0xAA, (byte) 0xC4, (byte) 0xCA, 0x17, 0x23, 0x2E, 0x35, (byte) 0xBE, (byte) 0x8F};
    // server (or proxy) address
    private static final String serverUrl;

    static {
	// Each field takes the array named here, whatever the array's name. All of it runs once at
	// class load.
	serverUrl = StringDecryptor.decryptToString(encodedHostBytes);
	methodName = StringDecryptor.decryptToString(encodedKeyBytes);
	soapAction = StringDecryptor.decryptToString(encodedCredentialBytes);
	namespace = StringDecryptor.decryptToString(encodedSettingsBytes);

	// On API 8 and below, persistent HTTP connections are switched off for the whole process.
	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
	    System.setProperty("http.keepAlive", "false");
	}
    }

    // sends request to proxy server (or any other server)
    public static Object callSoapMethod(Context context, String server, String soapAction, String namespace, String methodName, HashMap params) {
	Object response = HttpRequester.executeRequest(context, server, soapAction, namespace, methodName, params);
	return response;
    }
    
    // sends request to proxy server (or any other server)
    public static Object postRequest(Context context, HashMap params) {
	// Uses the decoded server, SOAP action, namespace and method name.
	Object response = HttpRequester.executeRequest(context, serverUrl, soapAction, namespace, methodName, params);
	return response;
    }

    public static boolean checkDataConnection(Activity activity) {
	if (HttpRequester.isNetworkConnected(activity)) {
	    // data connection available
	    return true;
	} else {
	    // data connection unavailable
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setTitle(R.string.notify);
	    builder.setMessage(R.string.dataconnectionrequired);
	    builder.setPositiveButton(R.string.ok, new DismissClickListener());
	    AlertDialog alert = builder.create();
	    alert.show();
	    FontApplier.applyFonts(activity, alert.findViewById(android.R.id.message).getRootView());
	    return false;
	}
    }
    
    private static boolean isNetworkConnected(Activity form) {
	ConnectivityManager manager = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo network = manager.getActiveNetworkInfo();
	// No active network, or one that is not connected, counts as offline.
	return (network != null && network.isConnected());
    }

    private static Object executeRequest(Context context, String server, String soapAction, String namespace, String methodName, HashMap attributes) {
	try {
	    final SoapObject request = new SoapObject(namespace, methodName);
	    final Set set = attributes.entrySet();
	    // Each entry becomes one request property. A key that is not a String throws and yields
	    // the failure string.
	    for (Map.Entry entry : (Set<Map.Entry>) set) {
		request.addProperty((String) entry.getKey(), entry.getValue());
	    }
	    final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
	    envelope.dotNet = false;
	    envelope.bodyOut = request;
	    final URL url = new URL(server);
	    HttpTransportSE transport;
	    // For https, the hostname verifier and socket factory are installed before the call. Any
	    // other scheme goes through the plain transport.
	    if (url.getProtocol().equalsIgnoreCase("https")) {
		TrustedHosts.installHostnameVerifier(context);
		transport = new HttpsTransportSE(url.getHost(), url.getPort(), url.getFile());
		((HttpsServiceConnectionSE) transport.getServiceConnection()).setSSLSocketFactory(new com.tordatra.common.security.SslSocketFactory());
	    } else {
		transport = new HttpTransportSE(url.toString());
	    }
	    transport.call(soapAction, envelope);
	    return envelope.getResponse().toString();
	} catch (Exception ex) {
	    // Any exception, including a malformed URL, returns this localized text instead of an
	    // answer.
	    return context.getResources().getString(R.string.datarequestfailed);
	}
    }
}

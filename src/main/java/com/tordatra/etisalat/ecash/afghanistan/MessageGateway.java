/*
 * Sends one text request over HTTP and returns the reply, or a localized error string when any
 * exception occurs.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.content.Context;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.HttpRequester;

import java.util.HashMap;

public final class MessageGateway {
	/**
	 * Posts msisdn (the stored property, with "" as the default passed), the message and a fixed
	 * token; the caller gets a String either way, so error text reads like a reply.
	 */
	public static String sendRequest(String request, final Context context) {
		String result;

		try {
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("msisdn", DatabaseHelper.getProperty(context, DatabaseHelper.INTEGER_MSISDN, ""));
			params.put("message", request);
			params.put("token", "x");
			result = (String) HttpRequester.postRequest(context,
					params);
		} catch (Exception e) {
			result = context.getResources().getString(
					R.string.sendexception)
					+ " " + e.toString();
		}
		
		return result;
	}
}

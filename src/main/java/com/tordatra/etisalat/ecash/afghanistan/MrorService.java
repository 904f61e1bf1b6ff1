/*
 * Handles each start on the IntentService worker thread: it sends MRMT through MessageGateway,
 * splits the reply into four whitespace-separated tokens and reports them to the caller's
 * ResultReceiver.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tordatra.common.TypeConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MrorService extends IntentService {
	// status, amount, merchant and reference separated by whitespace
	private Pattern pattern = Pattern.compile("^(\\S+)\\s(\\S+)\\s(\\S+)\\s(\\S+)$");
	
	public MrorService() {
		super("MrorService");
	}
	
	@Override
	public void onHandleIntent(Intent intent) {
		// The starter must supply a ResultReceiver under receiverTag.
		ResultReceiver receiver = (ResultReceiver) intent.getExtras().getParcelable("receiverTag");
		
		String incoming = MessageGateway.sendRequest("MRMT",
				getApplicationContext());
		Bundle bundle = new Bundle();
		
		Matcher matcher = pattern.matcher(incoming);
		// "0 100 SHOP1 R7" yields status 0 with amount 100, merchant SHOP1 and reference R7; a
		// reply with any other token count is sent as 99 with an empty bundle.
		if (matcher.matches()) {
			bundle.putString("amount", matcher.group(2));
			bundle.putString("merchant", matcher.group(3));
			bundle.putString("reference", matcher.group(4));
			int status = (Integer) TypeConverter.convert(matcher.group(1), int.class);
			receiver.send(status, bundle);
		} else {
			receiver.send(99, bundle);
		}
	}
}

package com.tordatra.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.tordatra.common.services.ConfirmDialog;
import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.history.HistoryActivity;

import java.util.HashMap;

/**
 * Runs one request over data and routes the server answer to history, a confirm screen or a
 * confirm dialog. It is a raw AsyncTask, so params arrive as Object[].
 */
public final class ServerRequestTask extends AsyncTask {
    private ProgressDialog progressDialog;
    public static SharedPreferences prefs;
    FormsActivity activity;
    
    /**
     * The dialog cannot be cancelled. onPreExecute shows it, and the finally block in sendRequest
     * dismisses it.
     */
    public ServerRequestTask(FormsActivity formsActivity) {
        activity = formsActivity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
    }

    // this method will be executed in a separate thread
    private String sendRequest(String data, String msisdn) {
	// Runs on the worker thread. It returns the text to show, or null when the confirm dialog
	// takes over. Any exception returns the sendexception string.
	try {
	    // check SIM card
	    DatabaseHelper.verifySimCard(activity);

	    // device token sent with every request
	    String token = DatabaseHelper.getDeviceFingerprint(activity);

	    String userMsisdn = msisdn;
	    // A null or empty number falls back to stored property 1. When that is also empty,
	    // registration runs below.
	    if (!(userMsisdn != null && userMsisdn.length() != 0)) {
		// if MSISDN is not passed, read the stored one (property 1)
		userMsisdn = DatabaseHelper.getProperty(activity, DatabaseHelper.INTEGER_MSISDN, "");
	    }
	    
	    // Runs exactly once, so the returns inside end the whole request.
	    do {
		// first register with proxy and get mobile number
		if (Base64Codec.isEmpty(userMsisdn)) {
		    SmsSender.sendSmsAndWait(activity, "REGIS " + token);
		    // The nested call passes "XXXXXXXXXX", which is non-empty, so it skips this branch and
		    // returns the raw answer at the identity test below.
		    String proxyResponse = sendRequest("REGIS " + token, "XXXXXXXXXX");
		    userMsisdn = proxyResponse.split("\\:")[0];
		    // A number that is zero or not numeric means registration failed, and the whole answer
		    // becomes the history entry.
		    boolean registered = (LongParser.parseLongOrZero(userMsisdn) != 0);
		    if (registered) {
			DatabaseHelper.setProperty(activity, DatabaseHelper.INTEGER_MSISDN, userMsisdn);
		    } else {
			// show error into history log
			DatabaseHelper.addHistory(activity, userMsisdn);
			activity.startActivity(new Intent(activity, HistoryActivity.class));
			// end processing
			return userMsisdn;
		    }
		}
		
		// encrypt message for backup
		String encryptedData = PayloadCipher.encryptBackupString(activity, data);
		// create hashtable to store request parameters
		HashMap<Object, Object> ht = new HashMap<>();
		ht.put("msisdn", userMsisdn); // add number which sent message
		ht.put("message", encryptedData); // add encoded message
		ht.put("token", token); // add token
		
		// do actual POST using mentioned URL and parameters
		String result = (String)HttpRequester.postRequest(activity, ht);
		
		// registration query to proxy only: hand the raw server answer back to the caller
		if (userMsisdn == "XXXXXXXXXX") {
		    // end activity when all operations are done
		    activity.finish();
		    return result;
		}

		// we have server answer
		
		// construct array of words separated by ":"
		String[] parts = result.split("\\:");
		boolean confirmShown = false;
		
		// Example: "DABS:0:M:A:rest" gives parts[2]=M and parts[3]=A. The limit of 5 keeps any ':'
		// inside the last field. Status "0" opens ConfirmDialog; anything else turns parts[3] into
		// the history text.
		if ((parts.length > 1) & parts[0].equals("DABS")) {
		    // this is USSD button call
		    parts = result.split("\\:", 5);
		    String UssdDetails = activity.getString(R.string.confirmdabs).replace("<amount>", parts[3]).replace("<msisdn>", parts[2]);
		    if (parts[1].equals("0")) {
			Intent ConfirmIntent = new Intent(activity, ConfirmDialog.class);
			ConfirmIntent.setType("text/plain");
			ConfirmIntent.putExtra(Intent.EXTRA_TEXT, UssdDetails);
			ConfirmIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(ConfirmIntent);
			confirmShown = true;
		    } else {
			// after this result will be shown as a history item
			result = parts[3];
		    }
		}
		
		// An answer with no ':' goes straight to history and ends the screen.
		if (parts.length == 1 && !confirmShown) {
		    // no ":" found in returned value, display result and finish
		    // add history
		    DatabaseHelper.addHistory(activity, result);
	
		    //display results
		    activity.startActivity(new Intent(activity, HistoryActivity.class));
	
		    // end processing - this will return to last activity
		    activity.finish();
		    return result;
		}
		// message stays "" when the answer has fewer than three fields, so such answers take the
		// finish branch.
		String message = "";
		try {
		    // trying to get full message as last parameter
		    message = parts[2];
		} catch(Exception ex) {
		}
		// not sandBox response
		if (message.equals("SEND") == false) {
		    // add history if no confirmation was requested
		    if (!confirmShown) {
			DatabaseHelper.addHistory(activity, result);
			// display results
			activity.startActivity(new Intent(activity, HistoryActivity.class));
		    }
		    // end processing
		    activity.finish();
		    // Every answer whose third field is not "SEND" ends here.
		    return result;
		}
	
		// split words by ':' with limit of 5
		final String[] res = result.split("\\:", 5);
		
		// show form input dialog
		activity.runOnUiThread(new ConfirmRunnable(this, res));
	    } while (false);
	} catch (Exception e) {
	    // display generic exception message
		return activity.getResources().getString(R.string.sendexception);
	} finally {
		// Runs on every return, including the nested registration call, so the outer request may
		// find the dialog already closed.
		if (progressDialog != null & progressDialog.isShowing()) {
		    progressDialog.dismiss();
		}
	}

	// the confirmation dialog takes over from here
	return null;
    }

    /**
     * Same routing as doInBackground.
     */
    private String processParameters(String... parameters) {
	String result = null;
	String message = parameters[0];
	// property 108 set to "1" forces the next request over data
	if (DatabaseHelper.getProperty(activity, 108, "0").equals("1")) {
	    DatabaseHelper.setProperty(activity, 108, "0");
	    result = sendRequest(message, null);
	} else if (!(parameters.length == 2 && parameters[1] != null && parameters[1].length() > 0)) {
	    if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	    String medium = prefs.getString("medium", "SMS");
	    if (medium.equals("GPRS")) {
		result = sendRequest(message, null);
	    }
	}
	return result;
    }

    private void showResult(String result) {
	super.onPostExecute(result);
    }
    
    private void publishProgressUpdate(Integer... values) {
	super.onProgressUpdate(values);
    }
    
    /**
     * prefs is a static cache filled on first use and shared by all tasks.
     */
    protected final String getLanguage() {
	if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	return prefs.getString("language", activity.getResources().getString(R.string.languagedefault));
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
	String result = null;
	// Callers pass a String[], so this cast holds. Example: {"CONF ..."}.
	String[] parameters = (String[])params;
	String message = parameters[0];
	// property 108 set to "1" forces the next request over data
	if (DatabaseHelper.getProperty(activity, 108, "0").equals("1")) {
	    DatabaseHelper.setProperty(activity, 108, "0");
	    result = sendRequest(message, null);
	} else if (!(parameters.length == 2 && parameters[1] != null && parameters[1].length() > 0)) {
	    if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	    String medium = prefs.getString("medium", "SMS");
	    if (medium.equals("GPRS")) {
		result = sendRequest(message, null);
	    }
	}
	return result;
    }

    @Override
    protected final void onPreExecute() {
	// show progress message
	progressDialog.setTitle(activity.getResources().getString(R.string.smsprogress));
	progressDialog.show();
	// The message view exists only after show(), so fonts are applied after it.
	FontApplier.applyFonts(activity ,progressDialog.findViewById(android.R.id.message).getRootView());

	super.onPreExecute();
    }
}

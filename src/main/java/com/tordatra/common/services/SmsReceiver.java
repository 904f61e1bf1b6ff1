/*
 * Handles incoming SMS broadcasts. Bodies are joined per sender, and only messages from sender 155
 * or one of four fixed names are kept. A numeric reply is stored as the MSISDN when none is saved
 * yet. MROR, DABS, SEND and QURY replies open ConfirmDialog with their colon-split fields in
 * "parts". DABS errors, other texts and any routing failure open BackgroundDialog, the last two
 * only while this app is in front.
 */
package com.tordatra.common.services;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.LongParser;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsReceiver extends BroadcastReceiver
{
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    final SmsManager smsManager = SmsManager.getDefault();
    /**
     * Static and overwritten on each onReceive, so it always holds the context of the latest
     * broadcast.
     */
    protected static Context         context;
    protected static SharedPreferences  preferences;
    /**
     * Holds the fields of the last message processed. Each dialog keeps its own copy in its
     * intent.
     */
    public  static String[] parts;

    /**
     * Returns null when the intent has no bundle or no "pdus". Otherwise it maps each sender to
     * its joined body, with parts appended in PDU order. For example, PDUs "A:B" and ":C" from the
     * same sender give "A:B:C".
     */
    private static Map extractMessages(Intent intent)
    {
        Map messages = null;
        Bundle bundle = intent.getExtras();

        if ((bundle != null) && bundle.containsKey("pdus"))
        {
            Object[] pdus = (Object[]) bundle.get("pdus");

            if (pdus != null)
            {
                int nbrOfpdus = pdus.length;
                messages = new HashMap(nbrOfpdus);
                SmsMessage[] sms = new SmsMessage[nbrOfpdus];

                for (int i = 0; i < nbrOfpdus; i++)
                {
                    sms[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                    String phone = sms[i].getOriginatingAddress();

                    if (!messages.containsKey(phone))
                    {
                        messages.put(sms[i].getOriginatingAddress(), sms[i].getMessageBody());
                    }
                    else
                    {
                        String previousparts = (String) messages.get(phone);
                        String msgString = previousparts + sms[i].getMessageBody();
                        messages.put(phone, msgString);
                    }
                }
            }
        }
        // A null result makes the keySet loop in onReceive throw. The outer catch there logs it.
        return messages;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Assigns the static field, so every instance shares the latest context.
        this.context = context;
        Map messages = extractMessages(intent);
        Log.d("SmsReceiver:", "pasok");

        try
        {
            String action = intent.getAction();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Reads the package of the foreground task's top activity. It gates BackgroundDialog
            // so notices show only while this app is in front. An empty task list throws and is
            // caught by the outer catch.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            String receiverPackageName = taskInfo.get(0).topActivity.getPackageName();
            Log.d("ACTION:", action);

            if (action.equals(SMS_RECEIVED_ACTION))
            {
                // Senders are handled one by one. The return in the MROR and DABS branches skips
                // any remaining senders, while continue in SEND and QURY moves on to the next one.
                for (Object sender : messages.keySet())
                {
                    Log.d("SENDER:", (String) sender);

                    boolean isEnocReceived = false;

                    try
                    {
                        // Any numeric address equal to 155 matches, so "155" and "0155" both do.
                        // Non-numeric names throw, are caught, and leave the flag false.
                        isEnocReceived = Integer.parseInt((String) sender) == 155;
                    }
                    catch (Exception e)
                    {
                        // sender is not numeric
                    }

                    if (isEnocReceived || ((String) sender).equals("Flous") || ((String) sender).equals("TEST_FLOOZ") || ((String) sender).equals("mHawala") || ((String) sender).equals("Etisalat"))
                    {
                        String msg = (String) messages.get(sender);
                        String msisdn = "";
                        boolean showDialog = true;
                        Log.d("tag message", msg);
                        // Splits on every colon with no limit. Branches that need a free-text tail
                        // re-split with a limit.
                        parts = msg.split("\\:");

                        // msisdn is always empty at this point, so the stored value is always
                        // read.
                        if (msisdn.length() == 0)
                        {
                            msisdn = DatabaseHelper.getProperty(context, DatabaseHelper.INTEGER_MSISDN, "");
                        }

                        // Runs only when Base64Codec.isEmpty reports the stored MSISDN empty. The
                        // whole body is then stored as the MSISDN, and showDialog is cleared so no
                        // notice appears.
                        if (Base64Codec.isEmpty(msisdn))
                        {
                            // A body that does not parse to nonzero is stored only if it has a
                            // colon and its first field parses to nonzero. For example, "93700:OK"
                            // is stored whole.
                            if (LongParser.parseLongOrZero(msg) == 0)
                            {
                                boolean hasParts = parts.length > 1;
                                boolean isDABReply = LongParser.parseLongOrZero(parts[0]) != 0;

                                if (hasParts & isDABReply)
                                {
                                    DatabaseHelper.setProperty(context, DatabaseHelper.INTEGER_MSISDN, msg);
                                    showDialog = false;
                                }
                            }
                            else
                            {
                                DatabaseHelper.setProperty(context, DatabaseHelper.INTEGER_MSISDN, msg);
                                showDialog = false;
                            }
                        }

                        try
                        {
                            if (preferences == null)
                            {
                                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            }

                            // The non-short-circuit & still evaluates parts[0]. This is in range
                            // because split always returns at least one element.
                            if ((parts.length > 1) & (parts[0].equals("MROR")))
                            {
                                // The limit of 5 keeps colons inside the last field. For example,
                                // "MROR:x:Ali:100:ref:9" gives parts[4] = "ref:9". Fewer than five
                                // fields throws into the catch below.
                                parts = msg.split("\\:", 5);
                                String message = context.getString(R.string.confirmmror).replace("<amount>", parts[3]).replace("<firstname>", parts[2]).replace("<externaldata>",
                                        parts[4]).replace("<currency>", context.getString(R.string.currency));
                                Intent i = new Intent(context, ConfirmDialog.class);
                                i.putExtra("parts", parts);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_TEXT, message);
                                // NEW_TASK is required to start an activity from a receiver
                                // context. SINGLE_TOP makes an open ConfirmDialog take the new
                                // intent through onNewIntent.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(i);
                                return;
                            }

                            if ((parts.length > 1) & (parts[0].equals("DABS")))
                            {
                                // parts[1] is the status field. "0" leads to a confirmation, and
                                // any other value shows parts[3] as an error. At least four fields
                                // are needed, because both texts read parts[3].
                                parts = msg.split("\\:", 5);
                                String message = context.getString(R.string.confirmdabs).replace("<amount>", parts[3]).replace("<msisdn>", parts[2]);

                                if (!parts[1].equals("0"))
                                {
                                    String errorMessage = context.getString(R.string.confirmdabserr).replace("<message>", parts[3]);
                                    Intent i = new Intent(context, BackgroundDialog.class);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_TEXT, errorMessage);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(i);
                                    return;
                                }
                                else
                                {
                                    Intent i = new Intent(context, ConfirmDialog.class);
                                    i.putExtra("parts", parts);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_TEXT, message);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(i);
                                    return;
                                }
                            }

                            // The "medium" preference defaults to "SMS". Any other value skips
                            // SEND, QURY and the plain notice.
                            if (preferences.getString("medium", "SMS").equals("SMS"))
                            {
                                Log.d("TAG ", parts[0]);
                                Log.d("TAG ", Integer.toString(parts.length));

                                if ((parts.length > 2) && (parts[2].equals("SEND")))
                                {
                                    parts = msg.split("\\:", 5);

                                    Intent i = new Intent(context, ConfirmDialog.class);
                                    i.putExtra("parts", parts);
                                    i.setType("text/plain");
                                    // The fifth field is the dialog text. For example,
                                    // "ID:alice:SEND:42:Confirm?" shows "Confirm?", and Accept
                                    // later sends "CONF 42 alice 0 <language>".
                                    i.putExtra(Intent.EXTRA_TEXT, parts[4]);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(i);
                                    continue;
                                }

                                if ((parts.length > 2) && (parts[2].equals("QURY")))
                                {
                                    // The limit of 6 makes parts[5] the dialog text. Accept then
                                    // uses parts[1] and parts[4].
                                    parts = msg.split("\\:", 6);

                                    Intent i = new Intent(context, ConfirmDialog.class);
                                    i.putExtra("parts", parts);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_TEXT, parts[5]);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(i);
                                    continue;
                                }

                                // showDialog is false when the body was just stored as the MSISDN.
                                // The package check limits the notice to when this app's activity
                                // is on top.
                                if (showDialog && context.getString(R.string.app_package_name).equals(receiverPackageName))
                                {
                                    Intent i = new Intent(context, BackgroundDialog.class);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_TEXT, msg);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(i);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // Any routing failure, such as too few fields, falls back to showing
                            // the raw body. This path ignores showDialog and still requires the
                            // app to be in front.
                            Log.d("SmsReceiver", e.toString());

                            if (context.getString(R.string.app_package_name).equals(receiverPackageName))
                            {
                                Intent i = new Intent(context, BackgroundDialog.class);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_TEXT, msg);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(i);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Catches failures outside the per-sender routing, such as a null message map, a
            // missing action or an empty task list, and only logs them.
            Log.e("SmsReceiver", "ERROR : " + e);
        }
    }
}

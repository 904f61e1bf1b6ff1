package com.tordatra.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Base activity for the forms. It shares static message buffers, input filters, the contact picker
 * and the SMS or data send path. Subclasses inherit the locale update and the button binding done
 * in onResume.
 */
public class FormsActivity extends Activity {

	// Constants
	protected final static int REQUEST_PICK_CONTACT = 100;
	/**
	 * A REQUEST_RESCAN result restarts the scan only when its data carries the boolean extra
	 * "RESCAN" set to true.
	 */
	protected final static int REQUEST_SCAN = 101;
	protected final static int REQUEST_RESCAN = 102;

	/**
	 * These ids go to showDialog. onCreateDialog builds only DIALOG_CONFIRM and
	 * DIALOG_CONFIRM_DOWNLOAD; every other id goes to the superclass.
	 */
	protected final static int DIALOG_CONFIRM = 1;
	protected final static int DIALOG_INFO = 2;
	protected final static int DIALOG_CONFIRM_DOWNLOAD = 3;

	// Globals
	protected static String scannerPackage;
	/**
	 * This field is shared by all form activities and is set lazily by sendMessage and
	 * getLanguage.
	 */
	protected static SharedPreferences preferences;

	// Statics
	private static Activity currentActivity;
	private static Vibrator vibrator;

	/**
	 * These buffers are static, so every activity shares them. Call clearBuffers before filling
	 * dialogMessage so that a dialog never shows text left from an earlier one.
	 */
	protected final static StringBuilder messageBuffer = new StringBuilder();
	protected final static StringBuilder dialogMessage = new StringBuilder();
	protected final static StringBuilder extraBuffer = new StringBuilder();

	// Input filters
	protected final static InputFilter anyTextFilter = new PatternInputFilter("[\\S]*");
	protected final static InputFilter decimalFilter = new PatternInputFilter("[0-9]*+((\\.[0-9]{0,1})?)||(\\.)?");
	protected final static InputFilter alnumSymbolFilter = new PatternInputFilter("[a-zA-Z0-9_\\-\\.\\*#+&'@,]*");
	protected final static InputFilter alnumSymbolSpaceFilter = new PatternInputFilter("[a-zA-Z0-9_\\-\\.\\*#+&'@, ]*");
	protected final static InputFilter alphaFilter = new PatternInputFilter("[a-zA-Z]*");

	// Instance variables
	protected EditText inputField;
	protected Spanned linkText;
	PopupWindow menuPopup;
	Context context = this;

	// Other
	TextWatcher textWatcher = new MsisdnLengthWatcher(this);

	public FormsActivity() {
		super();
		// Each new instance replaces the static reference, so getCurrentActivity returns the most
		// recently constructed activity, not necessarily the visible one.
		currentActivity = this;
	}

	// Private methods
	private static String readStream(final InputStream is) {

		// The stream is decoded with the platform default charset. Every line, including the last,
		// gets a trailing "\n". On IOException, whatever was read so far is returned.
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		final StringBuilder sb = new StringBuilder();

		try {
			for (String line = null; (line = reader.readLine()) != null;) {
				sb.append(line + "\n");
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	// Protected static methods
	protected static void clearBuffers() {
		if (messageBuffer.length() > 0)
			messageBuffer.delete(0, messageBuffer.length());
		if (dialogMessage.length() > 0)
			dialogMessage.delete(0, dialogMessage.length());
		if (extraBuffer.length() > 0)
			extraBuffer.delete(0, extraBuffer.length());
	}

	// Private methods
	private void vibrate(long milliseconds) {
		// The Vibrator is looked up once and cached in a static field shared by all instances.
		if (vibrator == null)
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}

	/**
	 * Returns the response body as text. It returns null when the request throws or the response
	 * has no entity, and every exception is swallowed.
	 */
	private static String fetchUrl(final String url) {

		final HttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		final HttpGet httpget = new HttpGet(url);

		// Execute the request
		HttpResponse response;
		try {
			response = httpclient.execute(httpget);

			// Get hold of the response entity
			final HttpEntity entity = response.getEntity();

			// If the response does not enclose an entity, there is no need
			// to worry about connection release

			if (entity != null) {

				// Read the response body as a string
				InputStream instream = null;
				try {
					instream = entity.getContent();

					return readStream(instream);

				} finally {
					if (instream != null)
						instream.close();
				}

			}
		} catch (final Exception e) {
		}
		return null;
	}

	private void applyLanguage() {
		String lang = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("language_code", "en");

		Resources res = getBaseContext().getResources();

		// Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics();
		// The current configuration is copied so that only the locale changes. The "language_code"
		// key defaults to "en" here, while getLanguage reads a different key, "language".
		android.content.res.Configuration conf = new android.content.res.Configuration(res.getConfiguration());
		conf.locale = new Locale(lang);
		res.updateConfiguration(conf, dm);
	}

	private static Activity getCurrentActivity() {
		return currentActivity;
	}

	private static void doNothing() {
	}

	private void startScan() {
		// startActivityForResult throws when no activity handles the scan intent. In that case the
		// scanner package is recorded and a download confirmation dialog is shown.
		try {
			// Try turning on scanner
			final Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			startActivityForResult(intent, REQUEST_SCAN);
		} catch (final Exception e) {
			scannerPackage = "com.google.zxing.client.android";
			clearBuffers();
			dialogMessage.append(getResources().getString(R.string.confirmdownload));
			showDialog(DIALOG_CONFIRM_DOWNLOAD);
		}
	}

	private static String fetchBrew() {
		String result = null;
		try {
			result = fetchUrl("http://devbox.example:4567/brew");
		} catch (Exception e) {
		}
		return result;
	}

	private void bindHomeMoreButtons() {

		/*** Add menu functionality **/
		if (findViewById(R.id.home) != null) {
			((ImageButton) findViewById(R.id.home)).setOnClickListener(new OpenHomeOnClickListener(this));
		}
		if (findViewById(R.id.more) != null) {
			((ImageButton) findViewById(R.id.more)).setOnClickListener(new ShowMenuOnClickListener(this));
		}
	}

	private View.OnClickListener createMoreClickListener() {
		return new ShowMenuOnClickListener(this);
	}

	PopupWindow createPopupMenu() {
		menuPopup = new PopupWindow(this);

		final ArrayList<String> menuArray = new ArrayList<String>();
		menuArray.add("Settings");
		menuArray.add("Info");
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown, menuArray);

		final ListView lv = new ListView(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new MenuItemClickListener(this));

		final Display display = getWindowManager().getDefaultDisplay();
		final int popupWidth = display.getWidth();
		final int popupHeight = display.getHeight();

		menuPopup.setFocusable(true);
		// The popup is half the display width, and its height wraps the two menu entries.
		menuPopup.setWidth(popupWidth / 2);
		menuPopup.setHeight(LayoutParams.WRAP_CONTENT);
		menuPopup.setContentView(lv);

		return menuPopup;
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new MenuItemClickListener(this);
	}

	void dismissPopup() {
		if (menuPopup != null)
			menuPopup.dismiss();
	}

	protected final void showToast(final String s) {
		Toast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	/**
	 * Nothing is sent when the SIM is not ready. The "medium" preference defaults to "SMS"; any
	 * other value sends over data, and only when a data connection exists. The SMS path sends only
	 * command[0], so it needs at least one element.
	 */
	protected final void sendMessage(String... command) {
		// Check for SIM and credentials
		boolean simready = SmsSender.checkSimReady(this);
		// Stop and return if sim is not ready
		if (!simready)
			return;
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences.getString("medium", "SMS").equals("SMS")) {
			// Register first when no credentials are stored
			final String cre = "";
			// Since cre is empty, stored property 1 is what gets checked. When it is empty, the
			// SIM is verified and a REGIS message with the device fingerprint is sent first, then
			// the command.
			if (Base64Codec.isEmpty(cre.length() == 0 ? DatabaseHelper.getProperty(this, DatabaseHelper.INTEGER_MSISDN, "") : cre)) {
				DatabaseHelper.verifySimCard(this);
				SmsSender.sendSmsWithProgress(this, "REGIS " + DatabaseHelper.getDeviceFingerprint(this));
			}
			SmsSender.sendSmsWithProgress(this, command[0]);
		} else {
			if (HttpRequester.checkDataConnection(this))
				new ServerRequestTask(this).execute(command);
		}
	}

	public final String getLanguage() {
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The default comes from R.string.languagedefault, not from the locale set in onResume.
		return preferences.getString("language", getResources().getString(R.string.languagedefault));
	}

	protected final void pickContact() {

		final Intent intent = new Intent(android.content.Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// The phone_v2 type makes the picker return a phone data row, whose "data1" column holds
		// the number.
		intent.setType("vnd.android.cursor.dir/phone_v2");
		startActivityForResult(intent, REQUEST_PICK_CONTACT);
		return;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		String name = "";

		switch (requestCode) {
			case REQUEST_PICK_CONTACT:
				if (resultCode == RESULT_OK) {
					String pickedNumber = "";
					final List<String> numbers = new ArrayList<String>();

					Uri uriData = data.getData();
					Cursor cursor = managedQuery(uriData, null, null, null, null);

					// The first attempt reads "data1" and the display name from the returned row.
					// If that throws, the fallback queries every phone number of the contact by
					// the last path segment of the URI, but only when HAS_PHONE_NUMBER is "1".
					if (cursor.moveToFirst()) {
						try {
							String number = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
							numbers.add(number);
							name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						} catch (Exception e) {
							String id = uriData.getLastPathSegment();

							if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equals("1")) {

								Cursor pCur = null;
								try {
									pCur = managedQuery(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] { id }, null);
									int dataIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
									if (pCur.moveToFirst()) {
										while (!pCur.isAfterLast()) {
											String number = pCur.getString(dataIndex);
											numbers.add(number);
											pCur.moveToNext();
										}
									}
								} catch (Exception ee) {
								} finally {
									if (pCur != null) {
										pCur.close();
									}
								}
							}
						} finally {
							// This runs whichever lookup succeeded. Zero numbers shows a toast.
							// One number is used directly. Several numbers open a chooser whose
							// listener receives the array, and pickedNumber stays empty in that case.
							switch (numbers.size()) {
								case 0:
									Toast.makeText(getBaseContext(), getResources().getString(R.string.invalidcontact),
											Toast.LENGTH_SHORT).show();
									pickedNumber = "";
									break;
								case 1:
									pickedNumber = numbers.get(0);
									break;
								default:
									final CharSequence[] numbersArray = numbers.toArray(new String[numbers.size()]);
									final AlertDialog.Builder builder = new AlertDialog.Builder(this);
									builder.setTitle(name);
									builder.setItems(numbersArray, new SetNumberFromChoiceListener(this, numbersArray));
									final AlertDialog alert = builder.create();
									alert.show();
									pickedNumber = "";
									break;
							}
							// The watcher is removed before the programmatic setText so it doesn't
							// react to that text, then added back. It is removed only when an
							// earlier pick already set linkText.
							if (linkText != null)
								inputField.removeTextChangedListener(textWatcher);
							// The href keeps only the digits of the number, and the visible text
							// is the contact name. For example, "+93 70-123" becomes href
							// "9370123".
							linkText = Html.fromHtml("<a href=\"" + pickedNumber.replaceAll("[^0-9]", "") + "\">" + name + "</a>");
							// The length filter caps the field at the link's visible length, the
							// length of the name.
							inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(linkText.length()) });
							inputField.setText(linkText);
							inputField.addTextChangedListener(textWatcher);
						}
					}
				}
				break;
			case REQUEST_SCAN:
				DatabaseHelper.getProperty(this, 106, "");
				return;
			case REQUEST_RESCAN:
				if (data.getBooleanExtra("RESCAN", false))
					try {
						// Try turning on scanner
						final Intent intent = new Intent("com.google.zxing.client.android.SCAN");
						startActivityForResult(intent, REQUEST_SCAN);
					} catch (final Exception e) {
						scannerPackage = "com.google.zxing.client.android";
						clearBuffers();
						dialogMessage.append(getResources().getString(R.string.confirmdownload));
						showDialog(DIALOG_CONFIRM_DOWNLOAD);
					}
				return;
			default:
				break;
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// The message is read from dialogMessage when the dialog is created. Activity caches
		// managed dialogs by id, so Cancel and Back remove DIALOG_CONFIRM: it is built anew with
		// the current message each time it is shown.
		AlertDialog dialog;
		AlertDialog.Builder builder;
		switch (id) {
			case DIALOG_CONFIRM:
				/*** Build alert dialog properties **/
				builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.notify);
				builder.setMessage(dialogMessage.toString());

				builder.setPositiveButton(R.string.ok, new OpenPasswordOnClickListener(this, this));
				final RemoveDialogOnClickListener remove = new RemoveDialogOnClickListener(this, this);
				builder.setNegativeButton(R.string.cancel, remove);
				builder.setOnCancelListener(remove);
				dialog = builder.create();
				dialog.show();
				// Fonts are applied after show() because the dialog's message view is looked up
				// through the shown dialog.
				FontApplier.applyFonts(this, dialog.findViewById(android.R.id.message).getRootView());
				return dialog;

			case DIALOG_CONFIRM_DOWNLOAD:
				builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.notify);
				builder.setMessage(dialogMessage.toString());

				builder.setPositiveButton(android.R.string.yes, new ConfirmYesListener(this));
				builder.setNegativeButton(android.R.string.no, new RemoveDialogOnClickListener(this, this));
				dialog = builder.create();
				dialog.show();
				FontApplier.applyFonts(this, dialog.findViewById(android.R.id.message).getRootView());
				return dialog;
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// This repeats the locale update on every resume, so a changed "language_code" takes
		// effect when the activity comes back.
		String lang = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("language_code", "en");

		Resources res = getBaseContext().getResources();

		// Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics();
		android.content.res.Configuration conf = new android.content.res.Configuration(res.getConfiguration());
		conf.locale = new Locale(lang);
		res.updateConfiguration(conf, dm);

		/** Attach listeners to home and more buttons. **/

		/*** Add menu functionality **/
		if (findViewById(R.id.home) != null) {
			((ImageButton) findViewById(R.id.home)).setOnClickListener(new OpenHomeOnClickListener(this));
		}
		// The buttons are bound only when the current layout contains them.
		if (findViewById(R.id.more) != null) {
			((ImageButton) findViewById(R.id.more)).setOnClickListener(new ShowMenuOnClickListener(this));
		}

	}

	@Override
	public void setContentView(final int layoutResID) {
		super.setContentView(layoutResID);
		// Fonts are applied to the whole content root, and only for layouts that have a titlebar.
		if (findViewById(R.id.titlebar) != null)
			FontApplier.applyFonts(this, findViewById(R.id.titlebar).getRootView());
	}

	@Override
	public void setContentView(final View view) {
		super.setContentView(view);
		FontApplier.applyFonts(this, view);
	}

}

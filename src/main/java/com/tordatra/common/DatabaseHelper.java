/*
 * Keeps the app's local SQLite data (encrypted properties, message history, beneficiaries,
 * shopping cart rows and downloaded merchant menus) behind static methods that each open the
 * database, do one job and close it again in a finally block. setupDatabase must run first: it
 * rebuilds the tables when the stored app version differs, records the new version and then calls
 * verifySimCard. verifySimCard also fills the shared telephonyManager field, which
 * getDeviceFingerprint reads. Reads return defaults, empty arrays or null instead of throwing, and
 * writes report success as a boolean.
 */
package com.tordatra.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Local database helper
 * 
 */
public final class DatabaseHelper {
	// database name
	private static final String dbname = "mcomm";

	// tables
	private static final String TBLPROPERTIES = "TBLPROPERTIES";
	private static final String TBLHISTORY = "TBLHISTORY";
	private static final String TBLBENEFICIARIES = "TBLBENEFICIARIES";
	/**
	 * Cart rows are matched by the BARCODE and MERCHANT pair in the barcode-based helpers, and by
	 * PKEY in updateCartItemByKey.
	 */
	private static final String TBLSHOPCART = "TBLSHOPCCART";
	private static final String TBLSHOPMENU = "TBLSHOPPINGMENU";
	/**
	 * Holds one VERSION row per merchant; syncMerchantMenu reads it to build the update request
	 * and replaces it after a download.
	 */
	private static final String TBLSHOPPINGMENUVERSION = "TBLSHOPPINGMENUVERSION";

	// columns
	private static final String PKEY = "PKEY";
	private static final String VALUE = "VALUE";
	private static final String DATETIME = "DATETIME";
	private static final String MESSAGE = "MESSAGE";
	private static final String DISPLAYNAME = "DISPLAYNAME";
	private static final String FIRSTNAME = "FIRSTNAME";
	private static final String LASTNAME = "LASTNAME";
	private static final String IDNUMBER = "IDNUMBER";
	private static final String COUNTRY = "COUNTRY";
	private static final String CITY = "CITY";
	private static final String ADDRESS = "ADDRESS";
	private static final String BANK = "BANK";
	private static final String BANKBRANCH = "BANKBRANCH";
	private static final String ACCOUNTNUMBER = "ACCOUNTNUMBER";
	private static final String CONTACTNUMBER = "CONTACTNUMBER";
	private static final String NAME = "NAME";
	private static final String DETAILS = "DETAILS";
	private static final String BARCODE = "BARCODE";
	private static final String STOCK = "STOCK";
	private static final String QUANTITY = "QUANTITY";
	private static final String PRICE = "PRICE";
	private static final String MERCHANT = "MERCHANT";
	/**
	 * ID, PARENTID, BARCODE, IMAGE, DESCRIPTION, PRICE and TITLE also serve as JSON keys when
	 * syncMerchantMenu parses a downloaded menu.
	 */
	private static final String ID = "ID";
	private static final String PARENTID = "PARENTID";
	private static final String DESCRIPTION = "DESCRIPTION";
	private static final String IMAGE = "IMAGE";
	private static final String TITLE = "TITLE";
	private static final String VERSION = "VERSION";

	// menu json keys
	private static final String MENUVERSION = "MENUVERSION";
	/**
	 * The menu JSON carries the product name under this key, and it is stored in the NAME column.
	 */
	private static final String PRODUCTNAME = "PRODUCTNAME";

	// property keys
	public static final int INTEGER_MSISDN = 1;
	/**
	 * The PKEY in TBLPROPERTIES under which verifySimCard saves the device fingerprint it compares
	 * against.
	 */
	private static final int INTEGER_IMFM = 2;
	/**
	 * addHistory reads this key as the number of history rows to keep, with "100" as its default.
	 */
	public static final int INTEGER_ITEMSINHISTORY = 3;
	/**
	 * setupDatabase compares the value under this key with the app_version_code resource to decide
	 * whether to drop the tables.
	 */
	public static final int INTEGER_APPVERSION = 7;

	// menu update service
	private static final String downloadurl = "http://203.0.113.10:9099/SHOP_WEBSERVICE/DownloadUpdate.php";
	/**
	 * Passed with downloadurl and ns to HttpRequester.callSoapMethod, together with the method
	 * name CheckUpdate.
	 */
	private static final String soapaction = "http://tempuri.org/CheckUpdate";
	private static final String ns = "http://tempuri.org/";

	// menu statements
	private static final String sql_deletemenu = "DELETE FROM TBLSHOPPINGMENU WHERE MERCHANT = ?";
	/**
	 * The nine placeholders are bound in order as merchant name, then the JSON values ID,
	 * PARENTID, PRODUCTNAME, BARCODE, IMAGE, DESCRIPTION, PRICE and TITLE.
	 */
	private static final String sql_insertmenu = "INSERT INTO TBLSHOPPINGMENU(MERCHANT,ID,PARENTID,NAME,BARCODE,IMAGE,DESCRIPTION,PRICE,TITLE) VALUES(?,?,?,?,?,?,?,?,?);";
	private static final String sql_deletemenuversion = "DELETE FROM TBLSHOPPINGMENUVERSION WHERE MERCHANT = ?;";
	private static final String sql_insertmenuversion = "INSERT INTO TBLSHOPPINGMENUVERSION (MERCHANT,VERSION) VALUES(?,?);";

	// telephony manager, set by verifySimCard
	public static TelephonyManager telephonyManager = null;

	// first cart row matching barcode and merchant
	private static String[] getCartItemByBarcode(Context con, String barcode, String merchant) {
		// The result has seven values in the order PKEY, NAME, DETAILS, STOCK, PRICE, QUANTITY,
		// BARCODE, which differs from the order getCartItemsByMerchant uses.
		String[] rv = null;
		String[] cols = new String[] { PKEY, NAME, DETAILS, STOCK, PRICE, QUANTITY, BARCODE };
		String selection = BARCODE + " = ? AND " + MERCHANT + " = ?";
		String[] selectionArgs = new String[] { barcode, merchant };
		String sortOrder = BARCODE + " ASC";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = openDatabase(con);
			cursor = db.query(TBLSHOPCART, cols, selection, selectionArgs, null, null, sortOrder, "");
			ArrayList<String> list = new ArrayList<String>();
			if (cursor != null) {
				if (cursor.moveToNext()) {
					// Only the first matching row is read, so any duplicate barcode rows for the
					// same merchant are ignored.
					for (int i = 0; i < 7; i++) {
						list.add(cursor.getString(i));
					}
				}
			}

			// No match yields an empty array, while an exception yields null, so callers must
			// check for both.
			rv = list.toArray(new String[list.size()]);
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	// first column of first row, or the given default
	private static String queryString(Context con, String sql, String rv, String[] args) {
		// Starts from the caller's default rv and replaces it only when a first row exists, so an
		// empty result or any failure returns the default unchanged.
		String value = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			// query db
			cursor = db.rawQuery(sql, args);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					value = cursor.getString(0);
					rv = value;
				}
			}
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	private static String queryStringValue(Context cxt, String sql, String value) {
		// Same as queryString with no bind arguments, so the SQL must not contain placeholders.
		String rv = queryString(cxt, sql, value, null);
		return rv;
	}

	// all columns of the first row
	private static String[] queryFirstRow(Context con, String sql, String[] args) {
		// Unlike the cart and beneficiary getters, this never returns null: no row or an exception
		// both end in an empty array.
		String[] rv = null;
		String value = null;
		ArrayList<String> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			// query db
			cursor = db.rawQuery(sql, args);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					list = new ArrayList<String>();
					int i = 0;
					int c = cursor.getColumnCount();
					while (i < c) {
						value = cursor.getString(i);
						list.add(value);
						i++;
					}

					rv = list.toArray(new String[0]);
				}
			}
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		if (rv != null) {
			return rv;
		}
		else {
			return new String[0];
		}
	}

	// all columns of all rows
	private static String[][] queryTable(Context con, String sql, String[] args) {
		// Each inner array is one row with every column as a string, for example two rows of three
		// columns give a 2 by 3 array.
		String[][] rv = null;
		String value = null;
		ArrayList<String[]> rows = null;
		ArrayList<String> row = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			// query db
			cursor = db.rawQuery(sql, args);
			if (cursor != null) {
				rows = new ArrayList<String[]>();
				while (cursor.moveToNext()) {
					row = new ArrayList<String>();
					int i = 0;
					int c = cursor.getColumnCount();
					while (i < c) {
						value = cursor.getString(i);
						row.add(value);
						i++;
					}

					rows.add(row.toArray(new String[0]));
				}

				// If the cursor is null or an exception occurs, rv stays null and the caller gets
				// an empty 0 by 0 array instead.
				rv = rows.toArray(new String[0][]);
			}
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		if (rv != null) {
			return rv;
		}
		else {
			return new String[0][0];
		}
	}

	// first column of all rows
	private static String[] queryColumn(Context con, String sql, String[] args) {
		// Collects column 0 of every row, in the order the SQL returns them.
		String[] rv = null;
		String value = null;
		ArrayList<String> list = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			// query db
			cursor = db.rawQuery(sql, args);
			if (cursor != null) {
				list = new ArrayList<String>();
				while (cursor.moveToNext()) {
					value = cursor.getString(0);
					list.add(value);
				}

				rv = list.toArray(new String[0]);
			}
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}

		finally {
			closeResources(db, cursor);
		}

		if (rv != null) {
			return rv;
		}
		else {
			return new String[0];
		}
	}

	// close db and cursor
	private static void closeResources(SQLiteDatabase db, Cursor cursor) {
		// The cursor is closed before the database it reads from.
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
	}

	private static SQLiteDatabase openDatabase(Context c) {
		// Every helper opens its own handle this way and closes it in finally, so no connection is
		// kept between calls.
		return c.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
	}

	private static void closeDatabase(SQLiteDatabase db) {
		closeResources(db, null);
	}

	// recreate tables when the app version changed, then verify sim card
	public static void setupDatabase(Context c) {
		// On a fresh install the properties table does not exist yet, so getProperty catches the
		// error and returns "0". That differs from the version resource, so the drops run
		// harmlessly before the tables are created.
		if (!getProperty(c, INTEGER_APPVERSION, "0").equals(c.getResources().getString(R.string.app_version_code))) {
			SQLiteDatabase db = null;
			try {
				db = openDatabase(c);
				db.execSQL("DROP TABLE IF EXISTS " + TBLPROPERTIES + ";");
				db.execSQL("DROP TABLE IF EXISTS " + TBLHISTORY + ";");
				db.execSQL("DROP TABLE IF EXISTS " + TBLBENEFICIARIES + ";");
				db.execSQL("DROP TABLE IF EXISTS " + TBLSHOPCART + ";");
				db.execSQL("DROP TABLE IF EXISTS " + TBLSHOPMENU + ";");
			}
			catch (Exception ex) {
				Log.e("Error", "Error", ex);
			}
			finally {
				closeDatabase(db);
			}
		}
		SQLiteDatabase db = null;
		try {
			db = openDatabase(c);
			// CREATE TABLE IF NOT EXISTS leaves existing tables and their rows in place when the
			// version matched and nothing was dropped.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TBLPROPERTIES + "(" + PKEY + " INTEGER NOT NULL PRIMARY KEY, " + VALUE + " TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TBLHISTORY + "(" + PKEY + " INTEGER NOT NULL PRIMARY KEY ASC AUTOINCREMENT, " + DATETIME
					+ " INTEGER, " + MESSAGE + " TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TBLBENEFICIARIES + "(" + PKEY + " INTEGER NOT NULL PRIMARY KEY ASC AUTOINCREMENT, " + DISPLAYNAME
					+ " TEXT, " + FIRSTNAME + " TEXT, " + LASTNAME + " TEXT, " + IDNUMBER + " TEXT, " + COUNTRY + " TEXT, " + CITY + " TEXT, " + ADDRESS
					+ " TEXT, " + BANK + " TEXT, " + BANKBRANCH + " TEXT, " + ACCOUNTNUMBER + " TEXT, " + CONTACTNUMBER + " TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TBLSHOPCART + "(" + PKEY + " INTEGER NOT NULL PRIMARY KEY ASC AUTOINCREMENT, " + NAME
					+ " TEXT, " + DETAILS + " TEXT, " + BARCODE + " TEXT, " + STOCK + " TEXT, " + QUANTITY + " TEXT, " + PRICE + " TEXT," + MERCHANT
					+ " TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TBLSHOPMENU + "(" + PKEY + " INTEGER NOT NULL PRIMARY KEY ASC AUTOINCREMENT, " + MERCHANT + " TEXT,"
					+ ID + " INTEGER NOT NULL, " + PARENTID + " INTEGER NOT NULL, " + NAME + " TEXT, " + DESCRIPTION + " TEXT, " + BARCODE + " TEXT, "
					+ IMAGE + " TEXT, " + PRICE + " TEXT, " + TITLE + " TEXT);");
			// The menu version table is not among the tables dropped above, so stored menu
			// versions survive a version change.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TBLSHOPPINGMENUVERSION + "(" + PKEY + " INTEGER NOT NULL PRIMARY KEY ASC AUTOINCREMENT, " + MERCHANT
					+ " TEXT, " + VERSION + " TEXT);");
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}
		// the tables now belong to this version, so the next start keeps them
		setProperty(c, INTEGER_APPVERSION, c.getResources().getString(R.string.app_version_code));

		// verify sim card
		verifySimCard(c);
	}

	/**
	 * Returns true when the current fingerprint matches the saved one or none was saved yet.
	 * Returns false after showing a blocking dialog when they differ. Because setupDatabase drops
	 * TBLPROPERTIES on a version change, the saved fingerprint is gone then, and the first-run
	 * branch clears user data again.
	 */
	public static boolean verifySimCard(Context c) {
		boolean rv = true;
		// get telephone manager
		if (telephonyManager == null) {
			// Cached in the static field so getDeviceFingerprint, which reads it directly, works
			// after this first call.
			telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		}

		// current device fingerprint and the saved one
		String im = getDeviceFingerprint(c);
		String sim = getProperty(c, INTEGER_IMFM, "");
		// An exact string comparison, so a change in any of the four joined parts counts as a
		// different SIM.
		if (im.equals(sim)) {
			// same sim
			rv = true;
		}
		else {
			// check if sim was not set
			if (Base64Codec.isEmpty(sim)) {
				// clear all data
				clearUserData(c);
				// save sim
				setProperty(c, INTEGER_IMFM, im);

				// The MSISDN property is reset to empty only when the mobilemsisdn string resource
				// is empty.
				if (Base64Codec.isEmpty(c.getString(R.string.mobilemsisdn))) {
					setProperty(c, INTEGER_MSISDN, "");
				}

				rv = true;
			}
			else {
				// show dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(c);
				builder.setTitle(R.string.notify);
				builder.setMessage(R.string.differentsim);
				// The dialog is not cancelable, so the user must pick restart or exit. c has to be
				// a context that can show a dialog.
				builder.setPositiveButton(android.R.string.yes, new RestartClickListener(c));
				builder.setNegativeButton(android.R.string.no, new ExitClickListener());
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.show();
				// The message view is looked up after show(), so its root view exists when fonts
				// are applied.
				FontApplier.applyFonts(c, dialog.findViewById(android.R.id.message).getRootView());

				rv = false;
			}
		}

		return rv;
	}

	private static Bitmap placeholderBitmap() {
		return null;
	}

	// load image from gallery
	public static Bitmap loadImageBitmap(Activity activity, String item) {
		// if item is null or empty no loading is done
		if (!Base64Codec.isEmpty(item)) {
			// try to load image from gallery
			String[] projection = { MediaStore.Images.Media.DATA };
			// A LIKE pattern wrapped in % matches any stored file path that contains item
			// anywhere.
			String selection = MediaStore.Images.Media.DATA + " LIKE ?";
			String[] selectionArgs = { "%" + item + "%" };

			// Matches are ordered by _ID, so the first row read is the match with the lowest id.
			Cursor cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media._ID);

			try {
				// Decodes the path of the first gallery match. With no match it treats item itself
				// as a Uri string. Any exception, including a null cursor, falls through to the
				// blank drawable below.
				if (cursor.moveToFirst()) {
					// load image
					return it.sephiroth.android.library.imagezoom.utils.DecodeUtils.decode(activity, Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))));
				}
				else {
					return it.sephiroth.android.library.imagezoom.utils.DecodeUtils.decode(activity, Uri.parse(item));
				}
			}
			catch (Exception ex) {
			}
		}

		// Reached for a null or empty item and after any decoding failure.
		return BitmapFactory.decodeResource(activity.getResources(), R.drawable.blank);
	}

	// drop all tables
	private static void dropTables(Context c) {
		// Drops the same five tables as setupDatabase and leaves the menu version table in place.
		SQLiteDatabase db = null;
		try {
			db = openDatabase(c);
			db.execSQL("DROP TABLE IF EXISTS " + TBLPROPERTIES + ";");
			db.execSQL("DROP TABLE IF EXISTS " + TBLHISTORY + ";");
			db.execSQL("DROP TABLE IF EXISTS " + TBLBENEFICIARIES + ";");
			db.execSQL("DROP TABLE IF EXISTS " + TBLSHOPCART + ";");
			db.execSQL("DROP TABLE IF EXISTS " + TBLSHOPMENU + ";");
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}
	}

	// delete all saved user data
	static void clearUserData(Context c) {
		SQLiteDatabase db = null;
		try {
			// Only history, beneficiaries and cart rows are deleted. Properties, including the
			// saved fingerprint, and stored menus are kept.
			db = openDatabase(c);
			// delete all records
			db.delete(TBLHISTORY, null, null);
			db.delete(TBLBENEFICIARIES, null, null);
			db.delete(TBLSHOPCART, null, null);
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}
	}

	// remove all cart items
	private static boolean clearCart(Context con) {
		// Deletes cart rows for every merchant, not just one. Returns false only when the delete
		// throws.
		boolean rv = true;
		SQLiteDatabase db = null;
		try {
			db = openDatabase(con);
			// delete all records
			db.delete(TBLSHOPCART, null, null);
		}
		catch (Exception ex) {
			rv = false;
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	// store an encrypted property value
	public static boolean setProperty(Context cxt, int key, String value) {
		boolean rv = false;
		SQLiteDatabase db = null;
		try {
			byte[] buffer = null;
			// The value goes from UTF-8 bytes to symmetricEncrypt to Base64 text before storage,
			// and getProperty reverses these steps in the opposite order. A null value throws
			// here, is logged and gives false.
			byte[] raw = value.getBytes("UTF-8");
			buffer = PayloadCipher.symmetricEncrypt(raw);
			db = openDatabase(cxt);
			// new value contentvalues
			ContentValues contentValues = new ContentValues();
			contentValues.put(VALUE, Base64Codec.encodeBase64(buffer));
			contentValues.put(PKEY, key);
			// update property
			int count = db.update(TBLPROPERTIES, contentValues, PKEY + " = ?", new String[] { Integer.toString(key) });

			long id = -1;
			// Works as an upsert: when no row has this key the update count is 0, so the row is
			// inserted with PKEY set explicitly.
			if (count != 1) {
				id = db.insert(TBLPROPERTIES, null, contentValues);
			}

			// Success means exactly one row was updated, or the insert returned a row id other
			// than -1.
			if ((count == 1) || (id != -1))
				rv = true;
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	// read and decrypt a property value, or the given default
	public static String getProperty(Context cxt, int key, String rv) {
		String value = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(cxt);
			// query db
			cursor = db.rawQuery("SELECT " + VALUE + " FROM " + TBLPROPERTIES + " WHERE " + PKEY + " = ?", new String[] { Integer.toString(key) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// A stored value that fails Base64 decoding, decryption or UTF-8 conversion
					// throws, is logged and leaves the caller's default as the result.
					byte[] buffer = Base64Codec.decodeBase64(cursor.getString(0));
					byte[] raw = null;
					raw = PayloadCipher.symmetricDecrypt(buffer);
					value = new String(raw, "UTF-8");
					rv = value;
				}
			}
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	// history as message and formatted date pairs, newest first
	public static String[] getHistory(Context cxt) {
		String[] rv = null;
		SQLiteDatabase db = null;
		// Timestamps are formatted as hour and minute, then day, month abbreviation and year, with
		// US month names whatever the device locale is.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm, dd MMM yyyy", Locale.US);
		String[] cols = new String[] { MESSAGE, DATETIME };
		// Sorting by PKEY descending puts the newest entry first, because the key autoincrements
		// with each insert.
		String sortOrder = PKEY + " DESC";
		Cursor cursor = null;

		try {
			db = openDatabase(cxt);
			// query db
			cursor = db.query(TBLHISTORY, cols, null, null, null, null, sortOrder, "");
			ArrayList<String> list = new ArrayList<String>();

			while ((cursor != null) && (cursor.moveToNext())) {
				list.add(cursor.getString(0));
				// Each row adds two entries, so the array alternates message and formatted date.
				// Entry 2k is the k-th message and entry 2k+1 is its date.
				list.add(formatter.format(new Date(cursor.getLong(1))));
			}

			// Returns an empty array when there is no history and null when the query throws.
			rv = list.toArray(new String[list.size()]);
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	// add a history entry and trim to the configured count
	public static boolean addHistory(Context c, String item) {
		String sql = "";
		boolean rv = true;
		// The limit is read before the database is opened here, because getProperty opens and
		// closes its own handle.
		String ids = getProperty(c, INTEGER_ITEMSINHISTORY, "100");
		SQLiteDatabase db = null;
		try {
			db = openDatabase(c);
			// contentValues
			ContentValues contentValues = new ContentValues();
			contentValues.put(MESSAGE, item);
			contentValues.put(DATETIME, System.currentTimeMillis());
			// insert values
			long result = db.insert(TBLHISTORY, null, contentValues);
			// Trimming runs only for a non-empty positive limit. A non-numeric stored value makes
			// Integer.valueOf throw, so the method returns false even though the row was already
			// inserted.
			if (!Base64Codec.isEmpty(ids) && (Integer.valueOf(ids) > 0)) {
				// The subquery skips the newest N keys and LIMIT -1 returns all the rest, so only
				// the newest N rows survive. For example, with N = 3 and keys 1 to 4, OFFSET 3
				// selects key 1 for deletion.
				sql = "DELETE FROM " + TBLHISTORY + " WHERE " + PKEY + " IN (SELECT " + PKEY + " FROM " + TBLHISTORY + " ORDER BY " + PKEY
						+ " DESC LIMIT -1 OFFSET ?)";
				db.execSQL(sql, new String[] { ids });
			}
			// Only the insert result decides success; a trim that deletes nothing is not a
			// failure.
			if (result == -1) {
				rv = false;
			}
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
			rv = false;
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	// device id, sim serial, subscriber id and android id joined by dashes
	public static String getDeviceFingerprint(Context c) {
		String rv = "";
		String deviceid = "";
		String simid = "";
		String subid = "";
		String androidid = "";

		// Needs telephonyManager set by verifySimCard first, or this line throws a
		// NullPointerException.
		deviceid = telephonyManager.getDeviceId();
		simid = telephonyManager.getSimSerialNumber();
		subid = telephonyManager.getSubscriberId();

		androidid = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Joins the four parts with dashes as deviceid-simid-subid-androidid. A null part becomes
		// the text "null" through string concatenation, and the whole string is still compared.
		rv = deviceid + "-" + simid + "-" + subid + "-" + androidid;

		return rv;
	}

	/**
	 * Display names sorted ascending. Returns an empty array when there are none and null on
	 * error.
	 */
	public static String[] getBeneficiaryNames(Context c) {
		String[] rv = null;
		SQLiteDatabase db = null;
		String[] cols = new String[] { DISPLAYNAME };
		String sortOrder = DISPLAYNAME + " ASC";
		Cursor cursor = null;

		try {
			db = openDatabase(c);
			// query db
			cursor = db.query(TBLBENEFICIARIES, cols, null, null, null, null, sortOrder, "");

			ArrayList<String> list = new ArrayList<String>();

			while ((cursor != null) && (cursor.moveToNext())) {
				list.add(cursor.getString(0));
			}

			rv = list.toArray(new String[list.size()]);
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	public static String[] getBeneficiary(Context con, String displayname) {
		String[] rv = null;
		String[] cols = new String[] { PKEY, DISPLAYNAME, FIRSTNAME, LASTNAME, IDNUMBER, COUNTRY, CITY, ADDRESS, BANK, BANKBRANCH, ACCOUNTNUMBER,
				CONTACTNUMBER };
		String selection = DISPLAYNAME + " = ?";
		String[] selectionArgs = new String[] { displayname };
		String sortOrder = DISPLAYNAME + " ASC";
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			cursor = db.query(TBLBENEFICIARIES, cols, selection, selectionArgs, null, null, sortOrder, "");
			ArrayList<String> list = new ArrayList<String>();
			if (cursor != null) {
				if (cursor.moveToNext()) {
					// Copies all twelve selected columns of the first row with this display name,
					// starting with PKEY, so later rows with the same name are not returned.
					for (int i = 0; i < 12; i++) {
						list.add(cursor.getString(i));
					}
				}
			}

			// An unknown name yields an empty array, not null.
			rv = list.toArray(new String[list.size()]);
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	// update beneficiary by key, insert when not found
	public static boolean saveBeneficiary(Context cxt, String pkey, String displayname, String firstname, String lastname, String idnumber,
			String country, String city, String address, String bank, String bankbranch, String accountnumber, String contactnumber) {
		boolean rv = false;
		SQLiteDatabase db = null;
		try {
			db = openDatabase(cxt);
			// new value contentvalues
			ContentValues contentValues = new ContentValues();
			contentValues.put(DISPLAYNAME, displayname);
			contentValues.put(FIRSTNAME, firstname);
			contentValues.put(LASTNAME, lastname);
			contentValues.put(IDNUMBER, idnumber);
			contentValues.put(COUNTRY, country);
			contentValues.put(CITY, city);
			contentValues.put(ADDRESS, address);
			contentValues.put(BANK, bank);
			contentValues.put(BANKBRANCH, bankbranch);
			contentValues.put(ACCOUNTNUMBER, accountnumber);
			contentValues.put(CONTACTNUMBER, contactnumber);
			// update beneficiary
			int count = db.update(TBLBENEFICIARIES, contentValues, PKEY + " = ?", new String[] { pkey });

			// An unknown or null pkey updates nothing, so a new row is inserted with a fresh
			// autoincrement key. Any count other than exactly one also leads to an insert.
			long id = -1;
			if (count != 1) {
				id = db.insert(TBLBENEFICIARIES, null, contentValues);
			}

			if ((count == 1) || (id != -1))
				rv = true;
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	public static boolean deleteBeneficiary(Context con, String displayname) {
		boolean rv = false;
		SQLiteDatabase db = null;

		try {
			db = openDatabase(con);
			// Deletes every row with this display name. Returns true when at least one row was
			// removed.
			if (db.delete(TBLBENEFICIARIES, DISPLAYNAME + " = ?", new String[] { displayname }) > 0) {
				rv = true;
			}
		}
		catch (Exception exc) {
			Log.e("Error", "Error", exc);
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	// download the merchant's menu and replace the stored one
	private static boolean syncMerchantMenu(Context cxt, String merchantname) {
		boolean rv = false;
		SQLiteDatabase db = null;
		String menuversion = "0";
		try {
			// Reads the stored version through its own connection before this method opens its
			// handle. A merchant with no version row sends "0".
			menuversion = queryString(cxt, "SELECT VERSION FROM TBLSHOPPINGMENUVERSION WHERE MERCHANT = ?;", "0", new String[] { merchantname });
			db = openDatabase(cxt);

			// request parameters
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("merchantName", merchantname);
			params.put("menuVersion", menuversion);

			// request menu update
			String input = (String) HttpRequester.callSoapMethod(cxt, downloadurl, soapaction, ns, "CheckUpdate", params);

			// A parse failure here throws before any delete runs, so the stored menu is kept and
			// the Toast path returns false.
			JSONArray json = new JSONArray("[" + input + "]}");
			// delete the merchant's menu
			db.execSQL(sql_deletemenu, new Object[] { merchantname });
			// Walks the array from last to first, so the MENUVERSION left in menuversion after the
			// loop comes from index 0. An empty array keeps the version read earlier.
			for (int i = json.length() - 1; i >= 0; i--) {
				// parse json object
				JSONObject jObject = json.getJSONObject(i);
				// A missing key makes getString throw. Rows already deleted and inserted in this
				// call are not rolled back, because no transaction is used.
				menuversion = jObject.getString(MENUVERSION);
				db.execSQL(sql_insertmenu, new String[] { merchantname, jObject.getString(ID), jObject.getString(PARENTID), jObject.getString(PRODUCTNAME),
						jObject.getString(BARCODE), jObject.getString(IMAGE), jObject.getString(DESCRIPTION), jObject.getString(PRICE),
						jObject.getString(TITLE) });
			}

			// Deleting before inserting keeps at most one version row per merchant.
			db.execSQL(sql_deletemenuversion, new Object[] { merchantname });
			db.execSQL(sql_insertmenuversion, new Object[] { merchantname, menuversion });

			rv = true;
		}
		catch (Exception ex) {
			// show error msg
			Toast.makeText(cxt, "Failed to connect", Toast.LENGTH_SHORT).show();
			rv = false;
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	/**
	 * Returns a flat array with seven values per row in the order PKEY, NAME, DETAILS, BARCODE,
	 * STOCK, PRICE, QUANTITY. Two items give 14 entries, with item j at indexes 7j to 7j+6.
	 * Returns null on error.
	 */
	private static String[] getCartItemsByMerchant(Context con, String merchant) {
		String[] rv = null;
		String[] cols = new String[] { PKEY, NAME, DETAILS, BARCODE, STOCK, PRICE, QUANTITY };
		String selection = MERCHANT + " = ?";
		String[] selectionArgs = new String[] { merchant };
		String sortOrder = PKEY + " ASC";
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			cursor = db.query(TBLSHOPCART, cols, selection, selectionArgs, null, null, sortOrder, "");
			ArrayList<String> list = new ArrayList<String>();

			while ((cursor != null) && (cursor.moveToNext())) {
				for (int i = 0; i < 7; i++) {
					list.add(cursor.getString(i));
				}
			}

			rv = list.toArray(new String[list.size()]);
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = null;
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	private static int countCartItems(Context con, String merchant) {
		int rv = 0;
		// Returns the row count for this merchant, or 0 when the query fails.
		String[] cols = new String[] { "COUNT(*)" };
		String selection = MERCHANT + " = ?";
		String[] selectionArgs = new String[] { merchant };
		String sortOrder = PKEY + " ASC";
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = openDatabase(con);
			cursor = db.query(TBLSHOPCART, cols, selection, selectionArgs, null, null, sortOrder, "");
			if ((cursor != null) && (cursor.moveToNext())) {
				rv = cursor.getInt(0);
			}
		} catch (Exception exc) {
			Log.e("Error", "Error", exc);
			rv = 0;
		}
		finally {
			closeResources(db, cursor);
		}

		return rv;
	}

	// update the merchant's cart item by barcode, insert when not found
	private static boolean saveCartItemByBarcode(Context cxt, String productname, String details, String barcode, String stock, String price,
			String quantity, String merchant) {
		boolean rv = false;
		long id = -1;
		SQLiteDatabase db = null;
		try {
			db = openDatabase(cxt);
			// new value contentvalues
			ContentValues contentValues = new ContentValues();
			contentValues.put(NAME, productname);
			contentValues.put(DETAILS, details);
			contentValues.put(STOCK, stock);
			contentValues.put(PRICE, price);
			contentValues.put(QUANTITY, quantity);
			contentValues.put(MERCHANT, merchant);
			// update cart item
			int count = db.update(TBLSHOPCART, contentValues, BARCODE + " = ? AND " + MERCHANT + " = ?", new String[] { barcode, merchant });

			// BARCODE is added only for the insert, because the update matched on barcode and
			// merchant and leaves that value as it is. Any count other than exactly one, including
			// several duplicate rows, also leads to an insert.
			if (count != 1) {
				contentValues.put(BARCODE, barcode);
				// id of inserted record
				id = db.insert(TBLSHOPCART, null, contentValues);
			}

			if ((count == 1) || (id != -1)) {
				rv = true;
			}
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	/**
	 * Removes every row with this barcode and merchant pair. Returns true even when nothing
	 * matched, and false only when the delete throws.
	 */
	private static boolean deleteCartItem(Context cxt, String barcode, String merchantname) {
		boolean rv = true;
		SQLiteDatabase db = null;
		try {
			db = openDatabase(cxt);
			// run sql statement
			db.delete(TBLSHOPCART, BARCODE + " = ? AND " + MERCHANT + " = ?", new String[] { barcode, merchantname });
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
			rv = false;
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

	// update cart item by key, insert when not found
	private static boolean updateCartItemByKey(Context cxt, String pkey, String productname, String details, String barcode, String stock, String price,
			String quantity, String merchant) {
		boolean rv = false;
		long id = -1;
		SQLiteDatabase db = null;
		try {
			db = openDatabase(cxt);
			// new value contentvalues
			ContentValues contentValues = new ContentValues();
			contentValues.put(NAME, productname);
			contentValues.put(DETAILS, details);
			contentValues.put(BARCODE, barcode);
			contentValues.put(STOCK, stock);
			contentValues.put(PRICE, price);
			contentValues.put(QUANTITY, quantity);
			contentValues.put(MERCHANT, merchant);
			// update cart item
			int count = db.update(TBLSHOPCART, contentValues, PKEY + " = ?", new String[] { pkey });

			// Unlike saveCartItemByBarcode, the barcode is in the values already, so the update
			// may change it. An unknown pkey inserts a new row.
			if (count != 1) {
				id = db.insert(TBLSHOPCART, null, contentValues);
			}

			if ((count == 1) || (id != -1)) {
				rv = true;
			}
		}
		catch (Exception ex) {
			Log.e("Error", "Error", ex);
		}
		finally {
			closeDatabase(db);
		}

		return rv;
	}

}

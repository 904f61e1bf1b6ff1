package com.tordatra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.PasswordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The data medium: with medium GPRS, the PIN screen's OK sends its command through
 * ServerRequestTask when there is a data connection, and shows dataconnectionrequired when there is
 * none.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMediumTest {
	private final List<Runnable> tasks = new ArrayList<>();

	@Before
	public void overGprs() {
		// The screens keep their preferences in static fields; each test has a new application.
		FormsActivity.preferences = null;
		ServerRequestTask.prefs = null;
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("medium", "GPRS").commit();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	/** Types PIN 1234 and OK on the PIN screen opened for a command. */
	private static PasswordActivity typePin(NetworkInfo network) {
		final Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		final PasswordActivity pin = Robolectric.buildActivity(PasswordActivity.class,
				new Intent(app, PasswordActivity.class).putExtra("0", "MRCH SHOP1 100 <password/> en")).setup().get();
		for (final int key : new int[] { '1', '2', '3', '4', 10 })
			pin.onKey(key, null);
		return pin;
	}

	@Test
	public void withDataConnectionTheRequestRunsAndStopsAtTheRegistrationSms() throws Exception {
		final PasswordActivity pin = typePin(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, tasks.size());
		final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(pin.getString(R.string.smsprogress), shadowOf(progress).getTitle());
		// Property 1 is always empty (setProperty's cipher name is hidden), so the request
		// registers by SMS first, whose encryption has no charset name: the task answers
		// sendexception and closes its progress.
		final Thread worker = new Thread(tasks.get(0));
		worker.start();
		worker.join();
		assertEquals(pin.getString(R.string.sendexception), ((FutureTask<?>) tasks.get(0)).get());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
	}

	@Test
	public void withoutDataConnectionTheDialogAsksForOne() {
		final PasswordActivity pin = typePin(null);
		assertTrue(tasks.isEmpty());
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(pin.getString(R.string.dataconnectionrequired), shadowOf(dialog).getMessage());
	}

	@Test
	public void longParserReadsNumbersWithPlusAndElseZero() {
		assertEquals(93700123456L, LongParser.parseLongOrZero("+93700123456"));
		assertEquals(0, LongParser.parseLongOrZero("REGIS failed"));
		assertEquals(0, LongParser.parseLongOrZero(""));
		assertEquals(0, LongParser.parseLongOrZero(null));
	}
}

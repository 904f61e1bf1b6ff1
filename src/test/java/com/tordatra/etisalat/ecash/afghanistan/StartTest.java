package com.tordatra.etisalat.ecash.afghanistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the splash fades in, and when the animation ends the database is set up, the
 * SIM verified and the main menu shown. Also the README's start command: it prints the screen that
 * follows the splash and its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts SplashActivity, plays its fade-in to the end and returns the main menu it opens. */
	public static EtisalateCashActivity startApp() {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final View content = splash.findViewById(R.id.content);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 40 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			content.layout(0, 0, 100, 100);
			content.draw(canvas);
			shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		final Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(EtisalateCashActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		final ActivityController<EtisalateCashActivity> menu = Robolectric.buildActivity(EtisalateCashActivity.class, next);
		return menu.setup().get();
	}

	@Test
	public void splashLeadsToTheMainMenuWithItsEntries() {
		final EtisalateCashActivity menu = startApp();
		final ListAdapter adapter = ((AbsListView) menu.findViewById(R.id.listView)).getAdapter();
		final String[] labels = menu.getResources().getStringArray(R.array.ecash_array);
		assertEquals(7, adapter.getCount());
		System.out.println("Screen: " + menu.getClass().getSimpleName() + " - "
				+ ((TextView) menu.findViewById(R.id.titlebar)).getText());
		for (int i = 0; i < adapter.getCount(); i++) {
			final View row = adapter.getView(i, null, (AbsListView) menu.findViewById(R.id.listView));
			final String label = ((TextView) row.findViewById(R.id.label)).getText().toString();
			assertEquals(labels[i], label);
			System.out.println("  " + (i + 1) + ". " + label);
		}
		// The EULA notice shows at each start (no version is stored: setProperty's cipher name is hidden).
		final AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		System.out.println("Dialog: " + shadowOf(notice).getMessage());
	}
}

package com.tordatra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.EtisalateCashActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.InformationActivity;
import com.tordatra.etisalat.menu.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The options menu, the "more" popup and the home button of a list screen, the settings screen
 * and the information screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static String started(final FormsActivity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void optionsMenuOpensSettingsAndInfoAndConsumesHelp() {
		final WalletActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
		assertEquals(3, shadowOf(screen).getOptionsMenu().size());
		assertTrue(shadowOf(screen).clickMenuItem(R.id.settings));
		assertEquals(SettingsActivity.class.getName(), started(screen));
		assertTrue(shadowOf(screen).clickMenuItem(R.id.info));
		assertEquals(InformationActivity.class.getName(), started(screen));
		assertTrue(shadowOf(screen).clickMenuItem(R.id.help));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void morePopupOpensSettingsAndInfoAndHomeReturnsToTheMainMenu() {
		final FormsActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
		final Class<?>[] entries = { SettingsActivity.class, InformationActivity.class };
		for (int i = 0; i < entries.length; i++) {
			screen.findViewById(R.id.more).performClick();
			assertTrue(screen.menuPopup.isShowing());
			final ListView lv = (ListView) screen.menuPopup.getContentView();
			lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
			assertEquals(entries[i].getName(), started(screen));
			assertFalse(screen.menuPopup.isShowing());
		}
		screen.findViewById(R.id.home).performClick();
		final Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(EtisalateCashActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void settingsShowTheirSummaries() {
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("ListView", settings.findPreference("layout").getSummary());
		assertEquals("SMS", settings.findPreference("medium").getSummary());
		// No number is kept (setProperty's cipher name is hidden), so the msisdn summary stays the empty mobilemsisdn.
		assertTrue(TextUtils.isEmpty(settings.findPreference("msisdn").getSummary()));
		assertEquals("100", settings.findPreference("loghistory").getSummary());
		((ListPreference) settings.findPreference("layout")).setValue("GridView");
		assertEquals("GridView", settings.findPreference("layout").getSummary());
	}

	@Test
	public void informationShowsTheAppNameAndVersion() {
		final InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
		final TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("eCash Afghanistan\n1.0", text.getText().toString());
	}
}

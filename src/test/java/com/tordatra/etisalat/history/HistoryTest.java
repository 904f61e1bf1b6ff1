package com.tordatra.etisalat.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.etisalat.ecash.afghanistan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history screen lists what DatabaseHelper.addHistory stored, newest first, and the stored
 * history is trimmed to the loghistory count.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		DatabaseHelper.setupDatabase(app);
	}

	@Test
	public void historyListsTheStoredEntriesNewestFirstWithTheirTimes() {
		DatabaseHelper.addHistory(app, "first reply: 100% #1");
		DatabaseHelper.addHistory(app, "second reply");
		final HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals("History", ((TextView) screen.findViewById(R.id.titlebar)).getText().toString());
		final AbsListView lv = (AbsListView) screen.findViewById(R.id.listView);
		assertEquals(2, lv.getAdapter().getCount());
		final String[] messages = { "second reply", "first reply: 100% #1" };
		for (int i = 0; i < messages.length; i++) {
			final View row = lv.getAdapter().getView(i, null, lv);
			assertEquals(messages[i], shadowOf((WebView) row.findViewById(R.id.webmsg)).getLastLoadDataWithBaseURL().data);
			final String time = ((TextView) row.findViewById(R.id.txttime)).getText().toString();
			assertTrue(time, time.matches("\\d\\d:\\d\\d, \\d\\d \\w{3} \\d{4}"));
		}
	}

	@Test
	public void historyIsTrimmedToTheLogHistoryCount() {
		// Property 3 (loghistory) is never kept (setProperty's cipher name is hidden), so the
		// count is addHistory's default, 100.
		for (int i = 0; i <= 100; i++)
			DatabaseHelper.addHistory(app, "reply " + i);
		final String[] history = DatabaseHelper.getHistory(app);
		assertEquals(200, history.length);
		assertEquals("reply 100", history[0]);
		assertEquals("reply 1", history[198]);
	}
}

package com.tordatra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.EditText;

import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.SummaryOnEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One wrong field per rule family: the check returns null and its toast tells what is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

	static EditText field(final String text) {
		final EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.setText(text);
		return field;
	}

	static void assertToast(final int message) {
		final Context c = RuntimeEnvironment.getApplication();
		assertEquals(c.getString(message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachRuleFamilyRejectsItsWrongField() {
		// amount: text that is no number, and a number that is not above zero
		for (final String amount : new String[] { "abc", "0" }) {
			assertNull(amount, InputValidator.validateAmount(field(amount)));
			assertToast(R.string.amountrequired);
		}
		// msisdn: one digit short of minMsisdn
		assertNull(InputValidator.validateMsisdn(field("70012345")));
		assertToast(R.string.destinationrequired);
		// names: blank once trimmed
		assertNull(InputValidator.validateFirstName(field("  ")));
		assertToast(R.string.firstnamerequired);
		// e-mail: the form checks it against minEmail itself, and shows no confirmation
		final SummaryOnEmailActivity form = Robolectric.buildActivity(SummaryOnEmailActivity.class).setup().get();
		((EditText) form.findViewById(R.id.editText1)).setText("a@b");
		form.findViewById(R.id.button1).performClick();
		assertToast(R.string.emailrequired);
		assertNull(ShadowDialog.getLatestDialog());
	}
}

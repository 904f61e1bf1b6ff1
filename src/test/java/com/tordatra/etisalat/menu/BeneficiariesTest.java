package com.tordatra.etisalat.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.IconItem;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.AddBeneficiariesActivity;
import com.tordatra.etisalat.forms.EditBeneficiaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Beneficiaries: add one through its confirmation, list and delete them, edit one, and the rule
 * that display names are unique.
 */
@RunWith(RobolectricTestRunner.class)
public class BeneficiariesTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		DatabaseHelper.setupDatabase(app);
	}

	private void save(final String name) {
		DatabaseHelper.saveBeneficiary(app, "-1", name, "F", "L", "ID1", "0", "City", "Addr", "Bank", "Br", "Acc", "070");
	}

	private static AlertDialog confirm() {
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private SelectBeneficiaryActivity select() {
		return Robolectric.buildActivity(SelectBeneficiaryActivity.class,
				new Intent(app, SelectBeneficiaryActivity.class).putExtra("command", 2)).setup().get();
	}

	@Test
	public void addSavesTheBeneficiaryAfterItsConfirmation() {
		final AddBeneficiariesActivity form = Robolectric.buildActivity(AddBeneficiariesActivity.class).setup().get();
		final int[] fields = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText6, R.id.editText7,
				R.id.editText8, R.id.editText9, R.id.editText10, R.id.editText11 };
		for (final int id : fields)
			((EditText) form.findViewById(id)).setText(id == R.id.editText1 ? "Ann" : "x" + id % 100);
		form.findViewById(R.id.button1).performClick();
		assertTrue(shadowOf(confirm()).getMessage().toString().startsWith("Add beneficiary Ann: x"));
		assertArrayEquals(new String[] { "Ann" }, DatabaseHelper.getBeneficiaryNames(app));
		assertEquals("0", DatabaseHelper.getBeneficiary(app, "Ann")[5]);
		assertTrue(form.isFinishing());
	}

	@Test
	public void selectListsThemAndDeletesOneAfterItsConfirmation() {
		save("Bob");
		save("Ann");
		final SelectBeneficiaryActivity screen = select();
		assertEquals(2, MenusTest.rows(screen));
		MenusTest.click(screen, 1);
		assertEquals("Delete beneficiary Bob?", shadowOf(confirm()).getMessage().toString());
		assertArrayEquals(new String[] { "Ann" }, DatabaseHelper.getBeneficiaryNames(app));
		assertEquals(1, MenusTest.rows(screen));
	}

	@Test
	public void twoDeletionsInOneVisitRemoveTheTwoChosenRows() {
		for (final String name : new String[] { "Ann", "Bob", "Cid", "Dan" })
			save(name);
		final SelectBeneficiaryActivity screen = select();
		MenusTest.click(screen, 0);
		confirm();
		// Cid is now the second row of the list shown.
		MenusTest.click(screen, 1);
		confirm();
		assertArrayEquals(new String[] { "Bob", "Dan" }, DatabaseHelper.getBeneficiaryNames(app));
		assertEquals("Bob", ((IconItem) screen.beneficiaries.get(0)).getName());
		assertEquals("Dan", ((IconItem) screen.beneficiaries.get(1)).getName());
	}

	@Test
	public void editLoadsTheNamedBeneficiaryAndSavesIt() {
		save("Ann");
		final String key = DatabaseHelper.getBeneficiary(app, "Ann")[0];
		final Activity form = Robolectric.buildActivity(EditBeneficiaryActivity.class,
				new Intent(app, EditBeneficiaryActivity.class).putExtra("name", "Ann")).setup().get();
		final EditText first = (EditText) form.findViewById(R.id.editText2);
		assertEquals("F", first.getText().toString());
		first.setText("Anna");
		form.findViewById(R.id.button1).performClick();
		final String[] saved = DatabaseHelper.getBeneficiary(app, "Ann");
		assertEquals(key, saved[0]);
		assertEquals("Anna", saved[2]);
		assertEquals(1, DatabaseHelper.getBeneficiaryNames(app).length);
		assertTrue(form.isFinishing());
	}

	@Test
	public void displayNamesAreUniqueExceptForTheirOwnRecord() {
		save("Ann");
		final String key = DatabaseHelper.getBeneficiary(app, "Ann")[0];
		final EditText name = new EditText(app);
		name.setText(" Ann ");
		// A new beneficiary ("-1") may not take a used name; the record itself keeps it.
		assertNull(InputValidator.validateDisplayName(name, "-1"));
		assertEquals(app.getString(R.string.displaynamerequired), ShadowToast.getTextOfLatestToast());
		assertEquals("Ann", InputValidator.validateDisplayName(name, key));
		name.setText("Bob");
		assertEquals("Bob", InputValidator.validateDisplayName(name, "-1"));
		name.setText(" ");
		assertNull(InputValidator.validateDisplayName(name, "-1"));
	}
}

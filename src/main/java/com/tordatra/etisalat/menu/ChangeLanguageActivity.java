/*
 * Language picker. Tapping a row uses its holder index to read a language code and a locale code
 * from two parallel string arrays. It saves both to the default shared preferences, switches the
 * base context's resources to the new locale, sends a LANG command via SmsSender, shows a notice
 * toast and finishes. finish is overridden so closing always starts EtisalateCashActivity first.
 */
package com.tordatra.etisalat.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordatra.common.FontApplier;
import com.tordatra.common.IconItem;
import com.tordatra.common.IconItemAdapter;
import com.tordatra.common.ItemViewHolder;
import com.tordatra.common.ListActivity;
import com.tordatra.common.SmsSender;
import com.tordatra.etisalat.ecash.afghanistan.EtisalateCashActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.Locale;

public class ChangeLanguageActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    int index = ((ItemViewHolder)view.getTag()).index;
    // change_language_code_array, language_code_array and language_notify_array are all read with
    // one index. They must be in the same order as the menu list and at least as long.
    String[] languageCodes = getResources().getStringArray(R.array.change_language_code_array);
    String[] localeCodes = getResources().getStringArray(R.array.language_code_array);
    // Two separate commits. "language" holds the code that is also sent in the SMS, and
    // "language_code" holds the code used to build the Locale.
    PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("language", languageCodes[index]).commit();
    PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("language_code", localeCodes[index]).commit();
    Resources resources = getBaseContext().getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // A copy of the current configuration is changed so only the locale differs.
    // updateConfiguration then applies it to the base context's resources.
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.locale = new Locale(localeCodes[index]);
    resources.updateConfiguration(configuration, metrics);
    String[] notices = getResources().getStringArray(R.array.language_notify_array);
    // For a language code X the SMS text is "LANG X". It is sent before the toast and finish run.
    SmsSender.sendSmsWithProgress(this, "LANG " + languageCodes[index]);
    Toast.makeText(getBaseContext(), notices[index], Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void finish()
  {
    // This runs on every finish call, including the one in onItemClick, so leaving through finish
    // always starts EtisalateCashActivity before this screen closes.
    startActivity(new Intent(this, EtisalateCashActivity.class));
    super.finish();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.change_language_array, R.array.ichange_language_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.language);
    FontApplier.applyFonts(this, titleBar);
  }
}

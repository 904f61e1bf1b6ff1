/*
 * Runs the next step when the splash animation ends. It applies the saved language to the app's
 * resources and prepares the database. It opens the next screen only when the SIM check passes.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.animation.Animation;

import com.tordatra.common.DatabaseHelper;

import java.util.Locale;

final class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;
	
	SplashAnimationListener(SplashActivity aSplashActivity) {
		activity = aSplashActivity;
	}
	
@Override
public void onAnimationEnd(Animation animation) {
	
	// A missing "language_code" preference falls back to "en", so a fresh install still gets a
	// locale.
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	String language = preferences.getString("language_code","en");
	
	Resources localizedResource = activity.getBaseContext().getResources();
	DisplayMetrics metrics = localizedResource.getDisplayMetrics();
	
	// Copying the current configuration keeps every other setting and changes only the locale
	// before it is applied.
	Configuration configuration = new Configuration(localizedResource.getConfiguration());
	configuration.locale = new Locale(language);
	
	localizedResource.updateConfiguration(configuration, metrics);
	
	DatabaseHelper.setupDatabase(activity);

	// When the check fails nothing happens here, so the splash screen stays open.
	if (DatabaseHelper.verifySimCard(activity)) {
		Intent next_intent = new Intent(activity, EtisalateCashActivity.class);
		activity.startActivity(next_intent);
		activity.finish();
	}
	
}

@Override
public void onAnimationRepeat(Animation animation) {
	
}
@Override
public void onAnimationStart(Animation animation) {
	
}
}

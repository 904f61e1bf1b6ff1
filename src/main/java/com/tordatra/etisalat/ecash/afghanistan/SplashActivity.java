/*
 * Shows the splash layout and fades its content in each time the activity resumes, clearing the
 * animation on pause. The private helpers read the network operator string, split it into country
 * and network codes and show a dialog that can't be cancelled. checkSimOperator returns true only
 * for 412 and 50, while showOperatorInfo just displays the two numbers.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.EulaDialog;
import com.tordatra.common.FontApplier;

public class SplashActivity extends Activity {
	/**
	 * Compared with the first three digits of TelephonyManager.getNetworkOperator and with the
	 * rest parsed as an int, so a remainder of "050" also equals 50.
	 */
	private static final int AFGHAN_MCC = 412;
	private static final int AFGHAN_MNC = 50;
	private EulaDialog helper;
	
	private void startFadeIn() {
		final RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
		FontApplier.applyFonts(this, content);
		final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		content.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new SplashAnimationListener(this));
	}

	private boolean checkSimOperator() {
		final TelephonyManager telMgr = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		final String networkOperator = telMgr.getNetworkOperator();
		
		String message = this.getString(R.string.invalidafgsim);
		
		try {
			if (!Base64Codec.isEmpty(networkOperator)) {
				// For "41250" this gives 412 and 50 and returns true with no dialog; for "41220"
				// the invalidafgsim text stays; for "310260" the country differs, so the
				// blockappoverseas text is shown.
				final int mcc = Integer.parseInt(networkOperator.substring(0,3));
				final int mnc = Integer.parseInt(networkOperator.substring(3));
				
				if ((AFGHAN_MCC == mcc) && (AFGHAN_MNC == mnc)) {
					return true;
				}
		
				if (AFGHAN_MCC != mcc) {
					message = this.getString(R.string.blockappoverseas);
				}
			}
			
		} catch (Exception e) {
			// do nothing
		}
				
		// A short or non-numeric operator string throws into the catch and keeps the invalidafgsim
		// message; every path that reaches here shows the dialog and returns false.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);			
		String buttonText = this.getString(R.string.ok);
		alertDialog.setButton(buttonText, new SplashDialogDismissListener(this));
		alertDialog.show();
		
		return false;
	}

	// Shows the MCC and MNC of the current network operator
	private boolean showOperatorInfo() {
		final TelephonyManager telMgr = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		final String networkOperator = telMgr.getNetworkOperator();
		
		String message = this.getString(R.string.invalidafgsim);
		
		// Only null is checked; an empty or short string throws in substring, and the
		// invalidafgsim text is shown instead of the codes.
		if (networkOperator != null) {
			try {
				final int mcc = Integer.parseInt(networkOperator.substring(0,3));
				final int mnc = Integer.parseInt(networkOperator.substring(3));
	
				message = "MCC: " + mcc + " MNC: " + mnc;

			} catch (Exception e) {
				// do nothing
			}
		}
				
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);			
		String buttonText = this.getString(R.string.ok);
		alertDialog.setButton(buttonText, new SplashDialogCloseListener(this));
		alertDialog.show();
		
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set here, before onResume looks up R.id.content.
		setContentView(R.layout.splashlayout);
		
		helper = new EulaDialog(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		final RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
		// Clearing here pairs with the restart in onResume, so each return to the foreground
		// replays the fade from the start.
		content.clearAnimation();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		final RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
		FontApplier.applyFonts(this, content);
		final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		content.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new SplashAnimationListener(this));
	}
}

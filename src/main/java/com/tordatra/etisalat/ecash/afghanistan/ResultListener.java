/*
 * A callback that takes a result code and a Bundle; the main menu implements it.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.os.Bundle;

public interface ResultListener {
	public void onResult(int result, Bundle extras);
}

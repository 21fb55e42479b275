/*
 * Splash activity: installs the crash logger, sets up locale-based formatting and remaining-time
 * text, then hands over to the login screen after a fixed delay.
 */
package com.ralrovex.android.renault.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.util.DisplayFormat;
import com.ralrovex.android.renault.util.RemainingTime;

public class Main extends Activity {

	private final  int splashDelayMillis = 5*1000;

	private void installCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Installed before super.onCreate so that failures during setup also reach the handler.
		installCrashHandler();
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);


		
		DisplayFormat.initialize(getResources().getConfiguration().locale);
		RemainingTime.init(getResources());

		Handler handler = new Handler();  
		handler.postDelayed(new StartLoginRunnable(this), splashDelayMillis);
	}
}

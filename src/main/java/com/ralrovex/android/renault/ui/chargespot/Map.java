package com.ralrovex.android.renault.ui.chargespot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The Map tab. The map itself is drawn by a renderer that is not part of this app, so the tab
 * shows only the balloon, which opens the spot's information.
 */
public class Map extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MapBalloon balloon = new MapBalloon(this);
		balloon.setup();
		setContentView(balloon.balloonView);
	}
}

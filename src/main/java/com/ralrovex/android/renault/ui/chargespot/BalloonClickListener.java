package com.ralrovex.android.renault.ui.chargespot;

import android.content.Intent;
import android.view.View;

/**
 * The OnClickListener for the balloon displayed on the Map screen.
 */
class BalloonClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		// Starts the ChargeSpot > SpotInfo intent
		Intent intent = new Intent(balloon.map.context, SpotInfo.class);
		// Starts SpotInfo from the Map activity held by the balloon.
		balloon.map.startActivity(intent);
	}
	
	final MapBalloon balloon;
	
	BalloonClickListener (MapBalloon b) {
		balloon = b;
	}
	
}

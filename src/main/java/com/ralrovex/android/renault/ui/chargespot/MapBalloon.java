package com.ralrovex.android.renault.ui.chargespot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrovex.android.renault.R;

/**
 * This class creates & manages the balloon view displayed on the Map screen.
 */
class MapBalloon {
	
	
	View balloonView;
    final Map map;
    
    MapBalloon (Map map) {
        this.map = map;
    }
	
	/**
	 * Inflates the balloon with no parent, so the caller must add balloonView to a container
	 * itself; balloonView stays null until setup runs.
	 */
	public void setup() {
		LayoutInflater inflater = (LayoutInflater) map.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		// Creates the inflated balloon view based on chargespot_balloon layout.xml
		balloonView = inflater.inflate(R.layout.chargespot_balloon, null);
		
		// Sets the OnClickListener for the balloon view
		balloonView.findViewById(R.id.balloon_main_layout)
					.setOnClickListener(new BalloonClickListener(this));
	}

}

/*
 * Timer job that re-enables the home screen's update button when it fires, on the timer's thread.
 */
package com.ralrovex.android.renault.ui.home;

import java.util.TimerTask;

class HomeRefreshTask extends TimerTask {
	final HomeScreen screen;

	HomeRefreshTask(HomeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.enableUpdateButton();
	}
}

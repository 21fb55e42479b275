/*
 * Adds the shared options menu and activity launching to container screens. createMoveNextRunnable
 * wraps a target class in a StartActivityRunnable, which the menu handler and listeners such as
 * SearchButtonListener run at once. onCreateOptionsMenu inflates mainmenu. onPrepareOptionsMenu
 * then hides every item except Settings and shows the others only when the current user's
 * displayed labels allow. onOptionsItemSelected opens the screen that matches the chosen item.
 */
package com.ralrovex.android.renault.ui.control;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.ui.ac.ACMenu;
import com.ralrovex.android.renault.ui.battery.BatteryMenu;
import com.ralrovex.android.renault.ui.chargespot.ChargeSpotMenu;
import com.ralrovex.android.renault.ui.home.DashboardLoadTask;
import com.ralrovex.android.renault.ui.settings.SettingsMenu;

/**
 * Main menu with support for creating nested activities.
 *         
 */
public abstract class MenuContainerActivity extends ContainerActivity {
	
	/**
	 * General use method for creating {@link Runnable} implementations which
	 * start new Activities.
	 * 
	 * @param targetClass of the class which extends {@link android.app.Activity}.
	 * @return {@link Runnable}.
	 */
	public <T> Runnable createMoveNextRunnable(
			final Class<T> targetClass) {

		// Nothing starts until run() is called, and the Intent is built at that point.
		return new StartActivityRunnable(this, targetClass);
	}
	
	/** {@inheritDoc} */
	@Override 
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		android.view.MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);

		return true;
	}
	
	/** {@inheritDoc} */
	@Override 
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		android.view.MenuItem menu_home = menu.findItem(R.id.menu_home);
		android.view.MenuItem menu_ac = menu.findItem(R.id.menu_ac);
		android.view.MenuItem menu_battery = menu.findItem(R.id.menu_battery);
		android.view.MenuItem menu_spots = menu.findItem(R.id.menu_spots);
		android.view.MenuItem menu_settings = menu.findItem(R.id.menu_settings);
		
		// Reset before each display, so an item shown earlier is hidden again if its labels no
		// longer show. Settings stays visible in every case.
		menu_home.setVisible(false);
		menu_ac.setVisible(false);
		menu_battery.setVisible(false);
		menu_spots.setVisible(false);
		menu_settings.setVisible(true);
		
		// With no current user, or no displayed-information response, only Settings remains
		// visible.
		if(UserAccount.getCurrentUser() != null && UserAccount.getCurrentUser().getUserDisplayedInformationResponse() != null) {
			
			DisplayedLabels vehicleDashboard = UserAccount.getCurrentUser()
			.getUserDisplayedInformationResponse().getUserDiaplayedLabel();
			
			if(vehicleDashboard != null) {
			
				/* Home */
				if(vehicleDashboard.isDisplayed("EV_INVALID_DASHBOARD") || 
						vehicleDashboard.isDisplayed("EV_DISCONNECTED_DASHBOARD") || 
						vehicleDashboard.isDisplayed("EV_DEACTIVATED_DASHBOARD") || 
						vehicleDashboard.isDisplayed("EV_TCU010_DASHBOARD") || 
						vehicleDashboard.isDisplayed("EV_TCU011_DASHBOARD"))
					menu_home.setVisible(true);
				
				/* Battery*/
				if(vehicleDashboard.isDisplayed("EV_TCU010_BATT_MAIN") || 
						vehicleDashboard.isDisplayed("EV_TCU011_BATT_MAIN")) {
					// Battery needs a BATT_MAIN label from either TCU prefix plus any one status,
					// start or stop label. For example, EV_TCU010_BATT_MAIN together with
					// EV_TCU011_BATT_STOP shows it, while a MAIN label alone does not.
					if(vehicleDashboard.isDisplayed("EV_TCU010_BATT_STATUS") || 
							vehicleDashboard.isDisplayed("EV_TCU011_BATT_STATUS") || 
							vehicleDashboard.isDisplayed("EV_TCU011_BATT_START") || 
							vehicleDashboard.isDisplayed("EV_TCU011_BATT_STOP"))
						menu_battery.setVisible(true);
				}
				
				/* AC */
				if(vehicleDashboard.isDisplayed("EV_TCU011_HVAC_MAIN")) {
					// AC appears only when EV_TCU011_HVAC_MAIN is shown together with the HVAC
					// timer or HVAC start label.
					if(vehicleDashboard.isDisplayed("EV_TCU011_HVAC_TIMER") || 
							vehicleDashboard.isDisplayed("EV_TCU011_HVAC_START"))
						menu_ac.setVisible(true);
				}
				
				/* Charge Spots */
				if(vehicleDashboard.isDisplayed("EV_CHARGE_SPOTS"))
					menu_spots.setVisible(true);
			
			}
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	/** {@inheritDoc} */
	@Override 
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Items without a case are consumed with no action, since the method always returns true.
		switch(item.getItemId()) {
		case R.id.menu_battery:
			createMoveNextRunnable(BatteryMenu.class).run();
			break;
		case R.id.menu_ac:
			createMoveNextRunnable(ACMenu.class).run();
			break;
		case R.id.menu_home:
			// Home reloads the dashboard with the current vehicle's VIN instead of starting an
			// activity. It expects the current user and that user's current vehicle to be set.
			DashboardLoadTask task = new DashboardLoadTask(this);
			task.execute(UserAccount.getCurrentUser().getCurrentVehicle().getVin());
			break;
		case R.id.menu_settings:
			createMoveNextRunnable(SettingsMenu.class).run();
			break;
		case R.id.menu_spots:
			createMoveNextRunnable(ChargeSpotMenu.class).run();
			break;
		}
		return true;
	}
}

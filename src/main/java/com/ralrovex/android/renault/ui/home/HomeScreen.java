package com.ralrovex.android.renault.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.PluginStateType;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;
import com.ralrovex.android.renault.model.dashboard.BatteryStatus;
import com.ralrovex.android.renault.model.dashboard.ChargingSession;
import com.ralrovex.android.renault.model.dashboard.HvacTimerInfo;
import com.ralrovex.android.renault.model.dashboard.NextChargeState;
import com.ralrovex.android.renault.model.dashboard.OperationResultType;
import com.ralrovex.android.renault.model.dashboard.SchedulerStatus;
import com.ralrovex.android.renault.model.dashboard.StateOfCharge;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.DividerItem;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.HomeBatteryItem;
import com.ralrovex.android.renault.ui.control.HomeDistanceItem;
import com.ralrovex.android.renault.ui.control.IconItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.ChargingImages;
import com.ralrovex.android.renault.util.DisplayFormat;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Timer;

/**
 * Representes the main screen of the application presenting information relevant to the current user and vehicle.
 */

public class HomeScreen extends MenuContainerActivity {
	/**
	 * These rows are reassigned on every createItems call, and updateDisplayedData writes into
	 * the latest instances. nextChargeRow, lastChargeRow, acTimeSettingRow and acLastStartRow are
	 * only assigned when the user's displayed labels enable their section; updateDisplayedData
	 * skips any section whose row is null.
	 */
	private HeaderItem statusAtRow;
	private HomeBatteryItem batteryGauge;
	private HomeDistanceItem distanceGauge;
	private IconItem chargeStatusRow;
	private IconItem plugStateRow;
	private IconItem lastChargeRow;
	private IconItem nextChargeRow;
	private ButtonItem updateButton;
	private LabelValueItem acTimeSettingRow;
	private LabelValueItem acLastStartRow;
	/** The timer that re-enables the update button; each schedule replaces it, and destroy cancels it. */
	private Timer refreshTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy(){
		if(refreshTimer != null){
			refreshTimer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Shows the error passed in the intent, if any, and closes the screen.
	 */
	private void handleErrorIntent(){
		// A type of -1 is the default meaning no error was passed. Error code and internal flag
		// are read only for FAILURE_RESPONSE; other types pass 0 and false.
		Intent intent = getIntent();
		int type	  = intent.getIntExtra("type", -1);
		if(type != -1){
			boolean isInternalError = false;
			int errorCode = 0;
			// The extra holds an enum ordinal, so reordering RalroVexException.Type changes
			// which error a sent value means.
			if(type == RalroVexException.Type.FAILURE_RESPONSE.ordinal()){
				errorCode 		= intent.getIntExtra("errorcode", 0);
				isInternalError = intent.getBooleanExtra("isinternalerror", false);
			}
			ErrorScreens.showErrorInfo(this, type, errorCode, isInternalError);
			// The screen closes after the error is shown.
			finish();
		}
	}
	@Override
	protected void onResume(){
		// The whole list is rebuilt on every resume so the row fields point at fresh items before
		// they are filled; clearing first keeps the previous rows from staying on screen.
		super.onResume();
		//Clear earlier buttons.
		removeAllViews();
		//Build menu items and add them to the view.
		Iterable<ListItem> items = createItems();
		addViews(items);
		// When validation fails, createItems has already returned the error screen items, so
		// there are no fresh rows to fill.
		if(ErrorScreens.checkDataValidation()){
			handleErrorIntent();
			// Without current data the rows keep the placeholder texts and images set in
			// createItems.
			if(UserAccount.getCurrentUser().getCurrentVehicle().getCurrentData() != null){
				//Update display data.
				updateDisplayedData();
			}
		}
	}
	/**
	 * Overriden to build the menu items for this screen.
	 */
	@Override
	protected Iterable<ListItem> createItems(){
		Resources res = getResources();
		//Check that data is available.
		if(!ErrorScreens.checkDataValidation()){
			// On this path no row field is assigned during this call.
			return ErrorScreens.showErrorScreen(this);
		}else{
			MenuBuilder builder = new MenuBuilder();
			//Status @, battery level, remaining distance, current charge status and plug state.
			statusAtRow				= new HeaderItem(res.getString(R.string.homescreen_status_at_label));
			batteryGauge 			= new HomeBatteryItem(res.getString(R.string.homescreen_battery_charge_level_label));
			distanceGauge 			= new HomeDistanceItem(res.getString(R.string.homescreen_estimated_distance_label), ChargingImages.getDistanceImage(0));
			HeaderItem chargeStatusHeader = new HeaderItem(res.getString(R.string.homescreen_current_charge_status_label));
			chargeStatusRow 		= new IconItem(res.getString(R.string.homescreen_not_charging), R.drawable.charging_not_unplugged_min);
			plugStateRow 			= new IconItem(res.getString(R.string.homescreen_plug_state_unplugged), R.drawable.plug_no);
			builder.add(statusAtRow, batteryGauge, new DividerItem(), distanceGauge, chargeStatusHeader, chargeStatusRow, new DividerItem(), plugStateRow);
			//screen data activation and add items accordingly
			UserDisplayConfig userDisplayedInformation = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
			// Without display config or labels, only the fixed rows and the update button are
			// shown.
			if(userDisplayedInformation != null){
				DisplayedLabels labels = userDisplayedInformation.getUserDiaplayedLabel();
				if(labels != null){
					if(labels.isDisplayed("EV_TCU011_DASHBOARD_SCHEDULER")){
						HeaderItem nextChargeHeader = new HeaderItem(res.getString(R.string.home_screen_next_charge_string_title)); 
						// Shows "---" until updateDisplayedData finds a scheduled time or a known
						// scheduler status.
						nextChargeRow 	= new IconItem("---", R.drawable.next_charge_mini, createMoveNextRunnable(NextCharge.class));
						builder.add(nextChargeHeader, nextChargeRow);
					}
					// Either label is enough to show the last charge section.
					if(labels.isDisplayed("EV_TCU011_DASHBOARD_BATT_HISTORY") || labels.isDisplayed("EV_TCU010_DASHBOARD")){
						//Last charge activation
						HeaderItem lastChargeHeader = new HeaderItem(res.getString(R.string.homescreen_last_charge_label));
						// The initial tap target is the success screen; updateDisplayedData
						// switches it when the session has a charging error.
						lastChargeRow = new IconItem("---", R.drawable.completion_mini, createMoveNextRunnable(LastChargeSuccess.class));
						builder.add(lastChargeHeader, lastChargeRow);
					}
					if(labels.isDisplayed("EV_TCU011_DASHBOARD_HVAC")){
						//AC status.
						HeaderItem acStatusHeader = new HeaderItem(res.getString(R.string.home_screen_ac_status_string_title));
						acTimeSettingRow = new LabelValueItem(getString(R.string.home_screen_ac_status_string_current_time_setting), "---");
						acLastStartRow   = new LabelValueItem(getString(R.string.home_screen_ac_status_string_last_started_date), "---");
						builder.add(acStatusHeader, acTimeSettingRow, new DividerItem(), acLastStartRow, new DividerItem());
					}
				}
			}
			//Update button and help text.
			updateButton	 = new ButtonItem(ButtonType.GrayLong, res.getString(R.string.homescreen_update_button),
					new RefreshClickListener(this));
			builder.add(new MarginItem(20), updateButton, new MarginItem(10), new TextItem2(res.getString(R.string.homescreen_update_info)),new MarginItem(20));
			return builder;
		}
	}
	/**
	 * Presents the currently available vehicle data on the screen.
	 */
	final void updateDisplayedData(){
		// Expects createItems to have run so the fixed rows and updateButton are non-null; only
		// the optional rows are null-checked.
		Resources res 			= getResources();
		final Vehicle vehicle	= UserAccount.getCurrentUser().getCurrentVehicle();
		//Status @, battery level, remaining distance, current charge status and plug state.
		if(vehicle.getCurrentData() == null){
			return;
		}
		StateOfCharge stateOfCharge = vehicle.getCurrentData().getStateOfCharge();
		if(stateOfCharge != null){
			boolean isLowBatteryLevelAlert = stateOfCharge.isLowChargeAlert();
			OperationResultType opResultType = stateOfCharge.getOperationResultType();
			//Status @
			DateTime statusAt = stateOfCharge.getOperationDateAndTime();
			if(statusAt != null){
				Date date   = statusAt.toGregorianCalendar().getTime();
				String text = res.getString(R.string.homescreen_status_at_label) + " " + DisplayFormat.getFullTime(date);
				statusAtRow.setText(text);
			}
			//Battery level and remaining range
			BigDecimal cruisingRange = null;
			// These defaults only matter without battery status. Then cruisingRange stays null and
			// both gauges keep their previous values.
			int batteryRemainPercent = 0;
			BatteryStatus batteryStatus = stateOfCharge.getBatteryStatus();
			if(batteryStatus != null){
				batteryRemainPercent = batteryStatus.getBatteryRemainingPercent();
				batteryGauge.setDisplayLevel(batteryRemainPercent);
				batteryGauge.setImageResId(ChargingImages.getBatteryPercentageImage(batteryRemainPercent));
				cruisingRange = batteryStatus.getCruisingRange();
			}
			//Battery level 
			batteryGauge.setAlertText(isLowBatteryLevelAlert ? res.getString(R.string.homescreen_battery_is_low_label) : null);
			// The battery gauge animates only while charging is in progress; a null result stops
			// the animation.
			batteryGauge.setEnableAnimation(opResultType != null && opResultType.equals(OperationResultType.CHARGEINPROGRESS));
			//Remaining range
			if(cruisingRange != null){
				float distance = DisplayFormat.formatDistance(cruisingRange.floatValue(), true);
				distanceGauge.setDistance(distance);
				// A negative distance is still shown, but the unit text is left unchanged.
				if(distance >= 0){
					// A unit value of 1 selects km; any other value selects miles.
					distanceGauge.setUnitText(res.getString(DisplayFormat.getDistanceUnit() == 1 ?
													R.string.list_homedistance_unit_km : R.string.list_homedistance_unit_miles));
				}
				distanceGauge.setImageResource(ChargingImages.getDistanceImage(batteryRemainPercent));
			}
			//Current charge status
			BatteryChargingSpotType batteryChargingSpot = stateOfCharge.getBatteryChargingSpot();
			PluginStateType pluginState = stateOfCharge.getPluginState();
			// With no operation result, the charge status row keeps its previous text, image and
			// tap target.
			if(opResultType != null){
				switch(opResultType){
				case CHARGENOTINPROGRESS:
					chargeStatusRow.setText(res.getString(R.string.homescreen_not_charging));
					if(pluginState != null){
						switch (pluginState) {
						case CONNECTED:
							//Plugged in, not charging.
							if(batteryChargingSpot != null){
								switch(batteryChargingSpot){
								case SLOW_CHARGING:
									chargeStatusRow.setImageResId(R.drawable.charging_not_10a_mini);
									break;
								case SEMI_FAST_CHARGING:
									chargeStatusRow.setImageResId(R.drawable.charging_not_16a_mini);
									break;
								case FAST_CHARGING:
									chargeStatusRow.setImageResId(R.drawable.charging_not_fast_mini);
									break;
								}
							}
							// When plugged in, the row opens NotCharging even if the charging spot
							// is null or unmatched. In that case the image stays unchanged.
							chargeStatusRow.setCLickListener(createMoveNextRunnable(NotCharging.class));
							break;
						case NOT_CONNECTED:
							//Not plugged in, not charging.
							chargeStatusRow.setImageResId(R.drawable.charging_not_unplugged_min);
							// When unplugged and not charging, the row is not tappable.
							chargeStatusRow.setCLickListener(null);
							break;
						}
					}
					// A null or other plugin state still stops the animation, keeping the previous
					// image and listener.
					chargeStatusRow.setEnableAnimation(false);
					break;
				case CHARGEINPROGRESS:
					//Charging now, see battery charging spot for details.
					chargeStatusRow.setText(res.getString(R.string.homescreen_charging_now));
					if(batteryChargingSpot != null){
						switch(batteryChargingSpot){
						case SLOW_CHARGING:
							// Charging images come from R.anim and rely on
							// setEnableAnimation(true) below.
							chargeStatusRow.setImageResId(R.anim.hb_charging_10a_mini);
							break;
						case SEMI_FAST_CHARGING:
							chargeStatusRow.setImageResId(R.anim.hb_charging_16a_mini);
							break;
						case FAST_CHARGING:
							chargeStatusRow.setImageResId(R.anim.hb_charging_fast_mini);
							break;
						}
					}
					chargeStatusRow.setCLickListener(createMoveNextRunnable(ChargingNow.class));
					chargeStatusRow.setEnableAnimation(true);
					break;
				}
			}
			//Plugin state
			if(pluginState != null){
				// The plug row is set independently of the charge status; a null state leaves it
				// unchanged.
				switch (pluginState) {
				case CONNECTED:
					//Plugged in.
					plugStateRow.setText(res.getString(R.string.homescreen_plug_state_plugged_in));
					plugStateRow.setImageResId(R.drawable.plug_yes);
					break;
				case NOT_CONNECTED:
					//Not plugged in.
					plugStateRow.setText(res.getString(R.string.homescreen_plug_state_unplugged));
					plugStateRow.setImageResId(R.drawable.plug_no);
					break;
				}
			}
		}
		//next charge.
		if(nextChargeRow != null){
			// A scheduled time takes precedence over the scheduler status.
			NextChargeState nextChargeState = vehicle.getCurrentData().getStateOfNextChargeType();
			if(nextChargeState != null){
				DateTime scheduleDateTime = nextChargeState.getNextScheduledChargeTime();
				if(scheduleDateTime != null){
					nextChargeRow.setText(scheduleDateTime.format("dd/MM/yyyy HH:mm"));
				}else{
					SchedulerStatus scStatus = nextChargeState.getSchedulerStatus();
					if(scStatus != null){
						int status = scStatus.getStatus();
						// Status values other than 0 and 1 leave the row text unchanged.
						if(status == 0){
							nextChargeRow.setText(getString(R.string.home_screen_next_charge_string_no_scheduled));
						}else if(status == 1){
							nextChargeRow.setText(getString(R.string.home_screen_next_charge_string_deactivated));
						}
					}
				}
			}
		}
		//Last charge.
		if(lastChargeRow != null){
			ChargingSession chargingSession = vehicle.getCurrentData().getLastChargeInfoType();
			// Any non-null charging error counts as unsuccessful. Both branches set the listener,
			// so a later update can switch the target screen either way.
			if(chargingSession != null){
				//move to different screen depending on charging error or not
				if(chargingSession.getChargingError() != null){
					//unsuccessfully
					lastChargeRow.setText(res.getString(R.string.homescreen_last_charge_unsuccessful));
					lastChargeRow.setImageResId(R.drawable.unsuccessful_mini);
					lastChargeRow.setCLickListener(createMoveNextRunnable(LastChargeUnsuccess.class));
				}else{
					lastChargeRow.setText(res.getString(R.string.homescreen_last_charge_successful));
					lastChargeRow.setImageResId(R.drawable.completion_mini);
					lastChargeRow.setCLickListener(createMoveNextRunnable(LastChargeSuccess.class));
				}
			}
		}
		// A/C timer setting and last start date.
		if(acTimeSettingRow != null && acLastStartRow != null){
			// Both rows are built together, so one test covers both.
			HvacTimerInfo hvacTimerInfo = vehicle.getCurrentData().getClimateControlType();
			if(hvacTimerInfo != null){
				DateTime dateTime = hvacTimerInfo.getTimerSet();
				if(dateTime != null){
					acTimeSettingRow.setStatusText(dateTime.format("HH:mm"));
				}
				dateTime = hvacTimerInfo.getLastStartDate();
				if(dateTime != null){
					acLastStartRow.setStatusText(dateTime.format("dd/MM/yyyy HH:mm"));
				}
			}
		}
		// The button is enabled first, then disabled below if a manual update is not yet allowed.
		enableUpdateButton();
		DateTime manualUpdateOkayTime = vehicle.getCurrentData().getManualUpdateOkayTime();
		if(manualUpdateOkayTime != null){
			// Times are compared in epoch milliseconds. Example: an okay time of 12:05:00 against
			// a server time of 12:03:30 disables the button and schedules the task 90000 ms later.
			long okayValue = manualUpdateOkayTime.toGregorianCalendar().getTimeInMillis();
			DateTime serverTime = vehicle.getCurrentData().getServerTime();
			long serverTimeValue;
			if(serverTime != null){
				serverTimeValue = serverTime.toGregorianCalendar().getTimeInMillis();
			}else{
				serverTimeValue = new DateTime().toGregorianCalendar().getTimeInMillis();
			}
			if(serverTimeValue < okayValue){
				//set disable to update, and create schedule for the time a manual update is allowed again
				disableUpdateButton();
				// This restores the normal label after disableUpdateButton set the transmitting
				// one; the button stays disabled with the pressed colour.
				updateButton.setText(getResources().getString(R.string.homescreen_update_button));
				if(refreshTimer != null){
					refreshTimer.cancel();
				}
				refreshTimer = new Timer();
				// Timer.schedule with a delay runs the task once.
				refreshTimer.schedule(new HomeRefreshTask(this), okayValue - serverTimeValue);
			}
		}
	}
	/**
	 * Normal label, normal colour, clickable.
	 */
	final void enableUpdateButton(){
		updateButton.setText(getResources().getString(R.string.homescreen_update_button));
		updateButton.setTextColor(getResources().getColor(R.color.home_screen_update));
		updateButton.setEnabled(true);
	}
	/**
	 * Transmitting label, pressed colour, not clickable.
	 */
	final void disableUpdateButton(){
		updateButton.setText(getResources().getString(R.string.homescreen_transmitting_button));
		updateButton.setTextColor(getResources().getColor(R.color.home_screen_update_pressed));
		updateButton.setEnabled(false);
	}
}

/*
 * Battery status screen for the current vehicle. createItems builds the rows with placeholder
 * values such as "---" and keeps each row in a field. onCreate then calls populateStatus, which
 * overwrites those rows from the vehicle's stored state of charge and its last charge-state
 * monitor; any row whose data is missing keeps its placeholder. Values are filled only in
 * onCreate, so changes to the vehicle data show only when the activity is created again. The
 * get-status button is handled by CurrentStatusClickListener.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;
import com.ralrovex.android.renault.model.dashboard.BatteryStatus;
import com.ralrovex.android.renault.model.dashboard.ChargeStateMonitor;
import com.ralrovex.android.renault.model.dashboard.OperationResultType;
import com.ralrovex.android.renault.model.dashboard.RequestResult;
import com.ralrovex.android.renault.model.dashboard.StateOfCharge;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.DetailRow;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.HomeBatteryItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.HomeDistanceItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.TextItem2;
import com.ralrovex.android.renault.util.ChargingImages;
import com.ralrovex.android.renault.util.DisplayFormat;
import com.ralrovex.android.renault.util.RemainingTime;

import java.math.BigDecimal;

public class CurrentStatus extends MenuContainerActivity {

	/**
	 * Each row field is assigned in createItems and kept, so populateStatus changes the same
	 * objects the menu holds.
	 */
	private HeaderItem timestampLabel;
	private HomeBatteryItem batteryGauge;
	private HomeDistanceItem rangeDisplay;
	private LabelValueItem chargingStatusRow;
	private LabelValueItem spotTypeRow;
	private DetailRow remainingTimeRow;
	private DetailRow requestDateRow;
	private LabelValueItem requestResultRow;
	private LabelValueItem vinRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate. The row fields are created in createItems and are null
		// until the base class has built the menu.
		populateStatus();
	}

	@Override
	protected Iterable<ListItem> createItems() {

		Resources res = getResources();

		// Screen width in pixels, passed to the label/value rows that take a width.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		timestampLabel = new HeaderItem(getString(R.string.current_status_at_label));
		batteryGauge = new HomeBatteryItem(res.getString(R.string.current_status_battery_title));
		// The range item starts with the image for level 0 until populateStatus sets one from the
		// battery percentage.
		rangeDisplay = new HomeDistanceItem(res.getString(R.string.current_status_distance_title), ChargingImages
			.getDistanceImage(0));
		// Charging status defaults to not charging; populateStatus replaces it only for the two
		// known charge states.
		chargingStatusRow = new LabelValueItem(res.getString(R.string.current_status_charging_status_title),
			res.getString(R.string.current_status_not_charging));

		spotTypeRow = new LabelValueItem(res.getString(R.string.current_status_spot_type_title), "---", width);
		remainingTimeRow = new DetailRow(res.getString(R.string.current_status_remaining_time), "---");
		requestDateRow = new DetailRow(res.getString(R.string.current_status_request_date), "---");
		requestResultRow = new LabelValueItem(res.getString(R.string.current_status_request_result), "---", width);
		vinRow = new LabelValueItem(res.getString(R.string.current_status_vin), "---", width);

		return new MenuBuilder()
				.add(timestampLabel)
				.addWithDivider(batteryGauge, rangeDisplay, chargingStatusRow, spotTypeRow, remainingTimeRow,
						requestDateRow, requestResultRow, vinRow)
				.add(new MarginItem(20),
						new ButtonItem(ButtonType.BlueLong, res.getString(R.string.current_status_get_status_button),
								new CurrentStatusClickListener(this)),
						new MarginItem(10),
						new TextItem2(res.getString(R.string.current_status_info)), new MarginItem(20));
	}

	/**
	 * Assumes the current user has a current vehicle. If the vehicle has no current data, nothing
	 * is changed. Otherwise the rows are filled in order: timestamp, battery, range, charge
	 * status, spot type, remaining time, request date and result, then VIN.
	 */
	private void populateStatus() {

		Resources res = getResources();

		Vehicle currentVehicle = UserAccount.getCurrentUser().getCurrentVehicle();

		if (currentVehicle.getCurrentData() != null) {

			StateOfCharge dashboard = currentVehicle.getCurrentData().getStateOfCharge();

			if (dashboard != null) {
				DateTime returnTime = dashboard.getOperationDateAndTime();
				if (returnTime != null) {
					// The header becomes the at-label, a space, and the full operation time.
					String statusLabel = res.getString(R.string.current_status_at_label) + " "
							+ DisplayFormat.getFullTime(returnTime.toGregorianCalendar().getTime());
					timestampLabel.setText(statusLabel);
				}

				BatteryStatus batteryStatus = dashboard.getBatteryStatus();
				boolean lowBattery = dashboard.isLowChargeAlert();
				OperationResultType chargeStatus;
				// Stays 0 when there is no battery status. The range block below runs only when
				// there is a battery status, since distanceInRange is read from it.
				int batteryPercentage = 0;
				BigDecimal distanceInRange = null;

				if (batteryStatus != null) {
					batteryPercentage = batteryStatus.getBatteryRemainingPercent();
					distanceInRange = batteryStatus.getCruisingRange();
					batteryGauge.setDisplayLevel(batteryPercentage);
					batteryGauge.setImageResId(ChargingImages.getBatteryPercentageImage(batteryPercentage));
				}
				chargeStatus = dashboard.getOperationResultType();
				// When the low-charge alert is off, the alert text is set to null.
				batteryGauge.setAlertText(lowBattery ? res.getString(R.string.current_status_battery_low_info)
						: null);
				// The gauge animates only while the status is CHARGEINPROGRESS; a null status
				// means no animation.
				batteryGauge.setEnableAnimation((chargeStatus != null) &&
						chargeStatus.equals(OperationResultType.CHARGEINPROGRESS));

				// Populate battery data
				if (distanceInRange != null) {
					// The raw cruising range goes in with true as the second argument; the result
					// is checked against 0 below.
					float distance = DisplayFormat.formatDistance(distanceInRange.floatValue(), true);

					rangeDisplay.setDistance(distance);
					// A negative distance leaves the unit text unchanged. Unit code 1 selects km,
					// and any other code selects miles.
					if (distance >= 0) {
						rangeDisplay.setUnitText(res
							.getString(DisplayFormat.getDistanceUnit() == 1 ? R.string.list_homedistance_unit_km
									: R.string.list_homedistance_unit_miles));
					}
					// The range image uses the same percentage as the battery gauge, or 0 when
					// that was not set.
					rangeDisplay.setImageResource(ChargingImages.getDistanceImage(batteryPercentage));
				}

				// Populate charge status data
				if (chargeStatus != null) {
					// Any other status keeps the not-charging text set in createItems.
					switch (chargeStatus) {
					case CHARGEINPROGRESS:
						chargingStatusRow.setStatusText(res.getString(R.string.current_status_charging_now));
						break;
					case CHARGENOTINPROGRESS:
						chargingStatusRow.setStatusText(res.getString(R.string.current_status_not_charging));
						break;
					default:
						break;
					}
				}

				BatteryChargingSpotType spotType = dashboard.getBatteryChargingSpot();
				if (spotType != null) {
					// INVALID shows the placeholder, each other listed type shows its own label,
					// and unlisted types leave the text as it is.
					switch (spotType) {
					case INVALID:
						spotTypeRow.setStatusText("---");
						break;
					case SLOW_CHARGING:
						spotTypeRow.setStatusText(res.getString(R.string.current_status_charge_spot_type_slow_charging));
						break;
					case SEMI_FAST_CHARGING:
						spotTypeRow.setStatusText(res.getString(R.string.current_status_charge_spot_type_semi_fast_charging));
						break;
					case FAST_CHARGING:
						spotTypeRow.setStatusText(res.getString(R.string.current_status_charge_spot_type_fast));
					default:
						break;
					}
				}

				// Populate remaining time data
				if ((chargeStatus != null) && !chargeStatus.equals(OperationResultType.CHARGENOTINPROGRESS)) {
					// Any known status other than CHARGENOTINPROGRESS, CHARGEINPROGRESS included,
					// shows the remaining time built from the current data with the two-part
					// template. A null status or CHARGENOTINPROGRESS shows the placeholder.
					remainingTimeRow.setStatusText(RemainingTime.getRemainingTime(currentVehicle.getCurrentData(),
						R.string.time_format_template_two));
				} else {
					remainingTimeRow.setStatusText("---");
				}
			}

			// Monitor data is read even when the state of charge is missing.
			ChargeStateMonitor chargeStateMonitor = currentVehicle.getCurrentData().getLastChargeStateMonitor();
			if (chargeStateMonitor != null) {
				DateTime monitorDate = chargeStateMonitor.getRequestDate();
				if (monitorDate != null) {
					String date = DisplayFormat.getFullTime(monitorDate.toGregorianCalendar().getTime());
					requestDateRow.setStatusText(date);
				} else {
					requestDateRow.setStatusText("---");
				}

				RequestResult result = chargeStateMonitor.getRequestResult();
				if (result != null) {
					int resultText = 0;
					// Result code 0 means the last charge succeeded and codes 1 to 3 that it
					// failed; any other code shows the placeholder.
					switch (result.getResult()) {

					case 0:
						resultText = R.string.current_status_last_charge_successful;
						break;
					case 1:
					case 2:
					case 3:
						resultText = R.string.current_status_last_charge_unsuccessful;
						break;
					default:
						requestResultRow.setStatusText("---");
						break;
					}
					// resultText stays 0 only in the default case, whose text has already been set.
					if (resultText != 0)
						requestResultRow.setStatusText(res.getString(resultText));
				}
			}

			// The VIN is read again from the current user's current vehicle, the same vehicle used
			// above.
			vinRow.setStatusText(UserAccount.getCurrentUser().getCurrentVehicle().getVin());
		}
	}
}

/*
 * Builds a settings screen where the user switches the current vehicle's connection on or off and
 * picks one of the account's vehicles. The current vehicle and its VIN are read once, when the
 * activity object is constructed. createItems then works out isDisconnected and the status text
 * from the vehicle's association flag and its first EV service status, and creates the check box,
 * status line, vehicle spinner and OK and Cancel buttons. onCreate runs after those items exist
 * and pushes the derived state into them, locking the controls while a change is in progress.
 * Saving, cancelling and check-box changes go to separate listener classes that receive this
 * activity.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.association.CurrentStatusType;
import com.ralrovex.android.renault.model.association.InprogressStatusType;
import com.ralrovex.android.renault.model.association.ServiceStatus;
import com.ralrovex.android.renault.model.association.ServiceStatusList;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.DividerItem;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.SpinnerItem;
import com.ralrovex.android.renault.ui.control.SplitCheckBoxItem;
import com.ralrovex.android.renault.ui.control.TextItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DrivingModeMyRenault extends MenuContainerActivity
{
	/**
	 * Evaluated once when the activity object is constructed, so later changes to the account's
	 * current vehicle are not seen by this screen.
	 */
	Vehicle currentVehicle = UserAccount.getCurrentUser().getCurrentVehicle();
	/**
	 * Null when there is no current vehicle; the VIN comparison in createItems then never matches.
	 */
	String currentVin = currentVehicle != null ? currentVehicle.getVin() : null;
	boolean isDisconnected;
	private Resources resources;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// These items are assigned only in createItems, so they must already exist when
		// super.onCreate returns. isDisconnected and statusMessage are the values createItems
		// derived.
		checkBox.setChecked(isDisconnected);
		statusText.setText(this.statusMessage);
		// While a change is pending, the check box, spinner and OK button are all disabled, so no
		// second change can be started from this screen.
		if (inprogressStatus != null && inprogressStatus == InprogressStatusType.IN_PROGRESS) {
			checkBox.setEnabled(false);
			((SpinnerItem) vehicleSpinner).setEnabled(false);
			okButton.setEnabled(false);
		}
	}
	
	
	private int selectedIndex = 0;
	Map<String, Vehicle> vehiclesByVin = null;
	List<Vehicle> vehicleList = null;
	private String[] vehicleNames = null;
	private CurrentStatusType currentStatus = null;
	private InprogressStatusType inprogressStatus = null;
	SplitCheckBoxItem checkBox;
	TextItem2 statusText;
	String statusMessage;
	String titleText;
	ListItem vehicleSpinner;
	
	@Override
	protected Iterable<ListItem> createItems()
	{
		resources = getResources();
		
		// Only the first entry of the EV service status list is consulted. With no vehicle at all,
		// the screen treats the service as disconnected.
		if (this.currentVehicle != null) {
			ServiceStatusList evServiceStatus = currentVehicle.getEVServiceStatus();
			if (evServiceStatus != null) {
				List<ServiceStatus> serviceStatuses = evServiceStatus.getServiceStatuses();
				if (serviceStatuses != null && !serviceStatuses.isEmpty()) {
					ServiceStatus status = serviceStatuses.get(0);
					if (status != null) {
						currentStatus = status.getCurrentStatus();
						inprogressStatus = status.getInprogressStatus();
					}
				}
			}
			this.isDisconnected = !currentVehicle.isAssociated();
		} else {
			this.isDisconnected = true;
		}
		
	
		
		// A deactivated service counts as disconnected even when the vehicle reports that it is
		// associated.
		if (currentStatus == CurrentStatusType.DEACTIVATED) {
			this.isDisconnected = true;
		}
		
		// statusMessage pairs the connection state with the in-progress state. For example, an
		// associated vehicle with IN_PROGRESS gives the connected-in-progress text. A null
		// in-progress state falls back to the plain connected or disconnected text.
		if(!isDisconnected) {
			titleText = resources.getString(R.string.driving_mode_myrenault_disconnected);
			if(inprogressStatus != null) { 
				switch (inprogressStatus) {
				case IN_PROGRESS:
					statusMessage = resources.getString(R.string.driving_mode_myrenault_connected_inprogress);
					break;
				case NONE:
					statusMessage = resources.getString(R.string.driving_mode_myrenault_connected);
					break;
				case ERROR:
					statusMessage = resources.getString(R.string.driving_mode_myrenault_connected_error);
					break;
				}
			} else {
				statusMessage = resources.getString(R.string.driving_mode_myrenault_connected);
			}
		} else {
			titleText = resources.getString(R.string.driving_mode_myrenault_connected);
			if(inprogressStatus != null) { 
				switch (inprogressStatus) {
				case IN_PROGRESS:
					statusMessage = resources.getString(R.string.driving_mode_myrenault_disconnected_inprogress);
					break;
				case NONE:
					statusMessage = resources.getString(R.string.driving_mode_myrenault_disconnected);
					break;
				case ERROR:
					statusMessage = resources.getString(R.string.driving_mode_myrenault_disconnected_error);
					break;
				}
			} else {
				statusMessage = resources.getString(R.string.driving_mode_myrenault_disconnected);
			}
		}
		
		vehiclesByVin = UserAccount.getCurrentUser().getVehicles();
		vehicleList = new ArrayList<Vehicle>(vehiclesByVin.values());
		// Vehicles without a VIN are dropped here, so the equalsIgnoreCase call below cannot hit a
		// null VIN. They also never appear in the spinner.
		Iterator<Vehicle> iterator = vehicleList.iterator();
		while (iterator.hasNext()) {
			Vehicle vehicle = iterator.next();
			if (vehicle.getVin() == null) {
				iterator.remove();
			}
		}
		// Names are collected after sorting, so spinner positions follow VehicleComparator's order
		// rather than the map's iteration order.
		Collections.sort(vehicleList, new VehicleComparator(this));
		selectedIndex = 0;
		this.vehicleNames = new String[vehicleList.size()];
		int vehicleIdx = 0;
		for (Vehicle vehicle : vehicleList) {
			vehicleNames[vehicleIdx] = vehicle.getFriendlyName();
			// The spinner starts on the current vehicle only if that vehicle is associated. For
			// example, with three sorted vehicles and the current one at index 2, it opens on 2;
			// otherwise it opens on index 0.
			if (currentVehicle != null && currentVehicle.isAssociated() && vehicle.getVin().equalsIgnoreCase(currentVin)) {
				selectedIndex = vehicleIdx;
			}
			vehicleIdx++;
		}
		vehicleSpinner = new SpinnerItem(this, selectedIndex, vehicleNames);
		
		MenuBuilder menu = new MenuBuilder();
		
		menu.add(new ImageItem(R.drawable.anonymously), 
				new DividerItem());
		// The fields are assigned inside the add call so that onCreate can reach these items
		// afterwards.
		menu.add(this.checkBox = new SplitCheckBoxItem(resources.getString(R.string.driving_mode_myrenault_check_box_title),
						new MyRenaultCheckedChangeListener(this)),
				new DividerItem(), new MarginItem(10),
				this.statusText = new TextItem2(this.statusMessage), new MarginItem(20),
				new HeaderItem(resources.getString(R.string.driving_mode_myrenault_car_title)),
				vehicleSpinner);
		menu.add(new TextItem2(resources.getString(R.string.driving_mode_myrenault_active_vehicle)));
		menu.add(new MarginItem(20), 
				this.okButton = new ButtonItem(ButtonType.BlueLong,
						resources.getString(R.string.driving_mode_myrenault_ok_button),
						new MyRenaultSaveClickListener(this)),
				new MarginItem(15), new ButtonItem(ButtonType.GrayLong,
						resources.getString(R.string.driving_mode_myrenault_cancel_button),
						new MyRenaultBackClickListener(this)),
				new MarginItem(20));
		return menu;
	}
	
	/**
	 * Assigned in createItems and disabled by onCreate while a change is in progress.
	 */
	private ButtonItem okButton;
}

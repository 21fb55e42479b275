/*
 * Shows and changes the GDC connection state of the current vehicle. createItems derives the state
 * from the vehicle's association flag and its first EV service status, stores the chosen texts and
 * built items in fields, and onCreate then applies them to the checkbox and status text, or leaves
 * the screen if the vehicle has no VIN. While a change is in progress the checkbox and OK button
 * are disabled. The click and checkbox listeners receive the activity and work through its
 * package-visible fields.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.association.CurrentStatusType;
import com.ralrovex.android.renault.model.association.InprogressStatusType;
import com.ralrovex.android.renault.model.association.ServiceStatus;
import com.ralrovex.android.renault.model.association.ServiceStatusList;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.DividerItem;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.SplitCheckBoxItem;
import com.ralrovex.android.renault.ui.control.TextItem2;
import com.ralrovex.android.renault.ui.error.ErrorScreens;

import java.util.List;

public class DrivingModeGDC extends MenuContainerActivity {
	TextItem2 statusText;
	SplitCheckBoxItem connectCheckBox;
	private Resources resources;
	private ListItem vinItem;
	String statusDetail;
	String connectionText;
	boolean notAssociated;
	private CurrentStatusType currentStatus = null;
	private InprogressStatusType inprogressStatus = null;
	private ButtonItem okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Add the menu data
		super.onCreate(savedInstanceState);

		// With no VIN the ownership error is shown and the screen finishes; the item fields are
		// not touched on this path.
		if (UserAccount.getCurrentUser().getCurrentVehicle().getVin() == null) {
			ErrorScreens.showNoOwnership(this, UserAccount.getCurrentUser().getUserPortalType());

			// get back to prev screen
			finish();
		} else {
			// The checked state mirrors notAssociated, so checked means the vehicle is not
			// connected.
			connectCheckBox.setChecked(notAssociated);
			statusText.setText(statusDetail);
			// Only IN_PROGRESS locks both controls, so no second change can be submitted while one
			// is pending.
			if (inprogressStatus != null && inprogressStatus == InprogressStatusType.IN_PROGRESS) {
				connectCheckBox.setEnabled(false);
				okButton.setEnabled(false);
			}
		}
	}

	@Override
	protected Iterable<ListItem> createItems() {
		// Passed to the VIN row below.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		resources = getResources();

		ServiceStatusList serviceStatusList = UserAccount.getCurrentUser().getCurrentVehicle().getEVServiceStatus();
		// If the list is null or empty, or its first entry is null, both statuses stay null and
		// the vehicle's association flag alone decides.
		if (serviceStatusList != null) {
			List<ServiceStatus> statuses = serviceStatusList.getServiceStatuses();
			if (statuses != null && !statuses.isEmpty()) {
				// Only the first status is used; an empty list leaves the status unknown.
				ServiceStatus status = statuses.get(0);
				if (status != null) {
					currentStatus = status.getCurrentStatus();
					inprogressStatus = status.getInprogressStatus();
				}
			}
		}

		// check association result
		notAssociated = !UserAccount.getCurrentUser().getCurrentVehicle().isAssociated();
		// A DEACTIVATED service counts as not associated even when isAssociated() returns true.
		if (currentStatus == CurrentStatusType.DEACTIVATED) {
			notAssociated = true;
		}

		// connectionText always names the opposite of the current state. For example an associated
		// vehicle with status NONE gets the connected status detail and the disconnected
		// connection text.
		if (notAssociated == false) {
			connectionText = resources.getString(R.string.driving_mode_gdc_disconnected);

			if (inprogressStatus != null) {
				switch (inprogressStatus) {
				case IN_PROGRESS:
					statusDetail = resources.getString(R.string.driving_mode_gdc_connected_inprogress);
					break;
				case NONE:
					statusDetail = resources.getString(R.string.driving_mode_gdc_connected);
					break;
				case ERROR:
					statusDetail = resources.getString(R.string.driving_mode_gdc_connected_error);
					break;
				// Any other value leaves statusDetail as it was, which is null on the first build.
				default:
					break;
				}
			} else {
				// A missing in-progress status is shown the same as NONE.
				statusDetail = resources.getString(R.string.driving_mode_gdc_connected);
			}
		} else {
			connectionText = resources.getString(R.string.driving_mode_gdc_connected);
			if (inprogressStatus != null) {
				switch (inprogressStatus) {
				case IN_PROGRESS:
					statusDetail = resources.getString(R.string.driving_mode_gdc_disconnected_inprogress);
					break;
				case NONE:
					statusDetail = resources.getString(R.string.driving_mode_gdc_disconnected);
					break;
				case ERROR:
					statusDetail = resources.getString(R.string.driving_mode_gdc_disconnected_error);
					break;
				default:
					break;
				}
			} else {
				statusDetail = resources.getString(R.string.driving_mode_gdc_disconnected);
			}
		}

		// The VIN may be null here; onCreate then closes the screen after the items are built.
		vinItem = new LabelValueItem(resources.getString(R.string.driving_mode_gdc_vin_title),
			UserAccount.getCurrentUser().getCurrentVehicle().getVin(),
			width);

		MenuBuilder builder = new MenuBuilder();

		// The checkbox, status text and OK button are captured in fields as they are built, so
		// onCreate and the listeners can reach them.
		builder.add(
			new ImageItem(R.drawable.anonymously),
			new DividerItem(),
			connectCheckBox = new SplitCheckBoxItem(
				resources.getString(R.string.driving_mode_gdc_check_box_title),
				new GdcCheckedChangeListener(this)),
			new DividerItem(),
			new MarginItem(10),
			statusText = new TextItem2(statusDetail),
			new MarginItem(20),
			new HeaderItem(resources.getString(R.string.driving_mode_gdc_car_title)),
			vinItem);

		builder.add(new DividerItem());

		builder.add(
			new MarginItem(20),
			okButton = new ButtonItem(ButtonType.BlueLong,
				resources.getString(R.string.driving_mode_gdc_ok_button),
				new GdcConnectClickListener(this)),
			new MarginItem(15),
			new ButtonItem(ButtonType.GrayLong,
				resources.getString(R.string.driving_mode_gdc_cancel_button),
				new GdcBackClickListener(this)),
			new MarginItem(20));

		return builder;
	}
}

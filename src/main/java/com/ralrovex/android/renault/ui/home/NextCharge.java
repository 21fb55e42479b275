/*
 * Builds the next-charge detail list: an image, the scheduler status, the next scheduled charge
 * time and the off-board scheduler status, separated by dividers. Each text comes from its own
 * helper. The helper walks from the current vehicle to its current data, then to the next-charge
 * state, then to the field it needs, and returns "---" at the first null. Status codes are mapped
 * to strings, and codes that are not listed also yield "---".
 */
package com.ralrovex.android.renault.ui.home;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.ui.control.DetailRow;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;

/**
 * Shows information relevant to the next programmed charge made for the user's vehicle.
 *
 */
public class NextCharge extends MenuContainerActivity{
	@Override
	protected Iterable<ListItem> createItems(){
		//image item
		ImageItem imageItem = new ImageItem(R.drawable.next_charge);
		//scheduler status
		LabelValueItem schedulerStatusItem = new LabelValueItem(getString(R.string.next_charge_scheduler_status_string_title), schedulerStatusText());
		//next charge time
		DetailRow nextChargeItem = new DetailRow(getString(R.string.next_charge_next_scheduler_charge_string_title), nextChargeTimeText());
		//off board scheduler status
		DetailRow offBoardStatusItem = new DetailRow(getString(R.string.next_charge_off_board_scheduler_status_string_title), offBoardStatusText());
		// The three helpers run during the constructor calls above, so every text reflects the
		// data present when the items are built.
		return new MenuBuilder().addWithDivider(imageItem, schedulerStatusItem, nextChargeItem, offBoardStatusItem);
	}
	/**
	 * Maps scheduler status 0 to "activated" and 1 to "deactivated". Any other code, such as 2,
	 * falls out of the switch and returns "---".
	 */
	private String schedulerStatusText(){
		String statusText = "---";
		final Vehicle vehicle = UserAccount.getCurrentUser().getCurrentVehicle();
		// The current vehicle itself is dereferenced without a check, so it must be non-null. Each
		// later check fetches the chain again from the vehicle.
		if(vehicle.getCurrentData() == null){
			return 	statusText;  
		}else if(vehicle.getCurrentData().getStateOfNextChargeType() == null){
			return statusText;
		}else if(vehicle.getCurrentData().getStateOfNextChargeType().getSchedulerStatus() == null){
			return statusText;
		}else{
			switch (vehicle.getCurrentData().getStateOfNextChargeType().getSchedulerStatus().getStatus()) {
			case 0: return getString(R.string.next_charge_scheduler_status_string_activated);
			case 1: return getString(R.string.next_charge_scheduler_status_string_deactivated);
			}
		}
		return statusText;
	}
	/**
	 * Formats the next scheduled charge as "dd/MM/yyyy HH:mm", the same pattern the home screen's
	 * next-charge row uses.
	 */
	private String nextChargeTimeText(){
		final Vehicle vehicle = UserAccount.getCurrentUser().getCurrentVehicle(); 
		if(vehicle.getCurrentData() == null){
			return "---";
		}else if(vehicle.getCurrentData().getStateOfNextChargeType() == null){
			return "---";
		}else if(vehicle.getCurrentData().getStateOfNextChargeType().getNextScheduledChargeTime() == null){
			return "---";
		}else{
			return 	vehicle.getCurrentData().getStateOfNextChargeType().getNextScheduledChargeTime().format("dd/MM/yyyy HH:mm");
		}
	}
	/**
	 * Maps off-board status codes 0 to 3 to draft, ongoing, synchronized and error in that order.
	 * Codes outside 0 to 3 fall through to "---".
	 */
	private String offBoardStatusText(){
		String statusText = "---";
		final Vehicle vehicle = UserAccount.getCurrentUser().getCurrentVehicle();
		if(vehicle.getCurrentData() == null){
			return 	statusText;  
		}else if(vehicle.getCurrentData().getStateOfNextChargeType() == null){
			return statusText;
		}else if(vehicle.getCurrentData().getStateOfNextChargeType().getOffBoardSchedulerStatus() == null){
			return statusText;
		}else{
			switch (vehicle.getCurrentData().getStateOfNextChargeType().getOffBoardSchedulerStatus().getStatus()) {
			case 0: return getString(R.string.next_charge_off_board_scheduler_status_string_draft);
			case 1: return getString(R.string.next_charge_off_board_scheduler_status_string_ongoing);
			case 2: return getString(R.string.next_charge_off_board_scheduler_status_string_synchronized);
			case 3: return getString(R.string.next_charge_off_board_scheduler_status_string_error);
			}
		}
		return statusText;
	}
}

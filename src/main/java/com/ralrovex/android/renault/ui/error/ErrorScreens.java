/*
 * Turns service failures and account state into error screens or dialogs. An exception is reduced
 * to a type ordinal, an error code and an internal-error flag, which then pick the login screen,
 * the VehicleStatus screen, the InternalError screen or a general alert. checkDataValidation reads
 * the current user's displayed labels into the static gdcUser and errorState fields. showErrorInfo
 * and showErrorScreen read those fields later, so their output reflects the current user only
 * after checkDataValidation has run.
 */
package com.ralrovex.android.renault.ui.error;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserPortalType;
import com.ralrovex.android.renault.ui.LoginScreen;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.TextItem2;

/**
 *This class is a common class for holding the commonly used dailogs and its corelated Menu items 
 * 
 */
public class ErrorScreens {
	/**
	 * Set by checkDataValidation from the current user's portal type and false until then; read
	 * when building the VehicleStatus intent and the dashboard error screen.
	 */
	private static boolean gdcUser;
	/**
	 * Dashboard error kind set by checkDataValidation: 2 for invalid, 1 for disconnected, 3 for
	 * deactivated. It is 0 until a label matches, and for 0 showErrorScreen picks no texts and
	 * leaves them null.
	 */
	private static int errorState;

	/**
	 * Shorthand that keeps the menu enabled on the InternalError screen.
	 */
	public static void showErrorInfo(Context ctxt, RalroVexException exception)  {
		showErrorInfo(ctxt, exception, true);
	}

	public static void showErrorInfo(Context ctxt, RalroVexException exception,
			  boolean showMenuType) {
		// A null exception shows nothing at all.
		if (exception != null) {
			int errCode = 0;
			boolean internalError = false;
			// Compared by ordinal because the int overload takes a plain int. Only
			// FAILURE_RESPONSE carries a ServiceError; every other type goes on with code 0 and no
			// internal flag, and so ends in the general dialog.
			int eType = exception.getType().ordinal();
			if (eType == Type.FAILURE_RESPONSE.ordinal()) {
				ServiceError servErr = exception.getFailureResponse();
				errCode = servErr.getErrorCode();
				internalError = servErr.isInternalError();
			} 
			showErrorInfo(ctxt, eType, errCode, internalError,showMenuType);
		}
	}

	/**
	 * Same as the five-argument form with the menu shown.
	 */
	public static void showErrorInfo(Context ctxt, int type, int code, boolean internalError) {
		showErrorInfo(ctxt, type, code, internalError,true);
	}
	
	public static void showErrorInfo(Context ctxt, int type, int code, boolean internalError,
										 boolean showMenu) {
		// Only failure responses can reach a dedicated screen. Any other type, and any failure
		// code that matches none of the branches below, falls through to the general alert.
		if (type == Type.FAILURE_RESPONSE.ordinal()) {
			if (code == 161003) {
				// return to the login screen
				Intent intent = new Intent();
				intent.setClass(ctxt, LoginScreen.class);
				// If a LoginScreen is already in the task, CLEAR_TOP closes the activities above
				// it instead of stacking a new one on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ctxt.startActivity(intent);
				return;
			} else if (code == 141004 || code == 141104 || code == 141204) {
				// show the vehicle status screen
				Intent intent = new Intent(ctxt, VehicleStatus.class);
				Resources res = ctxt.getResources();
				String title = res.getString(R.string.error_screen_string_association_title);
				intent.putExtra("title", title);

				// This is whatever checkDataValidation last stored, so a user who never went
				// through it gets the non-GDC wording.
				intent.putExtra("IsGDCUser", gdcUser);
				// Fixed at 1, so each of these three codes shows the no-vehicle title and message
				// in VehicleStatus, under the association title set above.
				intent.putExtra("VehicleStatus", 1);
				ctxt.startActivity(intent);
				return;
			} else if (code != 200 && internalError) {
				Intent intent = new Intent(ctxt, InternalError.class);
				intent.putExtra("ErrorCode", code);
				// InternalError reads this back to decide whether option item selections are
				// passed on or swallowed.
				intent.putExtra("ShowMenu", showMenu);
				ctxt.startActivity(intent);
				return;
			}
		}
		// Otherwise show the general error dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctxt).setIcon(
				android.R.drawable.ic_dialog_alert).setTitle(
				R.string.error_screen_general_error_title).setMessage(
				R.string.error_screen_general_error_info).setNeutralButton(
				ctxt.getResources().getString(R.string.error_screen_ok_button),
				null);
		// The neutral button has no listener, so pressing it only dismisses the dialog.
		alertDialog.show();
	}

	/**
	 * Any portal type other than GDC, including null, gets the non-GDC label and message; both
	 * share the same screen title.
	 */
	public static void showNoOwnership(Context context, UserPortalType portalType) {

		Resources res = context.getResources();
		String title = res.getString(R.string.error_screen_no_vehicle_title);

		String messageTitle;
		String message;

		// Set the error messages
		if (portalType == UserPortalType.GDC) {
			messageTitle = context.getResources().getString(R.string.error_screen_no_vehicle_gdc_lable);
			message = context.getResources().getString(R.string.error_screen_no_vehicle_gdc_info);
		} else {
			messageTitle = context.getResources().getString(R.string.error_screen_no_vehicle_myrenault_label);
			message = context.getResources().getString(R.string.error_screen_no_vehicle_myrenault_info);
		}

		showNoOwnership(context, title, messageTitle, message);
	}

	/**
	 * These extra keys must match the ones NoVehicleRegistered reads back in createItems.
	 */
	public static void showNoOwnership(Context context, 
				String title, String messageTitle, String message) {

		Intent intent = new Intent(context, NoVehicleRegistered.class);
		intent.putExtra("title", title);
		intent.putExtra("messageTitle", messageTitle);
		intent.putExtra("message", message);
		context.startActivity(intent);
	}

	/**
	 * Every code gets the invalid user id texts except 121207, which switches both title and
	 * message to the not-active-user texts.
	 */
	public static void showLoginError(Context ctxt, int code) {
		int msgTitle = R.string.invaliduseriddialog_title;
		int msg = R.string.invaliduseriddialog_message;

		if (code == 121207) {
			msgTitle = R.string.notactiveuser_dialog_title;
			msg = R.string.notactiveuser_dialog_message;
		}

		// Build Dialog.
		new AlertDialog.Builder(ctxt).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(msgTitle).setMessage(msg).setPositiveButton(
						ctxt.getResources().getString(R.string.invaliduseriddialog_ok_button), null)
				.show();
	}
	
	/**
	 * Function to show the status of Vehicle
	 *  
	 *  return true -> vehicle is present and proper, false -> vehicle is in error
	 *  
	 */
	public static boolean checkDataValidation() {
		
		// Labels are tested in a fixed order, so when several are displayed the first one wins:
		// invalid (2), then disconnected (1), then deactivated (3). With no config, no labels, or
		// none of the three shown, the method returns true and errorState keeps its previous
		// value.
		boolean vehicleFeatureError = false;
		// Check for data validation
		UserAccount user = UserAccount.getCurrentUser();
		// Stored before the label checks, so gdcUser is updated even when the method returns true.
		gdcUser = user.getUserPortalType() == UserPortalType.GDC;

		UserDisplayConfig displayConfig = UserAccount.getCurrentUser()
				.getUserDisplayedInformationResponse();
		if (displayConfig != null) {
			DisplayedLabels label = displayConfig.getUserDiaplayedLabel();
			if (label != null) {
				if (label.isDisplayed("EV_INVALID_DASHBOARD")) {
					vehicleFeatureError = true;
					errorState = 2;
				} else if (label.isDisplayed("EV_DISCONNECTED_DASHBOARD")) {
					vehicleFeatureError = true;
					errorState = 1;
				} else if (label.isDisplayed("EV_DEACTIVATED_DASHBOARD")) {
					vehicleFeatureError = true;
					errorState = 3;
				}
			}
		}
		// Inverted so that true means no dashboard error was found.
		return !vehicleFeatureError;
	}
	
	/**
	 * Function to show the Error For given activity
	 */
	public static Iterable<ListItem> showErrorScreen(Activity activity) 
	{
		String title = null;
		String message = null;
		
		Resources res = activity.getResources();
		String actTitle = null;
		
		// Uses errorState from the latest checkDataValidation call that found a label. Each case
		// picks an activity title and a GDC or non-GDC title and message, e.g. state 2 for a GDC
		// user gives the contract title with the GDC invalid-id texts.
		switch(errorState)
		{
			case 1:
				actTitle = res.getString(R.string.error_screen_string_association_title);
				if (gdcUser) {
					title = res.getString(R.string.error_screen_no_vehicle_title_gdc);
					message = res.getString(R.string.error_screen_no_vehicle_gdc);
				} else {
					title = res.getString(R.string.error_screen_no_vehicle_title_renault);
					message = res.getString(R.string.error_screen_no_vehicle_renault);
				}
				break;
			case 2:
				actTitle = res.getString(R.string.error_screen_string_contract_title);
				if (gdcUser) {
					title = res.getString(R.string.error_screen_id_invalid_title_gdc);
					message = res.getString(R.string.error_screen_id_invalid_gdc);
				} else {
					title = res.getString(R.string.error_screen_id_invalid_title_renault);
					message = res.getString(R.string.error_screen_id_invalid_renault);
				}
				break;
			case 3:
				actTitle = res.getString(R.string.error_screen_string_service_title);
				if (gdcUser) {
					title = res.getString(R.string.error_screen_string_service_deactivated_title_gdc);
					message = res.getString(R.string.error_screen_string_service_deactivated_gdc);
				} else {
					title = res.getString(R.string.error_screen_string_service_deactivated_title_renault);
					message = res.getString(R.string.error_screen_string_service_deactivated_renault);
				}
				break;
		}
		activity.setTitle(actTitle);
		// Layout is image, title, a margin of 10, then message, the same as VehicleStatus builds
		// from its intent extras.
		return new MenuBuilder().add(new ImageItem(R.drawable.error),
				new TextItem2(title), new MarginItem(10), new TextItem2(message));
	}
}

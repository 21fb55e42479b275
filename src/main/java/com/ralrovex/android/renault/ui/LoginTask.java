/*
 * Runs sign-in off the UI thread: builds the login request, turns the response into the current
 * UserAccount, loads display settings and, unless a dashboard label stops it, the current vehicle
 * data. doInBackground returns null when it ends normally, or the RalroVexException that stopped
 * it, and loginSucceeded records whether the account was already stored. onLoginResult uses both
 * to pick an error screen, HomeScreen with error extras, or plain HomeScreen.
 */
package com.ralrovex.android.renault.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserIdentity;
import com.ralrovex.android.renault.model.common.UserPortalType;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.login.Credentials;
import com.ralrovex.android.renault.model.login.LoginRequest;
import com.ralrovex.android.renault.model.login.LoginRequestWrapper;
import com.ralrovex.android.renault.model.login.LoginResponse;
import com.ralrovex.android.renault.model.login.SmartphoneType;
import com.ralrovex.android.renault.model.login.VehicleInfo;
import com.ralrovex.android.renault.service.DisplayedInfoService;
import com.ralrovex.android.renault.service.EVDashboardService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.service.UserLoginService;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.ui.home.HomeScreen;
import com.ralrovex.android.renault.util.Logger;

import java.util.Locale;

class LoginTask extends AsyncTask<String, Integer, RalroVexException> {
	final LoginScreen loginScreen;
	private ProgressDialog progressDialog = null;
    /**
     * Set on the background thread once the account is stored; onLoginResult reads it to tell
     * login failures from later failures.
     */
    boolean loginSucceeded = false;
	
	LoginTask(LoginScreen loginScreen) {
		this.loginScreen = loginScreen;
	}

	@Override
	protected void onPreExecute() {
		// Created on first use; onLoginResult hides this same instance.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(loginScreen);
		}

		progressDialog.show(null);

		super.onPreExecute();
	}

	@Override protected RalroVexException doInBackground(String... parameters) {
		UserLoginService service = ServiceFactory.getUserLoginService();
		
		Credentials credentials = new Credentials();
        // parameters[0] is the user ID and parameters[1] the password, in the order
        // LoginClickListener passes them.
        credentials.setUserId(parameters[0]);
        credentials.setPassword(parameters[1]);
    	Locale locale = Locale.getDefault();

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserLoginInfo(credentials);
        // Kept as the version sent when the package lookup throws NameNotFoundException.
        String appVersionName = "1.0";
        try {
        	PackageManager packageManager = loginScreen.getPackageManager();
        	PackageInfo packageInfo = packageManager.getPackageInfo(
        			"com.ralrovex.android.renault", PackageManager.GET_CONFIGURATIONS);
        	appVersionName = packageInfo.versionName;
        }catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        }
        loginRequest.setAppVersion(appVersionName);
        // For a default locale of fr_FR this sends country FR and the locale string fr_FR.
        loginRequest.setCountryCode(locale.getCountry());
        loginRequest.setDeviceToken("dev123");
        loginRequest.setLocale(locale.toString());
        loginRequest.setSmartphoneType(SmartphoneType.ANDROID);
        loginRequest.setUserLoginInfo(credentials);
        loginRequest.setUUID("uuid123");
        
        LoginRequestWrapper requestWrapper = new LoginRequestWrapper();
        requestWrapper.setLoginInfo(loginRequest);
        
		try {
	        LoginResponse loginResponse = service.login(requestWrapper);
	        // A null response skips the account setup and falls through to return null.
	        if (loginResponse != null) {
	        	UserAccount account = new UserAccount(parameters[0], parameters[1]);
	        	for (VehicleInfo vehicleInfo : loginResponse.getUserInfo()) {
					Vehicle vehicle = new Vehicle(vehicleInfo.getVIN(), vehicleInfo.getNickname());
					account.addVehicle(vehicle);
					// Runs on every pass, so the VIN of the last listed vehicle ends up current;
					// portal type and country are likewise overwritten, the last entry winning.
					account.setCurrentVehicle(vehicleInfo.getVIN());
					vehicle.setContractIdInvalid(vehicleInfo.getIsContractIdInvalid());
					vehicle.setContractId(vehicleInfo.getContractId());
					vehicle.setAssociated(vehicleInfo.getIsVehicleAssociated());
					vehicle.setServiceIds(vehicleInfo.getServiceIds());
					account.setUserPortalType(UserPortalType.fromValue(vehicleInfo.getUserPortalType()));
					account.setCountryCode(vehicleInfo.getCountry());
	        	}
	        	// The account is stored before any follow-up call, so a later failure still leaves
	        	// it as the current user.
	        	UserAccount.setCurrentUser(account);
				loginSucceeded = true;
				UserIdentity userIdentity = new UserIdentity();
	        	userIdentity.setUserId(account.getUserId());
	        	DisplayedInfoService userInfoService = ServiceFactory.getDisplayedInfoService();
				try {
					UserDisplayConfig userDisplayInfo = userInfoService.getDisplayedInfo(userIdentity);
					account.setUserDisplayedInformationResponse(userDisplayInfo);
					DisplayedLabels labels;
	        		// The assignment inside the condition fetches the labels once; a null config
	        		// or null labels skips the check.
	        		if (userDisplayInfo != null && (labels = userDisplayInfo.getUserDiaplayedLabel()) != null) {
	        			// Any of these three labels ends the task with null, skipping the
	        			// current-data request, so HomeScreen opens without it.
	        			if (labels.isDisplayed("EV_INVALID_DASHBOARD") ||
							labels.isDisplayed("EV_DISCONNECTED_DASHBOARD") ||
							labels.isDisplayed("EV_DEACTIVATED_DASHBOARD")) {
	        				return null;
	        			}
	        		}
				} catch(RalroVexException exception) {
					return exception;
				}

				// The VIN comes from the vehicle the loop above left current.
				String vin = account.getCurrentVehicle().getVin();
				CurrentDataRequest requestData = new CurrentDataRequest();
				RequestHeader requestHeader = new RequestHeader();
				requestHeader.setVIN(vin);
				requestHeader.setCaller(CallerType.SMARTPHONE_APP);
				requestData.setRequestHeader(requestHeader);
				EVDashboardService dashboardService = ServiceFactory.getEVDashboardService();
				try {
					CurrentDataResponse currentData = dashboardService.getCurrentData(requestData);
					account.getCurrentVehicle().setCurrentData(currentData);
				} catch(RalroVexException exception) {
					Logger.e(exception.toString());
					return exception;
				}
	        }
        } catch (RalroVexException exception) {
        	// A failure of service.login lands here with loginSucceeded still false, so
        	// onLoginResult shows it as a login error.
        	Logger.e(exception.toString());
        	return exception;
        }
        return null;        
     }

	@Override protected void onPostExecute(RalroVexException result) {
		onLoginResult(result);
	}

	protected void onLoginResult(RalroVexException result) {
		// The dialog is hidden first on every path.
		progressDialog.hide();
		if (result != null) {
			if (!loginSucceeded) {
				ServiceError failureResponse = result.getFailureResponse();
				// Authentication errors open the login error screen with the server error code;
				// anything else, including a missing failure response, goes to the general error
				// screen.
				if ((failureResponse != null) && (failureResponse.isAuthenticationError())) {
					ErrorScreens.showLoginError(loginScreen, failureResponse.getErrorCode());
				} else {
					ErrorScreens.showErrorInfo(loginScreen, result, false);
				}
			} else {
				// Login worked but a follow-up call failed: HomeScreen still opens, given the
				// exception type as its ordinal, plus the error code and internal flag for
				// FAILURE_RESPONSE.
				Intent intent = new Intent(loginScreen, HomeScreen.class);
				intent.putExtra("type", result.getType().ordinal());
				if (result.getType() == RalroVexException.Type.FAILURE_RESPONSE) {
					intent.putExtra("errorcode", result.getFailureResponse().getErrorCode());
					intent.putExtra("isinternalerror", result.getFailureResponse().isInternalError());
				}
				loginScreen.startActivity(intent);
			}
		} else { 
			// No exception: plain HomeScreen, also reached after an early label return or a null
			// login response.
			loginScreen.startActivity(new Intent(loginScreen, HomeScreen.class));
		}
		super.onPostExecute(result);
	}

}

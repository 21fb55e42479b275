/*
 * Sends the timer cancellation request for one VIN off the UI thread and reacts on the UI thread.
 * onPreExecute shows a progress dialog, and doInBackground builds an ACRequestHeader and calls the
 * service, keeping any RalroVexException in the failure field. onPostExecute hides the dialog and
 * then either shows the error screen or clears the vehicle's cached timer and opens CancelSuccess.
 * The Cancel screen is finished at the end.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.ac.ACRequestHeader;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.service.ACService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

final class CancelTimerTask extends AsyncTask<String, Void, ServiceResponse> {
   private ProgressDialog progressDialog = null;
   private RalroVexException failure = null;
   final Cancel activity;
   
   CancelTimerTask(final Cancel activity) {
      this.activity = activity;
   }

   @Override
   protected void onPreExecute() {
      // Cleared before the run starts, so the result handler sees only what this run's
      // doInBackground stores.
      failure = null;
      progressDialog = new ProgressDialog(activity);
      progressDialog.show(null);
      super.onPreExecute();
   }
   
   @Override
   protected ServiceResponse doInBackground(String... params) {
      return requestCancelTimer(params);
   }
   
   @Override
   protected void onPostExecute(ServiceResponse response) {
      onCancelTimerResult(response);
   }
   
   /**
    * Runs on the background thread, and params[0] must be the VIN. An RalroVexException is
    * kept in failure rather than thrown, and the response stays null.
    */
   protected ServiceResponse requestCancelTimer(String... params) {
      ServiceResponse response = null;
      
      ACService service = ServiceFactory.getACService();
      
      ACRequestHeader request = new ACRequestHeader();
      RequestHeader header = new RequestHeader();
      header.setVIN(params[0]);
      header.setCaller(CallerType.SMARTPHONE_APP);
      request.setRequestHeader(header);
      
      try {
         response = service.cancelTimer(request);
      } catch (RalroVexException e) {
         Logger.e(e.toString());
         failure = e;
      }
      
      return response;
   }
   
   protected void onCancelTimerResult(ServiceResponse response) {
      progressDialog.hide();
      
      if (failure != null) {
         ErrorScreens.showErrorInfo(activity, failure);
         
      } else if (response != null && response.getHttpCode() == 200) {
         // Both cached values are cleared so that Timer.createItems, which tests getTimerStatus
         // first, finds a null status and shows the no-timer layout on the next visit.
         UserAccount.getCurrentUser().getCurrentVehicle().setTimerStatus(null);
         UserAccount.getCurrentUser().getCurrentVehicle().setTimerSet(null);
         
         activity.startActivity(new Intent(activity, CancelSuccess.class));
      }
      // Reached on every path, after any follow-up screen has been started.
      activity.finish();
      
      super.onPostExecute(response);
   }
}

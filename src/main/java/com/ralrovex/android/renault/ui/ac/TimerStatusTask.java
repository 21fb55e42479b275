/*
 * Loads the current timer status for one VIN off the UI thread and then opens the Timer screen.
 * onPreExecute shows a progress dialog, and doInBackground builds an ACRequestHeaderHolder request
 * and asks the service, keeping any RalroVexException in the failure field. onPostExecute then
 * either shows the error screen or stores the result on the current vehicle before starting Timer.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.ac.ACRequestHeaderHolder;
import com.ralrovex.android.renault.model.ac.ACScheduleDates;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.service.ACService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class TimerStatusTask extends AsyncTask<String, Void, ACScheduleDates> {
   
   private ProgressDialog progressDialog = null;
   private RalroVexException failure = null;
   final ACMenu activity;
   
   TimerStatusTask(final ACMenu activity) {
      this.activity = activity;
   }

   @Override
   protected void onPreExecute() {
      failure = null;
      progressDialog = new ProgressDialog(activity);
      progressDialog.show(null);
      super.onPreExecute();
   }
   
   @Override
   protected ACScheduleDates doInBackground(String... params) {
      return fetchTimerStatus(params);
   }
   
   @Override
   protected void onPostExecute(ACScheduleDates response) {
      onTimerStatusResult(response);
   }
   
   /**
    * Runs on the background thread, and params[0] must be the VIN. An RalroVexException is
    * kept in failure rather than thrown, and the response stays null.
    */
   protected ACScheduleDates fetchTimerStatus(String... params) {
      ACScheduleDates response = null;
      
      ACService service = ServiceFactory.getACService();
      
      ACRequestHeaderHolder request = new ACRequestHeaderHolder();
      RequestHeader header = new RequestHeader();
      header.setVIN(params[0]);
      header.setCaller(CallerType.SMARTPHONE_APP);
      request.setRequestHeader(header);
      
      try {
         response = service.getTimerStatus(request);
      } catch (RalroVexException e) {
         Logger.e(e.toString()); 
         failure = e;
      }
      
      return response;
   }
   
   protected void onTimerStatusResult(ACScheduleDates response) {
      progressDialog.hide();
      if (failure != null)
         ErrorScreens.showErrorInfo(activity, failure);
      else {
         // The status is stored before Timer starts because Timer.createItems reads it from the
         // vehicle. If the result is null, Timer shows its no-timer layout.
         UserAccount.getCurrentUser().getCurrentVehicle().setTimerStatus(response);
         activity.startActivity(new Intent(activity, Timer.class));
      }
      // Unlike the other tasks in this package, this one does not finish its ACMenu activity, so
      // the menu stays below the Timer screen.
      super.onPostExecute(response);
   }
}

/*
 * Sends the A/C activation request for one VIN off the UI thread and turns its outcome into a
 * screen. onPreExecute shows a progress dialog, and doInBackground builds the request and calls
 * the service, storing any RalroVexException in the failure field. onPostExecute reads that field
 * together with the response and opens either an error screen or ActivateDialog with isSuccessful
 * set. When done, the task also clears Activate.activationTask and finishes the Activate screen.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.ac.ACBaseRequest;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.service.ACService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

final class ActivateTask extends AsyncTask<String, Void, ServiceResponse> {
   private ProgressDialog progressDialog = null;
   /**
    * Written during doInBackground and read in onPostExecute; AsyncTask runs onPostExecute after
    * doInBackground returns, so the handler sees the value set there.
    */
   private RalroVexException failure = null;
   final Activate activity;
   
   ActivateTask(final Activate activity) {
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
   protected ServiceResponse doInBackground(String... params) {
      return requestActivation(params);
   }
   
   @Override
   protected void onPostExecute(ServiceResponse response) {
      onActivationResult(response);
   }
   
   /**
    * Runs on the background thread. An RalroVexException is kept in failure rather than
    * thrown, leaving the response null.
    */
   protected ServiceResponse requestActivation(String... params) {
      ServiceResponse response = null;
      
      ACService service = ServiceFactory.getACService();
      
      // The header carries the VIN from params[0] and marks the caller as the smartphone app, so
      // params must hold at least one element.
      ACBaseRequest request = new ACBaseRequest();
      RequestHeader header = new RequestHeader();
      header.setVIN(params[0]);
      header.setCaller(CallerType.SMARTPHONE_APP);
      request.setRequestHeader(header);
      
      try {
         response = service.activateAC(request);
      } catch (RalroVexException e) {
         Logger.e(e.toString()); 
         failure = e;
      }
      
      return response;
   }
   
   protected void onActivationResult(ServiceResponse response) {
      progressDialog.hide();
      // Clearing the shared field lets ActivateButtonListener start a new request on the next tap
      // instead of showing the unsuccessful dialog.
      activity.activationTask = null;
      
      if (failure != null) {
         ServiceError  details = failure.getFailureResponse();
         
         // error codes 141114 and 141118 are shown as an unsuccessful request instead of an error screen
         if (details != null) {
            if (details.getErrorCode() == 141114 ||
                details.getErrorCode() == 141118) {
               
               Intent intent = new Intent(activity, ActivateDialog.class);
               intent.putExtra("isSuccessful", false);
               activity.startActivity(intent);
               
            } else {
               ErrorScreens.showErrorInfo(activity, failure);
            }
         } else {
            ErrorScreens.showErrorInfo(activity, failure);
         }
      } else {
         Intent intent = new Intent(activity, ActivateDialog.class);

         // When there is no failure, only a non-null response with HTTP code 200 counts as
         // success. For example, a 500 response or a null response sends isSuccessful as false.
         if ( response != null && response.getHttpCode() == 200) {
            intent.putExtra("isSuccessful", true);
         } else {
            intent.putExtra("isSuccessful", false);
         }
         
         activity.startActivity(intent);
      }
      
      // Every branch reaches this line, so the Activate screen is finished after whichever result
      // screen was started.
      activity.finish();
      
      super.onPostExecute(response);
   }
}

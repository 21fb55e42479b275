/*
 * Handles the yes button on the activation screen by starting one activation request for the
 * current vehicle's VIN.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.Intent;
import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

final class ActivateButtonListener implements View.OnClickListener {
   final Activate activity;
   
   ActivateButtonListener(final Activate activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      // The field is reset to null only in ActivateTask.onActivationResult, so a second tap while
      // the first request is still running takes the else branch.
      if (activity.activationTask == null) {
         String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
         activity.activationTask = new ActivateTask(activity);
         activity.activationTask.execute(vin);
         
      } else {
         // if previous request was not finished, show the unsuccessful result dialog
         Intent intent = new Intent(activity, ActivateDialog.class);
         intent.putExtra("isSuccessful", false);
         
         activity.startActivity(intent);
      }
   }
}

/*
 * Handles the yes button on the cancel confirmation by starting a new CancelTimerTask with the
 * current vehicle's VIN as its single parameter, which the task reads as params[0].
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

final class CancelYesListener implements View.OnClickListener {
   final Cancel cancelScreen;
   
   CancelYesListener(final Cancel cancelScreen) {
      this.cancelScreen = cancelScreen;
   }
   
   @Override
   public void onClick(View v) {
      String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
      new CancelTimerTask(cancelScreen).execute(vin);
   }
}

/*
 * Given to the timer entry of ACMenu. When run, it starts a TimerStatusTask for the current
 * vehicle's VIN, so the status is loaded before the Timer screen opens.
 */
package com.ralrovex.android.renault.ui.ac;

import com.ralrovex.android.renault.model.UserAccount;

final class LoadTimerStatusRunnable implements Runnable {
   
   final ACMenu menu;
   
   LoadTimerStatusRunnable(final ACMenu menu) {
      this.menu = menu;
   }
   
   @Override
   public void run() {
      new TimerStatusTask(menu).execute(UserAccount.getCurrentUser().getCurrentVehicle().getVin());
   }
}

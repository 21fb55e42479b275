/*
 * Handles the cancel button on the Timer screen by running the move-next runnable for the Cancel
 * confirmation screen.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

final class TimerCancelListener implements View.OnClickListener {
   final Timer timer;
   
   TimerCancelListener(final Timer timer) {
      this.timer = timer;
   }
   
   @Override
   public void onClick(View v) {
      timer.createMoveNextRunnable(Cancel.class).run();
   }
}

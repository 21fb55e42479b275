/*
 * Handles the no button on the activation screen by running the activity's move-next runnable for
 * ACMenu.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

final class ActivateBackListener implements View.OnClickListener {
   final Activate activity;
   
   ActivateBackListener(final Activate activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.createMoveNextRunnable(ACMenu.class).run();
   }
}

/*
 * Handles the OK button on the cancel success screen by running the move-next runnable for ACMenu
 * rather than for Timer.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

final class CancelSuccessOkListener implements View.OnClickListener {
   final CancelSuccess successScreen;
   
   CancelSuccessOkListener(final CancelSuccess successScreen) {
      this.successScreen = successScreen;
   }
   
   @Override
   public void onClick(View v) {
      successScreen.createMoveNextRunnable(ACMenu.class).run();
   }
}

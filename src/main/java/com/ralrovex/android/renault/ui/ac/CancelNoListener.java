/*
 * Handles the no button on the cancel confirmation by running the move-next runnable for Timer,
 * leaving the cached timer untouched.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

final class CancelNoListener implements View.OnClickListener {
   final Cancel cancelScreen;
   
   CancelNoListener(final Cancel cancelScreen) {
      this.cancelScreen = cancelScreen;
   }
   
   @Override
   public void onClick(View v) {
      cancelScreen.createMoveNextRunnable(Timer.class).run();
   }
}

/*
 * Handles the OK button on the activation result screen by running the move-next runnable for
 * ACMenu.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

final class ActivateDialogOkListener implements View.OnClickListener {
   final ActivateDialog dialog;
   
   ActivateDialogOkListener(final ActivateDialog dialog) {
      this.dialog = dialog;
   }
   
   @Override
   public void onClick(View v) {
      dialog.createMoveNextRunnable(ACMenu.class).run();
   }
}

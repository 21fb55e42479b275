/*
 * Starts the stored target activity when run. The Intent is built from the activity's Application
 * context, while the launch itself goes through the activity.
 */
package com.ralrovex.android.renault.ui.control;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

    final MenuContainerActivity activity;
    private final Class targetClass;
    
    StartActivityRunnable (MenuContainerActivity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void run () {
        activity.startActivity(
            new Intent(activity.getApplication(), targetClass)
        );
    }
}

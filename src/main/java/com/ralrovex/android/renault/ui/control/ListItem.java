package com.ralrovex.android.renault.ui.control;

import android.view.View;

/**
 * An interface which defines common methods used in creating list items.
 *
 */
public interface ListItem {

    /**
     * Resource identifier for the view.
     *
     * @return int.
     */
    int getViewId();

    /**
     * Called by ContainerActivity to attach view to the list.
     *
     * @param view
     */
    void applyView(View view);

}

package com.ralrovex.android.renault.ui.control;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Specialized builder class for creating Iterable`ListItem` objects.  Provides
 * utility methods for simpler menu creation logic.
 */
public class MenuBuilder implements Iterable<ListItem> {

    private ArrayList<ListItem> items = new ArrayList<ListItem>();
    /**
     * Iterates the live list, so later iterations see items added afterwards.
     */
    public Iterator<ListItem> iterator() { return items.iterator(); }

    /**
     * Add items to the menu.
     */
    public MenuBuilder add(ListItem... items) {
        for (ListItem item : items) {
            this.items.add(item);
        }
        return this;
    }

    /**
     * Add items to the menu, with a divider automatically added as well.
     */
    public MenuBuilder addWithDivider(ListItem... items) {
        for (ListItem item : items) {
            this.items.add(item);
            // Margins get no divider; e.g. addWithDivider(a, margin, b) gives a, divider, margin,
            // b, divider.
            if (!(item instanceof MarginItem))
                this.items.add(new DividerItem());
        }
        return this;
    }

}

/*
 * A one-line list row with a label on the left and a value on the right, using the list_basicitem
 * layout. applyView stores the TextViews so the text and size setters can change the row after it
 * is shown.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * Adds the name and value of an item to the list
 *         
 */
public class LabelValueItem implements ListItem {
	
	private TextView nameView;
	private TextView statusView;
	private String name;
	private String status;
	private int flags;
	private View rootView;
	
	public LabelValueItem(String name) {
		this(name, null);
	}
	
	public LabelValueItem(String name, String status) {
		// Delegates to the three-argument constructor with flags fixed at 65536.
		this(name, status, 65536);
	}

	public LabelValueItem(String name, String status, int flags) {
		this.name = name;
		this.status = status;
		this.flags = flags;
	}

    public void applyView(View view) {
    	this.rootView = view;
    	nameView = (TextView)view.findViewById(R.id.list_basic_left);
        nameView.setText(this.name);
        statusView = (TextView)view.findViewById(R.id.list_basic_right);
        statusView.setText(this.status);
    }

    public int getViewId() {
        return R.layout.list_basicitem;
    }
    
    /**
     * Like the other setters, this needs applyView to have run first, since nameView and
     * statusView are assigned there.
     */
    public void setNameText(String name) {
    	this.name = name;
    	nameView.setText(this.name);
    }
    
    public void setStatusText(String status) {
    	this.status = status;
    	statusView.setText(this.status);
    }
    
    /**
     * The value goes to TextView.setTextSize(float), which reads it in sp units.
     */
    public void setNameSize(float dip) {
    	nameView.setTextSize(dip);
    }
    
    public void setStatusSize(float dip) {
    	statusView.setTextSize(dip);
    }

}

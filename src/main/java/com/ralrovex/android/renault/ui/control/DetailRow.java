/*
 * A two-line list row that shows a name over a status, using the list_basicdouble layout. The
 * texts are kept in fields so applyView can put them on the inflated view. Each setter updates
 * both the field and the held TextView.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * Adds the name and value (status) of an item to the list
 * 
 *
 */
public class DetailRow implements ListItem {

	private TextView nameView;
	private TextView statusView;
	private String name;
	private String status;
	
	public DetailRow(String name) {
		this(name, null);
	}
	
	public DetailRow(String name, String status) {
		this.name = name;
		this.status = status;
	}

    public void applyView(View view) {
    	nameView = (TextView)view.findViewById(R.id.list_basicdouble_top);
        nameView.setText(this.name);
        statusView = (TextView)view.findViewById(R.id.list_basicdouble_bottom);
        statusView.setText(this.status);
    }

    public int getViewId() {
        return R.layout.list_basicdouble;
    }
    
    /**
     * Call only after applyView has run, since nameView is assigned there.
     */
    public void setNameText(String name) {
    	this.name = name;
    	nameView.setText(this.name);
    }
    
    /**
     * Also needs applyView first, because statusView is assigned there.
     */
    public void setStatusText(String status) {
    	this.status = status;
    	statusView.setText(this.status);
    }
}

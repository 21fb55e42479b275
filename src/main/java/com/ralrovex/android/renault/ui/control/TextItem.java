/*
 * A list row that shows one fixed string in the list_big_text layout. The TextView is looked up on
 * each applyView call and is not kept.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * Adds text to the list.
 * 
 */
public class TextItem implements ListItem {

	private String text;
	
	
	public TextItem(String text) {
		this.text = text;
	}

    public void applyView(View view) {
    	
    	TextView nameView = (TextView)view.findViewById(R.id.list_big_text_item_id_text);
        nameView.setText(this.text);
    }

    public int getViewId() {
        return R.layout.list_big_text;
    }

}

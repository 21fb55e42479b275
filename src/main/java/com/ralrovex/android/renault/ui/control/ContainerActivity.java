package com.ralrovex.android.renault.ui.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * Base class for activities, provides main view container.
 * 
 */
public abstract class ContainerActivity extends Activity {

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 */
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the soft keyboard hidden on entry, even when the first item is a text field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.container__root);

		// Needs a window title bar that has android.R.id.title.
		TextView title = (TextView)getWindow().findViewById(android.R.id.title);
		title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		// Runs last, so createItems sees a set-up activity and the root container already exists.
		addViews(createItems());
	}
	
	/**
	 * Adds list of ListItems into root LinearLayout.
	 * 
	 * @param items list of {@link ListItem}
	 */
	public void addViews(Iterable<ListItem> items) {
		LinearLayout lv = (LinearLayout)findViewById(R.id.container__root);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflate each item's view and add it to the container.
		for (ListItem item : items) {
			// Inflated with no parent, so the item layout's root layout params are not applied and
			// addView gives default LinearLayout params.
			View v = inflater.inflate(item.getViewId(), null);
			item.applyView(v);
			lv.addView(v);
		}
	}
	
	/**
	 * Removes all items from root LinearLayout.
	 */
	public void removeAllViews() {
		LinearLayout lv = (LinearLayout)findViewById(R.id.container__root);
		lv.removeAllViews();
	}
	
    /**
     * Create view items, subclasses must implement this.
     * 
     * @return list of {@link ListItem}
     */
    protected abstract Iterable<ListItem> createItems();

	
}

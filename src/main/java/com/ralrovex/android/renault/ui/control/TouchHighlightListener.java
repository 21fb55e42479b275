package com.ralrovex.android.renault.ui.control;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * Utility class for implementing a highlightable View in the list.
 * For a {@link ListItem} instance which implements {@link ListItem#applyView(View)},
 * apply a TouchListener via the {@link View#setOnTouchListener(android.view.View.OnTouchListener)}.
 * In the {@link ListItem#applyView(View)} code, along with the {@link android.widget.ImageView}
 * which implements the arrow touch effect, the {@link TextView} being used for the item name
 * should also be stored in a member variable. You can then call 
 * myListView.setOnTouchListener(new TouchHighlightListener(myNameTextView, myArrowView, myTextColor));
 */
public class TouchHighlightListener implements View.OnTouchListener {
	
	/** {@inheritDoc} */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int currentAction = motionEvent.getAction();
		// Skips repeats of the same action, such as a stream of ACTION_MOVE events, so colours
		// change once per transition.
		if (currentAction == lastAction) {
			return false;
		}
		lastAction = currentAction;
		if (currentAction == MotionEvent.ACTION_DOWN) {
			// Pressed state: grey background and white text; subtitle and arrow are optional.
			view.setBackgroundColor(Color.parseColor("#6C6F70"));
			titleView.setTextColor(whiteColor);
			if (subTitleView!=null) subTitleView.setTextColor(whiteColor);
			if (arrowView != null) arrowView.setImageResource(R.drawable.arrow_active);
		} else if (currentAction == MotionEvent.ACTION_UP || 
			currentAction == MotionEvent.ACTION_CANCEL) {
			// UP and CANCEL both restore the white background and normal colours, so a row the
			// parent takes the gesture from is not left highlighted.
			view.setBackgroundColor(whiteColor);
			titleView.setTextColor(normalTextColor);
			if (subTitleView!=null) subTitleView.setTextColor(normalTextColor);
			if (arrowView != null) arrowView.setImageResource(R.drawable.arrow_nonactive);
		}
		// Always returns false so the view's own click handling still gets the event.
		return false;
	}
	
	private static final int whiteColor = Color.parseColor("#FFFFFF");	
	private final TextView titleView;
	private final TextView subTitleView;
	private final int normalTextColor;
	private final ImageView arrowView;
	/**
	 * -1 matches no MotionEvent action, so the first event is always handled.
	 */
	private int lastAction = -1;
	
	/**
	 * Construct a TouchHighlightListener
	 * @param titleView the textView to have the text color changed
	 * @param arrowView the arrow image to switch between active and non-active, may be null
	 * @param normalTextColor vanilla text color to restore when touch is complete
	 */
	public TouchHighlightListener(TextView titleView, ImageView arrowView, int normalTextColor) {
		// No subtitle; subTitleView stays null and is skipped.
		this(titleView, arrowView, normalTextColor, null);
	}
	
	public TouchHighlightListener(TextView titleView, ImageView arrowView, int normalTextColor, TextView subTitleView) {
		this.titleView = titleView;
		this.arrowView = arrowView;
		this.normalTextColor = normalTextColor;
		this.subTitleView = subTitleView;
	}	
}

package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralrovex.android.renault.R;

/**
 * Adds web browsable content to the list.
 * 
 */
public class WebViewItem implements ListItem {

	private String html;
	private WebView webView;
	private WebSettings webSettings;
	
	/**
	 * Creates a WebView item.
	 */
	public WebViewItem() {
		this(null);
	}

	/**
	 * Creates a WebView item with an html string.
	 * 
	 * @param html
	 */
	public WebViewItem(String html) {
		this.html = html;
	}

	/** {@inheritDoc} */
	@Override
	public int getViewId() {
		return R.layout.list_webview;
	}

	/** {@inheritDoc} */
	@Override
	public void applyView(View view) {
		webView = (WebView) view.findViewById(R.id.list_webview);
		
		webView.setClickable(false);
		webView.setFocusable(false);
		
		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		
		// loadHtml writes to webView, so it needs applyView to have run first.
		if (html!=null) loadHtml(html);		
	}

	/**
	 * Load a string as html data.
	 *  
	 * @param html
	 */
	public void loadHtml(String html) {
		if (html!=null) {
			// Drops anything after the closing tag, e.g. "<html>a</html>xyz" becomes
			// "<html>a</html>"; input without the tag loads whole.
			int end = html.indexOf("</html>");
			String display = html;
			if (end!=-1) {
				display = html.substring(0, end + "</html>".length());
			}
			// Loads with a null base URL and utf-8 encoding.
			webView.loadDataWithBaseURL(null, display, "text/html", "utf-8", null);
		}
	}
}

/*
 * Shows one web page full screen, taking its address and title from Intent extras whose keys
 * subclasses may change.
 */
package webtools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity extends Activity {
	protected String linkKey = "link";
	protected String titleKey = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// A WebViewClient keeps followed links inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		setTitle(getIntent().getStringExtra(titleKey));
		webView.loadUrl(getIntent().getStringExtra(linkKey));
	}
}

/*
 * Turns the request code into one index shared by two parallel arrays, then titles the action bar
 * and loads the matching bundled asset page into the WebView.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one of the local About pages, picked by the "requestCode" extra: 1 feedback, 2 privacy,
 * 3 terms.
 */
public class BrowserActivity extends Activity {

	private static final String[] PAGES = { "feedback.html", "privacy.html", "terms.html" };
	private static final String[] TITLES = { "Feedback", "Privacy Policy", "Terms Of Use" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_window);

		// Codes 1 to 3 give indexes 0 to 2; without the extra the default of 1 opens the feedback
		// page.
		int page = getIntent().getIntExtra("requestCode", 1) - 1;
		getActionBar().setTitle(TITLES[page]);
		WebView browserView = (WebView) findViewById(R.id.browserView);
		browserView.loadUrl("file:///android_asset/" + PAGES[page]);
	}
}

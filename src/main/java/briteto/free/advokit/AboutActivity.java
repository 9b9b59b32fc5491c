/*
 * Shows the about screen, where each of three table rows opens the same browser activity, told
 * which page to load only by the integer "requestCode" extra (1 for the feedback row, 2 for
 * privacy, 3 for terms). A cancel menu item closes the screen.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TableRow;

public class AboutActivity extends Activity {
	ActionBar actionbar;
	private TableRow tSupport;
	private TableRow tPrivacy;
	private TableRow tTerms;
	private WebView tWeb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		tSupport = (TableRow) findViewById(R.id.FeedbackRow);
		tPrivacy = (TableRow) findViewById(R.id.PrivacyRow);
		tTerms = (TableRow) findViewById(R.id.TermsRow);

		// The browser is started by an action string, so a matching intent filter must exist;
		// without one startActivity throws ActivityNotFoundException.
		tSupport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						"briteto.free.advokit.BrowserActivity");
				// Sent as an int extra, so the receiver must read it with getIntExtra;
				// startActivity returns no result, so requestCode here is only the extra's name.
				i.putExtra("requestCode", 1);
				startActivity(i);
			}
		});
		tPrivacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						"briteto.free.advokit.BrowserActivity");
				i.putExtra("requestCode", 2);
				startActivity(i);
			}
		});
		tTerms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						"briteto.free.advokit.BrowserActivity");
				i.putExtra("requestCode", 3);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean returnVar;

		switch (item.getItemId()) {
		// Cancel consumes the event and closes the screen; any other item goes to the default
		// handling, whose result is returned.
		case R.id.action_cancel:
			returnVar = true;
			finish();
			break;
		default:
			returnVar = super.onOptionsItemSelected(item);
			break;
		}

		return returnVar;

	}

}

/*
 * Home menu that shows eight rows built from the parallel arrays text, description and image.
 * Tapping a row starts a named intent action for positions 0 to 6, or opens a store page for
 * position 7. onCreate also sets up the ad objects; their two listeners have empty callbacks. A
 * back press first tries showCachedAd, and any exception is ignored before the normal back
 * handling runs.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lxgwerozub.agfhzgwghl222252.AdListener;
import com.lxgwerozub.agfhzgwghl222252.AdView;
import com.lxgwerozub.agfhzgwghl222252.MA;

import java.util.ArrayList;

public class MainActivity extends Activity {
	
	
	ListItemDetails item_details;
	/**
	 * Stays null until onCreate assigns it.
	 */
	private MA airpush = null;

	/**
	 * The back press first calls showCachedAd, then runs the normal back behaviour, also when
	 * that call throws, for example while airpush is still null.
	 */
	@Override
	public void onBackPressed() {
		try {
				airpush.showCachedAd(this, AdListener.AdType.smartwall);
			}
		catch(Exception e)
		{
		}
		super.onBackPressed();
	}

	private boolean enableCaching = true;
	/**
	 * text, description and image are indexed together by GetSearchResults and click positions
	 * follow their order, so all three must keep eight entries in the same sequence.
	 */
	String[] text = new String[] { "Client Manager", "Cases",
			"Stages", "Appointments","Tasks",
			"Settings","About","Buy Advokit"};
	String[] description = new String[] { "Manage Your Clients",
			"Manage Case Details", "Manage Case Stages And Court Dates",
			"Manage Appointments With Clients",
			"Manage Quick Tasks","Manage Settings For Advokit",
			"Privacy Policy, Terms Of Use, Support","You are using a Trial version."};
	int[] image = new int[] { R.drawable.ic_clientmanager,
							  R.drawable.ic_cases1,
							  R.drawable.ic_hearings,
							  R.drawable.ic_calendar,
							  R.drawable.ic_tasks,
							  R.drawable.ic_settings,
							  R.drawable.ic_action_about,
							  R.drawable.ic_add_shopping_cart_white_48dp};

	/**
	 * Every callback is empty, so ad view events cause no action in this activity.
	 */
	AdListener.MraidAdListener adListener = new AdListener.MraidAdListener() {

		@Override
		public void onAdLoadingListener() {
		}

		@Override
		public void onAdLoadedListener() {
		}

		@Override
		public void noAdAvailableListener() {
		}

		@Override
		public void onErrorListener(String error) {
		}

		@Override
		public void onAdExpandedListner() {
		}

		@Override
		public void onCloseListener() {
		}

		@Override
		public void onAdClickListener() {
		}
	};

	/**
	 * Passed to the airpush constructor; as with adListener, no callback does anything.
	 */
	AdListener adCallbackListner = new AdListener() {

		@Override
		public void onAdError(String error) {

		}

		@Override
		public void onSmartWallAdClosed() {

		}

		@Override
		public void onAdCached(AdListener.AdType p) {
		}

		@Override
		public void noAdAvailableListener() {
		}

		@Override
		public void onSmartWallAdShowing() {
		}

		@Override
		public void onSDKIntegrationError(String error) {
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// airpush is created here with this activity, the callback listener and true, and the two
		// calls below are made on it right away.
		airpush = new MA(MainActivity.this,
				adCallbackListner, true);
		airpush.callSmartWallAd();
		airpush.call360Ad(MainActivity.this,0,false,null);
		AdView adView = (AdView) findViewById(R.id.myAdView);
		
		adView.setAdListener(adListener);
		// Rows are built before the list view is found, then wrapped in a CustomListAdapter.
		ArrayList<ListItemDetails> result = GetSearchResults();

		ListView lv = (ListView) findViewById(R.id.menu_listview);
		lv.setAdapter(new CustomListAdapter(result, getApplicationContext()));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The position follows the array order; for example, position 4 is "Tasks" and
				// starts the TasksHome action.
				switch (position) {
				case 0:
					Intent callHomePagesIntent = new Intent(
							"briteto.free.advokit.ClientsHome");
					startActivity(callHomePagesIntent);
					break;
				case 1:
					callHomePagesIntent = new Intent(
							"briteto.free.advokit.CasesHome");
					startActivity(callHomePagesIntent);
					break;
				case 2:
					callHomePagesIntent = new Intent(
							"briteto.free.advokit.HearingsHome");
					startActivity(callHomePagesIntent);
					break;
				case 3:
					callHomePagesIntent = new Intent(
							"briteto.free.advokit.AppointmentsHome");
					startActivity(callHomePagesIntent);
					break;
				case 4:
					callHomePagesIntent = new Intent(
							"briteto.free.advokit.TasksHome");
					startActivity(callHomePagesIntent);
					break;
				case 5:
					callHomePagesIntent = new Intent(
							"briteto.free.advokit.Settings");
					startActivity(callHomePagesIntent);
					break;
				case 6:
					callHomePagesIntent = new Intent(
							"briteto.free.advokit.About");
					startActivity(callHomePagesIntent);
					break;
				case 7:
					 // This is the last case, so the lack of a break has no effect.
					 startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("https://play.google.com/store/apps/details?id=briteto.inc.advokit")));
				}
			}
		});
		
	}

	/**
	 * Builds one ListItemDetails per entry of text; because the loop stops at text.length, a
	 * shorter image or description array would throw ArrayIndexOutOfBoundsException. The
	 * item_details field is reused and keeps the last row afterwards.
	 */
	private ArrayList<ListItemDetails> GetSearchResults() {
		ArrayList<ListItemDetails> results = new ArrayList<ListItemDetails>();

		for (int i = 0; i < text.length; i++) {
			item_details = new ListItemDetails();
			item_details.setName(text[i]);
			item_details.setImage(image[i]);
			item_details.setDescription(description[i]);
			results.add(item_details);
		}
		return results;
	}

}

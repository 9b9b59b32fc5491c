/*
 * Robolectric tests that drive the app from its launch intent to the home menu, check each of its
 * eight rows, and check that tapping rows opens the store page or the Cases screen. A second test
 * checks that every custom action the app starts resolves to a declared activity. The first test
 * depends on call order: the started intent or activity is read right after each tap, and Back is
 * pressed last.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToTheHomeMenuWhoseRowsOpenTheirScreens() throws Exception {
        MainActivity home = App.start(App.launch());

        ListView menu = (ListView) home.findViewById(R.id.menu_listview);
        // The count of 8 must match the titles array; the loop reads rows 0 to 7, so adding or
        // removing a menu row breaks both checks.
        assertEquals(8, menu.getAdapter().getCount());
        String[] titles = { "Client Manager", "Cases", "Stages", "Appointments", "Tasks", "Settings", "About", "Buy Advokit" };
        for (int row = 0; row < 8; row++) {
            // Passing null as convertView makes the adapter build a new row each time, so each row
            // is checked without view recycling.
            android.view.View view = menu.getAdapter().getView(row, null, menu);
            assertEquals(titles[row], ((TextView) view.findViewById(R.id.title)).getText().toString());
            assertTrue(((TextView) view.findViewById(R.id.artist)).getText().length() > 0);
            assertTrue(((ImageView) view.findViewById(R.id.list_image)).getDrawable() != null);
        }

        // Row 7 is "Buy Advokit"; it must start an ACTION_VIEW intent for a Play Store details
        // URL, not one of the app's own screens.
        App.tapRow(menu, 7);
        Intent store = App.started(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));

        // Row 1 is "Cases".
        App.tapRow(menu, 1);
        assertTrue(App.next(home) instanceof Activity_Cases_Home);

        // Back finds no cached ad and leaves the app.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyActionThatTheAppStartsIsDeclared() {
        // Each name is appended to the package prefix, so "SPLASH" becomes
        // briteto.free.advokit.SPLASH. resolveActivity returns null when no manifest activity has
        // a matching filter, and the action is the assertion message so a failure names it.
        String[] actions = { "SPLASH", "PinUnlocker", "ClientsHome", "AddClient", "CasesHome", "CaseManagement",
                "HearingsHome", "StageManagement", "AppointmentsHome", "AppointmentManagement", "ClientSelection",
                "TasksHome", "TaskDetail", "Settings", "SettingsManager", "ApplicationLock", "About",
                "BrowserActivity", "UpdateCase" };
        for (String action : actions) {
            assertTrue(action, RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent("briteto.free.advokit." + action), 0) != null);
        }
    }
}

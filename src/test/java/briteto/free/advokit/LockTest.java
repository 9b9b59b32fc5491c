/*
 * Exercises the PIN lock end to end: setting a PIN and hint from settings, the start-up login that
 * checks the PIN, and turning the lock off. A second test checks that the about rows open bundled
 * HTML pages in the browser screen. State is checked through the screens and by reading the shared
 * preferences file directly. The lock test's steps must stay in order, since each builds on the
 * stored PIN.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ToggleButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /**
     * Reads the same preferences file the lock screen writes, to check PIN, PINSTATE and HINT.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * The settings toggle's checked state is what shows the lock as on.
     */
    private static boolean locked(SettingsActivity settings) {
        return ((ToggleButton) settings.findViewById(R.id.lockOnOff)).isChecked();
    }

    @Test
    public void theLockAsksForThePinAtStartUntilItIsUnlocked() throws Exception {
        SettingsActivity settings = App.start(new Intent("briteto.free.advokit.Settings"));
        assertFalse(locked(settings));
        App.click(settings, R.id.locApp);
        ApplicationLock lock = App.next(settings);
        // Four key taps show 1234; the backspace tap that follows still leaves the stored PIN at
        // 1234 with PINSTATE 1.
        for (int key : new int[] { R.id.one, R.id.two, R.id.three, R.id.four }) {
            App.click(lock, key);
        }
        assertEquals("1234", App.text(lock, R.id.pinNumber));
        App.click(lock, R.id.backSpace);
        assertEquals("1234", prefs().getString("PIN", null));
        assertEquals(1, prefs().getInt("PINSTATE", 0));

        // A hint shorter than four characters is rejected with an error and the screen stays open.
        // A longer one is stored, and finishing shows the locked toast.
        App.type(lock, R.id.edtHint, "abc");
        App.menu(lock, R.id.action_done);
        assertEquals("Minimum length of the hint should be 4 characters.", App.error(lock, R.id.edtHint).toString());
        assertFalse(lock.isFinishing());
        App.type(lock, R.id.edtHint, "first car");
        App.menu(lock, R.id.action_done);
        assertTrue(lock.isFinishing());
        assertEquals("first car", prefs().getString("HINT", null));
        assertEquals("Advokit is now locked!", ShadowToast.getTextOfLatestToast());
        // Settings shows the lock as on only after being resumed.
        App.resume(settings);
        assertTrue(locked(settings));

        // While locked, the launch intent lands on the login screen. A wrong PIN sets an error and
        // starts nothing; the right one opens MainActivity.
        LoginActivity login = App.start(App.launch());
        App.type(login, R.id.loginPin, "4321");
        App.click(login, R.id.pinSubmit);
        assertEquals("Wrong PIN,Try again!", App.error(login, R.id.loginPin).toString());
        assertFalse(shadowOf(login).peekNextStartedActivity() != null);
        App.type(login, R.id.loginPin, "1234");
        App.click(login, R.id.pinSubmit);
        assertTrue(App.next(login) instanceof MainActivity);

        // Clicking the lock row again turns the lock off directly, with no PIN screen, and
        // launching then goes straight to MainActivity.
        App.click(settings, R.id.locApp);
        assertFalse(locked(settings));
        App.resume(settings);
        assertFalse(locked(settings));
        assertTrue(App.start(App.launch()) instanceof MainActivity);
    }

    @Test
    public void theAboutRowsLoadTheirLocalPages() throws Exception {
        AboutActivity about = App.start(new Intent("briteto.free.advokit.About"));
        int[] rows = { R.id.FeedbackRow, R.id.PrivacyRow, R.id.TermsRow };
        String[] pages = { "feedback.html", "privacy.html", "terms.html" };
        // Rows and page names pair by index. Each row opens the browser on its asset page, which
        // must exist and be non-empty.
        for (int i = 0; i < rows.length; i++) {
            App.click(about, rows[i]);
            BrowserActivity browser = App.next(about);
            String url = shadowOf((WebView) browser.findViewById(R.id.browserView)).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + pages[i], url);
            assertTrue(browser.getAssets().open(pages[i]).available() > 0);
        }
        App.menu(about, R.id.action_cancel);
        assertTrue(about.isFinishing());
    }
}

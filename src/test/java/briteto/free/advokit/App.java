package briteto.free.advokit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app in tests as a user and Android would. */
final class App {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private App() {
    }

    /** Starts the activity that the intent resolves to through the manifest. */
    static <T extends Activity> T start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing resolves " + intent, info);
        try {
            Class<? extends Activity> target = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, new Intent(intent)).setup();
            CONTROLLERS.put(controller.get(), controller);
            idle();
            @SuppressWarnings("unchecked")
            T activity = (T) controller.get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as the launcher does and returns what Splash asks for after its wait. */
    static Intent launch() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Splash started nothing", next);
        return next;
    }

    /** The user comes back to the activity from another screen. */
    static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Android re-creates the activity, as on a rotation, and returns the new one. */
    static <T extends Activity> T recreate(T activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        @SuppressWarnings("unchecked")
        T fresh = (T) controller.get();
        return fresh;
    }

    /** Starts what the activity asked for last. */
    static <T extends Activity> T next(Activity from) {
        return start(started(from));
    }

    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static CharSequence error(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getError();
    }

    static void type(Activity activity, int viewId, String value) {
        ((TextView) activity.findViewById(viewId)).setText(value);
    }

    static DialogFragment dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    /** Presses OK on the AlertDialog that a dialog fragment shows. */
    static void confirm(Activity activity) {
        ((AlertDialog) dialog(activity, "dialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens a record in the editor's view mode and deletes it through its menu and dialog. */
    static void delete(Intent view) {
        Activity editor = start(view);
        menu(editor, R.id.DeleteCase);
        confirm(editor);
        assertTrue(editor.isFinishing());
    }

    /** Taps a row of the list that a DataSelectorDialog shows. */
    static void pick(Activity activity, String tag, int position) {
        View view = dialog(activity, tag).getView();
        tapRow((ListView) view.findViewById(android.R.id.list), position);
    }

    /** Picks a date in the DatePickers dialog that the activity shows; month counts from 1. */
    static void pickDate(Activity activity, int year, int month, int day) {
        pickDate(activity, "showDate", year, month, day);
    }

    /** Picks a date in the date dialog shown under the tag; month counts from 1. */
    static void pickDate(Activity activity, String tag, int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog(activity, tag).getDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a time in the TimePickers dialog that the activity shows. */
    static void pickTime(Activity activity, int hour, int minute) {
        pickTime(activity, "showTimePicker", hour, minute);
    }

    /** Picks a time in the time dialog shown under the tag. */
    static void pickTime(Activity activity, String tag, int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) dialog(activity, tag).getDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The list page at a position of a home screen's pager. */
    static ListFragment page(FragmentActivity home, int pagerId, int position) {
        return (ListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** Selects a home screen's tab and returns the count of its page's list. */
    static int tab(FragmentActivity home, int pagerId, int position) {
        home.getActionBar().selectTab(home.getActionBar().getTabAt(position));
        idle();
        return page(home, pagerId, position).getListAdapter().getCount();
    }

    static DatabaseUtil db() {
        return new DatabaseUtil(RuntimeEnvironment.getApplication());
    }
}

/*
 * Robolectric tests that drive the appointment screens through App. They cover the date tabs on
 * the home screen, the client check before a new appointment, a create, view, edit and delete pass
 * through the date, time and participant pickers, and the required-field errors. Each test seeds
 * its own rows and reads the results back through DatabaseUtil queries.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    /**
     * Reads one column of the appointment with id 1, or returns null when no such row exists; the
     * delete and validation tests rely on that null.
     */
    private static String appointment(String column) {
        Cursor c = App.db().qryAppDetails("1");
        return c.getCount() == 0 ? null : c.getString(c.getColumnIndex(column));
    }

    @Test
    public void theTabsFilterAppointmentsByDateAndOpenThem() {
        DatabaseUtil db = App.db();
        // Three appointments, a week back, today and a month ahead, so each date tab catches a
        // known subset.
        db.insertAppt("Old", "Court", StagesTest.day(Calendar.DATE, -7), "", "", "", "", "[]");
        db.insertAppt("Now", "Office", StagesTest.day(Calendar.DATE, 0), "", "", "", "", "[]");
        db.insertAppt("Later", "Home", StagesTest.day(Calendar.MONTH, 1), "", "", "", "", "[]");
        Activity_Appointments_Home home = App.start(new Intent("briteto.free.advokit.AppointmentsHome"));
        assertEquals("Past Due", home.getActionBar().getTabAt(0).getText());
        assertEquals(1, App.tab(home, R.id.appointmentpager, 0));
        assertEquals(1, App.tab(home, R.id.appointmentpager, 1));
        assertEquals(1, App.tab(home, R.id.appointmentpager, 2));
        // This tab's count depends on the day the test runs, so either one or two is accepted; the
        // last tab lists all three.
        int month = App.tab(home, R.id.appointmentpager, 3);
        assertTrue(month == 1 || month == 2);
        assertEquals(3, App.tab(home, R.id.appointmentpager, 4));
        // A re-created home, as after a rotation, must rebuild its pages with the same counts.
        home = App.recreate(home);
        assertEquals(3, App.tab(home, R.id.appointmentpager, 4));

        // Calls onListItemClick directly, as a tap would, with no row view; the editor it starts
        // must show the third row.
        App.page(home, R.id.appointmentpager, 4).onListItemClick(App.page(home, R.id.appointmentpager, 4).getListView(), null, 2, 0);
        Activity_Appointment_Management view = App.next(home);
        assertEquals("Later", App.text(view, R.id.edtEventTitle));
        assertEquals("Home", App.text(view, R.id.edtlocation));
    }

    @Test
    public void aNewAppointmentNeedsAClient() {
        Activity_Appointments_Home home = App.start(new Intent("briteto.free.advokit.AppointmentsHome"));
        // With no clients the add item shows an alert instead of starting the editor; once a
        // client exists, the same item opens the create screen.
        App.menu(home, R.id.addNew);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("no clients"));
        App.db().insertClient("Ann", "Lee", "555", "", "", "", "", "");
        App.menu(home, R.id.addNew);
        Activity_Appointment_Management editor = App.next(home);
        assertEquals("Create New Appointment", editor.getActionBar().getTitle());
    }

    @Test
    public void anAppointmentWithTwoParticipantsIsCreatedShownEditedAndDeleted() {
        App.db().insertClient("Ann", "Lee", "555", "", "", "", "", "");
        App.db().insertClient("Bo", "Ng", "777", "", "", "", "", "");
        // setActionMode 3 opens an empty editor for a new appointment.
        Activity_Appointment_Management editor = App.start(new Intent("briteto.free.advokit.AppointmentManagement").putExtra("setActionMode", 3));
        App.type(editor, R.id.edtEventTitle, "Settlement talk");
        App.type(editor, R.id.edtlocation, "Office");
        App.click(editor, R.id.lytStartDate);
        App.pickDate(editor, 2027, 4, 1);
        // Picking only the start date fills the end date with the same day.
        assertEquals("2027-04-01", App.text(editor, R.id.txtEndDate));
        App.click(editor, R.id.lytEndDate);
        App.pickDate(editor, 2027, 4, 2);
        App.click(editor, R.id.lytStartTime);
        App.pickTime(editor, 9, 30);
        assertEquals("09:30", App.text(editor, R.id.txtStartTime));
        // The end time defaults to one hour after the picked start, and both times are
        // zero-padded, so 9:30 shows as 09:30 and the end as 10:30.
        assertEquals("10:30", App.text(editor, R.id.txtEndTime));

        // The participants row starts ClientSelection for a result. The test starts that intent
        // itself, checks both clients and feeds the result back, and the editor lists the names in
        // brackets.
        App.click(editor, R.id.lytParticipants);
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        ClientSelection picker = App.start(ask.intent);
        picker.getListView().setItemChecked(0, true);
        picker.getListView().setItemChecked(1, true);
        App.menu(picker, R.id.action_done);
        shadowOf(editor).receiveResult(ask.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("[Ann Lee, Bo Ng]", App.text(editor, R.id.txtParticipants));
        App.menu(editor, R.id.action_save);
        assertTrue(editor.isFinishing());

        // idNumber without setActionMode opens the saved appointment in view mode; as the first
        // row, it has id 1.
        Activity_Appointment_Management view = App.start(new Intent("briteto.free.advokit.AppointmentManagement").putExtra("idNumber", "1"));
        assertEquals("View Appointment", view.getActionBar().getTitle());
        assertEquals("2027-04-01", App.text(view, R.id.txtStartDate));
        assertEquals("2027-04-02", App.text(view, R.id.txtEndDate));
        assertEquals("[Ann Lee, Bo Ng]", App.text(view, R.id.txtParticipants));
        // The update item makes the fields editable; saving rewrites the location and leaves the
        // end date picked earlier in place.
        App.menu(view, R.id.UpdateCase);
        App.type(view, R.id.edtlocation, "Court");
        App.menu(view, R.id.action_save);
        assertEquals("Court", appointment("Location"));
        assertEquals("2027-04-02", appointment("EndDate"));

        // App.delete goes through the menu and the confirm dialog; the appointment's attendee rows
        // must go with it.
        App.delete(new Intent("briteto.free.advokit.AppointmentManagement").putExtra("idNumber", "1"));
        assertEquals(null, appointment("Title"));
        assertEquals(0, App.db().qryAttendees("1").getCount());
    }

    @Test
    public void titleDatesAndLocationAreRequired() {
        // Saving an empty form puts an error on each required field, keeps the editor open and
        // stores nothing.
        Activity_Appointment_Management editor = App.start(new Intent("briteto.free.advokit.AppointmentManagement").putExtra("setActionMode", 3));
        App.menu(editor, R.id.action_save);
        assertEquals("Appt name is required!", App.error(editor, R.id.edtEventTitle).toString());
        assertEquals("Start date is required!", App.error(editor, R.id.txtStartDate).toString());
        assertEquals("End date is required!", App.error(editor, R.id.txtEndDate).toString());
        assertEquals("Location is required!", App.error(editor, R.id.edtlocation).toString());
        assertFalse(editor.isFinishing());
        assertEquals(null, appointment("Title"));
    }
}

/*
 * Covers the case detail and update screens, the create-hearing form with its spinners and date
 * and time pickers, and the appointment detail screen, opening activities directly with
 * Robolectric controllers. Data comes from StagesTest.seedCase or from direct DatabaseUtil
 * inserts. The single seeded case is addressed by id 2, as these assertions read it back.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Test
    public void caseDetailsShowTheCaseAndItsMenuLeadsToTheUpdateScreen() {
        StagesTest.seedCase();
        // Case id 2 is the case seedCase inserts, as its title and number below show.
        CaseDetailsView details = Robolectric.buildActivity(CaseDetailsView.class,
                new Intent().putExtra("caseNumber", "2")).setup().get();
        assertEquals("Lee v Roy", App.text(details, R.id.txtAppTitle));
        assertEquals("C-1", App.text(details, R.id.txtCaseNumber));
        assertEquals("Open", App.text(details, R.id.txtStatus));
        assertEquals("2026-01-05", App.text(details, R.id.txtDueDate));

        // The update screen is prefilled from the same row: the details' due-date field and the
        // update's filing-date field show the same stored value.
        App.menu(details, R.id.UpdateCase);
        UpdateCasesActivity update = App.next(details);
        assertEquals("Lee v Roy", App.text(update, R.id.txtAppTitle));
        assertEquals("C-1", App.text(update, R.id.txtCaseNumber));
        assertEquals("Open", App.text(update, R.id.txtStatus));
        assertEquals("2026-01-05", App.text(update, R.id.txtFilingDate));
        App.menu(update, R.id.action_save);
        assertTrue(update.isFinishing());

        // Delete asks for confirmation, and only after confirming is the case removed, leaving no
        // cases.
        App.menu(details, R.id.DeleteCase);
        App.confirm(details);
        assertEquals(0, App.db().getCasesCount().getCount());
    }

    @Test
    public void createHearingListsCourtsAndCasesAndFillsDateAndTime() {
        StagesTest.seedCase();
        ActivityController<CreateHearingActivity> controller = Robolectric.buildActivity(CreateHearingActivity.class).setup();
        CreateHearingActivity form = controller.get();
        // The courts spinner lists the two seeded courts. The case spinner also holds two entries
        // for one case, so position 0 is not a case, which is why the next test selects position
        // 1.
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinner1)).getAdapter().getCount());
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinnerCase)).getAdapter().getCount());

        // Clicking the date field opens a date picker dialog tagged datePicker, and its choice is
        // written back formatted yyyy-MM-dd.
        App.click(form, R.id.editDate);
        App.pickDate(form, "datePicker", 2027, 1, 9);
        assertEquals("2027-01-09", App.text(form, R.id.editDate));

        // The time picker outlives a rotation and fills the re-created form.
        App.click(form, R.id.editFromTime);
        // Re-creating the activity yields a new form instance. The time picker fragment opened
        // before is restored and writes to that new instance, zero-padded, so 8 and 7 show as
        // 08:07.
        form = controller.recreate().get();
        App.pickTime(form, "timePicker", 8, 7);
        assertEquals("08:07", App.text(form, R.id.editFromTime));
    }

    @Test
    public void aHearingIsSavedForThePickedCaseWhileNoCourtExistsAndIsListed() {
        DatabaseUtil db = App.db();
        db.insertClient("Ann", "Lee", "555", "", "", "", "", "");
        db.insertCaseType("Civil");
        // The case is inserted with an empty court name and no court rows exist, so the hearing
        // can only store a null court.
        db.insertCase("Lee v Roy", "1", "", "C-1", "Civil", "", "Open", "", "2026-01-05", "", "");
        CreateHearingActivity form = Robolectric.buildActivity(CreateHearingActivity.class).setup().get();
        ((Spinner) form.findViewById(R.id.spinnerCase)).setSelection(1);
        String today = StagesTest.day(Calendar.DATE, 0);
        App.type(form, R.id.editDate, today);
        App.type(form, R.id.editFromTime, "10:00");
        App.type(form, R.id.editDescription, "First hearing");
        App.menu(form, R.id.action_save);
        assertTrue(form.isFinishing());
        // The first hearing is read back as id 1; it points at case 2 and has no court.
        Cursor hearing = App.db().qryStageDetails("1");
        assertEquals("2", hearing.getString(hearing.getColumnIndex("idCase")));
        assertNull(hearing.getString(hearing.getColumnIndex("idCourt")));

        Activity_Stages_Home home = App.start(new Intent("briteto.free.advokit.HearingsHome"));
        // Page 0 of the hearings pager lists today's hearings, so this one, dated today, is its
        // first row.
        ListView todays = App.page(home, R.id.hearingspager, 0).getListView();
        View row = todays.getAdapter().getView(0, null, todays);
        assertEquals("Lee v Roy", ((TextView) row.findViewById(R.id.caseTitle)).getText().toString());
    }

    @Test
    public void appointmentDetailShowsItsLayout() {
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class).setup().get();
        // Only checks that a content view and the title are set.
        assertTrue(detail.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        assertEquals("Appointment Details", detail.getTitle().toString());
    }
}

/*
 * Tests the hearing screens: the tabbed home that filters hearings by date, the editor in create,
 * view and edit modes, and its required fields. It also checks how DatabaseUtil stores names that
 * match no row. seedCase and day are shared with DetailsTest: seedCase supplies one client, one
 * case type, two courts and one case, reached by ids that follow insertion order. day keeps dated
 * rows relative to the run date. Stage types are not seeded yet are already present, so stage ids
 * come from that existing list.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StagesTest {

    /**
     * Returns today moved by amount units of the Calendar field, formatted yyyy-MM-dd in the
     * default time zone. Amount 0 gives today, DATE with -7 a week back, and MONTH with 1 the same
     * day next month.
     */
    static String day(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static void seedCase() {
        // Courts go in as High Court then District Court, so they get ids 1 and 2; the case is
        // linked to client "1" and to High Court by name.
        DatabaseUtil db = App.db();
        db.insertClient("Ann", "Lee", "555", "", "", "", "", "");
        db.insertCaseType("Civil");
        db.insertCourt("High Court");
        db.insertCourt("District Court");
        db.insertCase("Lee v Roy", "1", "High Court", "C-1", "Civil", "", "Open", "", "2026-01-05", "", "");
    }

    /**
     * Reads hearing 1 and returns null when the row is absent, so a deleted hearing reads as null
     * for any column.
     */
    private static String hearing(String column) {
        Cursor c = App.db().qryStageDetails("1");
        return c.getCount() == 0 ? null : c.getString(c.getColumnIndex(column));
    }

    @Test
    public void theTabsFilterHearingsByDateAndOpenThem() {
        seedCase();
        String today = day(Calendar.DATE, 0);
        DatabaseUtil db = App.db();
        // Three hearings for the same case: one a week back, one today with a judge name, and one
        // a month ahead.
        db.insertHearing("Lee v Roy", day(Calendar.DATE, -7), "10:00", "Admission", "High Court", "", "");
        db.insertHearing("Lee v Roy", today, "11:00", "Arguments", "High Court", "Judge Rao", "");
        db.insertHearing("Lee v Roy", day(Calendar.MONTH, 1), "12:00", "Judgment", "High Court", "", "");
        Activity_Stages_Home home = App.start(new Intent("briteto.free.advokit.HearingsHome"));
        assertEquals("This Week", home.getActionBar().getTabAt(1).getText());

        // Page 0 shows only today's hearing. Its row shows the day of the month, since
        // today.substring(8) is the two day digits, beside the full date.
        ListView todays = App.page(home, R.id.hearingspager, 0).getListView();
        assertEquals(1, todays.getAdapter().getCount());
        View row = todays.getAdapter().getView(0, null, todays);
        assertEquals("Arguments", ((TextView) row.findViewById(R.id.strPurpose)).getText().toString());
        assertEquals("Lee v Roy", ((TextView) row.findViewById(R.id.caseTitle)).getText().toString());
        assertEquals(today.substring(8), ((TextView) row.findViewById(R.id.strHEDate)).getText().toString());
        assertEquals(today, ((TextView) row.findViewById(R.id.strHearingDate)).getText().toString());
        // App.tab is compared with per-tab counts: this week holds only today's hearing, and the
        // last tab holds all three.
        assertEquals(1, App.tab(home, R.id.hearingspager, 1));
        // The month tab gives 1 or 2, depending on whether the week-old hearing lies in the
        // current month on the day the test runs.
        int month = App.tab(home, R.id.hearingspager, 2);
        assertTrue(month == 1 || month == 2);
        assertEquals(3, App.tab(home, R.id.hearingspager, 3));

        // Position 1 on the all-hearings page is the middle hearing, today's. It opens in view
        // mode with its judge, stage, court and case filled in.
        App.page(home, R.id.hearingspager, 3).onListItemClick(App.page(home, R.id.hearingspager, 3).getListView(), null, 1, 0);
        Activity_Stages_Management view = App.next(home);
        assertEquals("View Hearing Stage", view.getActionBar().getTitle());
        assertEquals("Judge Rao", App.text(view, R.id.edtJudgeName));
        assertEquals("Arguments", App.text(view, R.id.edtStageSelector));
        assertEquals("High Court", App.text(view, R.id.edtCourtSelector));
        assertEquals("Lee v Roy", App.text(view, R.id.edtCaseSelector));
    }

    @Test
    public void aNewStageNeedsACaseAndAStageType() {
        Activity_Stages_Home home = App.start(new Intent("briteto.free.advokit.HearingsHome"));
        // With no case, adding a hearing shows an alert instead of opening the editor.
        App.menu(home, R.id.addNew);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("at least one case"));
        seedCase();
        // Deleting every Stage row after seeding a case reaches the second check, for missing
        // stage types; the case check comes first.
        App.db().getWritableDatabase().delete("Stage", null, null);
        App.menu(home, R.id.addNew);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("no stage types"));
        // One stage type is enough for the editor to open in create mode.
        App.db().insertStage("Admission");
        App.menu(home, R.id.addNew);
        Activity_Stages_Management editor = App.next(home);
        assertEquals("Create New Hearing", editor.getActionBar().getTitle());
    }

    @Test
    public void aStageIsCreatedEditedAndDeleted() {
        seedCase();
        Activity_Stages_Management editor = App.start(new Intent("briteto.free.advokit.StageManagement").putExtra("setActionMode", 3));
        // Each selector opens a list dialog tagged dialog. Case index 0 stores case id 2, stage
        // index 5 stores stage id 6, and court index 1 stores court id 2, District Court.
        App.click(editor, R.id.lytCaseSelector);
        App.pick(editor, "dialog", 0);
        App.click(editor, R.id.lytStageSelector);
        App.pick(editor, "dialog", 5);
        App.click(editor, R.id.lytCourtSelector);
        App.pick(editor, "dialog", 1);
        App.click(editor, R.id.lytDueDatePicker);
        // The date and time pickers write zero-padded values, so 9 and 5 become 09:05.
        App.pickDate(editor, 2027, 3, 9);
        App.click(editor, R.id.lytDueTimePicker);
        App.pickTime(editor, 9, 5);
        App.type(editor, R.id.edtJudgeName, "Judge Rao");
        App.menu(editor, R.id.action_save);
        assertTrue(editor.isFinishing());
        assertEquals("2027-03-09", hearing("HearingDate"));
        assertEquals("09:05", hearing("HearingTime"));
        assertEquals("2", hearing("idCase"));
        assertEquals("6", hearing("idStage"));
        assertEquals("2", hearing("idCourt"));

        // Opening by idNumber alone shows the saved hearing in view mode, with the date picker not
        // clickable; stage id 6 is named Admission.
        Activity_Stages_Management view = App.start(new Intent("briteto.free.advokit.StageManagement").putExtra("idNumber", "1"));
        assertEquals("Admission", App.text(view, R.id.edtStageSelector));
        assertEquals("District Court", App.text(view, R.id.edtCourtSelector));
        assertFalse(view.findViewById(R.id.lytDueDatePicker).isClickable());
        // Edit mode lets the notes change, and saving updates row 1 in place.
        App.menu(view, R.id.UpdateCase);
        App.type(view, R.id.edtStageDetails, "Bring the deed");
        App.menu(view, R.id.action_save);
        assertEquals("Bring the deed", hearing("Notes"));

        // After deletion the row is gone, so hearing returns null.
        App.delete(new Intent("briteto.free.advokit.StageManagement").putExtra("idNumber", "1"));
        assertEquals(null, hearing("Notes"));
    }

    @Test
    public void savesWhoseTypeStageOrCourtNameMatchesNoRowKeepTheRecord() {
        seedCase();
        DatabaseUtil db = App.db();
        // The second case gets id 3 and is inserted with a case type that has no row; the update
        // names another missing type.
        db.insertCase("Ng v Roy", "1", "High Court", "C-2", "Family", "", "Open", "", "2026-02-07", "", "");
        db.updateCase("Ng v State", "1", "High Court", "C-2", "Tax", "", "Open", "", "2026-02-07", "", "", "3");
        Cursor saved = App.db().qryCaseDetails("3");
        assertEquals("Ng v State", saved.getString(saved.getColumnIndex("CaseName")));
        // The name change is saved while the type is stored as null rather than rejected.
        assertNull(saved.getString(saved.getColumnIndex("CaseType")));

        db.insertHearing("Lee v Roy", "2026-03-01", "10:00", "Admission", "High Court", "", "");
        // Likewise, the hearing update keeps the new date and stores null for a stage and a court
        // whose names match no row.
        db.updateHearing("1", "Lee v Roy", "2026-03-02", "11:00", "Recess", "Closed Court", "", "");
        assertEquals("2026-03-02", hearing("HearingDate"));
        assertNull(hearing("idStage"));
        assertNull(hearing("idCourt"));
    }

    @Test
    public void caseDateTimeStageAndCourtAreRequired() {
        seedCase();
        Activity_Stages_Management editor = App.start(new Intent("briteto.free.advokit.StageManagement").putExtra("setActionMode", 3));
        // Only a case is picked. Saving then flags date, time, stage and court, leaves the case
        // field without an error, keeps the screen open and stores no hearing.
        App.click(editor, R.id.lytCaseSelector);
        App.pick(editor, "dialog", 0);
        App.menu(editor, R.id.action_save);
        assertEquals(null, App.error(editor, R.id.edtCaseSelector));
        assertEquals("Date is required!", App.error(editor, R.id.edtDueDate).toString());
        assertEquals("Time is required!", App.error(editor, R.id.edtDueTime).toString());
        assertEquals("Stage is required!", App.error(editor, R.id.edtStageSelector).toString());
        assertEquals("Court is required!", App.error(editor, R.id.edtCourtSelector).toString());
        assertFalse(editor.isFinishing());
        assertEquals(0, App.db().getHearings(3).getCount());
    }
}

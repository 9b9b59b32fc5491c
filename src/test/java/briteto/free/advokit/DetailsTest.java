package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Test
    public void caseDetailsShowTheCaseAndItsMenuLeadsToTheUpdateScreen() {
        StagesTest.seedCase();
        CaseDetailsView details = Robolectric.buildActivity(CaseDetailsView.class,
                new Intent().putExtra("caseNumber", "2")).setup().get();
        assertEquals("Lee v Roy", App.text(details, R.id.txtAppTitle));
        assertEquals("C-1", App.text(details, R.id.txtCaseNumber));
        assertEquals("Open", App.text(details, R.id.txtStatus));
        assertEquals("2026-01-05", App.text(details, R.id.txtDueDate));

        App.menu(details, R.id.UpdateCase);
        UpdateCasesActivity update = App.next(details);
        assertEquals("Lee v Roy", App.text(update, R.id.txtAppTitle));
        assertEquals("C-1", App.text(update, R.id.txtCaseNumber));
        assertEquals("Open", App.text(update, R.id.txtStatus));
        assertEquals("2026-01-05", App.text(update, R.id.txtFilingDate));
        App.menu(update, R.id.action_save);
        assertTrue(update.isFinishing());

        App.menu(details, R.id.DeleteCase);
        App.confirm(details);
        assertEquals(0, App.db().getCasesCount().getCount());
    }

    @Test
    public void createHearingListsCourtsAndCasesAndFillsDateAndTime() {
        StagesTest.seedCase();
        CreateHearingActivity form = Robolectric.buildActivity(CreateHearingActivity.class).setup().get();
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinner1)).getAdapter().getCount());
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinnerCase)).getAdapter().getCount());

        App.click(form, R.id.editDate);
        App.pickDate(form, "datePicker", 2027, 1, 9);
        assertEquals("2027-01-09", App.text(form, R.id.editDate));

        App.click(form, R.id.editFromTime);
        App.pickTime(form, "timePicker", 8, 7);
        assertEquals("08:07", App.text(form, R.id.editFromTime));
    }

    @Test
    public void appointmentDetailShowsItsLayout() {
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class).setup().get();
        assertTrue(detail.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        assertEquals("Appointment Details", detail.getTitle().toString());
    }
}

package briteto.free.advokit;

/**
 * One case row for DBListAdapter: title, number, next hearing date and icon resource id.
 */
public class CaseListItemDetails {

	private String caseTitle;
	private String caseNumber;
	private String caseNextHearingDate;
	private int caseIcon;

	public String getCaseTitle() {
		return caseTitle;
	}

	public String getCaseNumber() {
		return caseNumber;
	}

	public String getCaseNextHearingDate() {
		return caseNextHearingDate;
	}

	public int getCaseIcon() {
		return caseIcon;
	}
}

/*
 * Shows the cases for one tab as a list and opens the case-management screen for the tapped row.
 * The tab number travels in the arguments bundle. onCreate and onResume each run getCasesMerge for
 * that tab, close the cursor they replace, and bind it to a new SimpleCursorAdapter. The cursor in
 * mCursor is shared with the click handler, which reads idCases from it, and onDestroy closes it.
 */
package briteto.free.advokit;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class CasesFragment extends ListFragment {

	public SimpleCursorAdapter newCursorAdapter;
	public DatabaseUtil db;
	public Cursor mCursor;
	public int tabNumber;

	/**
	 * fromColumns and toViews pair by index, so CaseName fills txtName and FilingDate fills
	 * caseNextDateList; both arrays must keep the same length and order.
	 */
	private String[] fromColumns = { "CaseName", "CaseNumber", "Image",
			"FilingDate" };
	private int[] toViews = { R.id.txtName, R.id.caseNumberlList,
			R.id.imagelist, R.id.caseNextDateList };

	/**
	 * tabNumber is passed unchanged to getCasesMerge, which picks the rows for this tab. It is kept
	 * in the arguments too, from which a fragment that Android re-creates takes it back.
	 */
	public CasesFragment(int tab) {
		tabNumber = tab;
		Bundle args = new Bundle();
		args.putInt("tabNumber", tab);
		setArguments(args);
	}

	/**
	 * onCreate calls getArguments().getInt, so a fragment built this way needs its arguments set
	 * before it is created.
	 */
	public CasesFragment() {
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// the adapter leaves the cursor on the last bound row
		mCursor.moveToPosition(position);
		String caseID = mCursor.getString(mCursor
				.getColumnIndex("idCases"));
		// The screen is started by action string, with setActionMode set to 1 and the row's
		// idCases passed as a string under caseID.
		Intent intent = new Intent("briteto.free.advokit.CaseManagement");
		intent.putExtra("setActionMode", 1);
		intent.putExtra("caseID", caseID);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cases_list, container, false);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab is read from the arguments rather than the field, so a re-created fragment still
		// queries its own tab.
		tabNumber = getArguments().getInt("tabNumber");
		db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();

		// The old cursor is closed before mCursor takes the new query result.
		if (mCursor != null)
			mCursor.close();

		mCursor = db.getCasesMerge(tabNumber);
		SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(
				getActivity(), R.layout.cases_listview_item, mCursor,
				fromColumns, toViews);
		setListAdapter(newCursorAdapter);
		db.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();

		if (mCursor != null)
			mCursor.close();

		// The query runs again each time the fragment resumes, so the list is rebuilt from fresh
		// rows.
		mCursor = db.getCasesMerge(tabNumber);
		SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(
				getActivity(), R.layout.cases_listview_item, mCursor,
				fromColumns, toViews);
		setListAdapter(newCursorAdapter);
		db.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This closes the cursor that the last adapter was showing.
		if (mCursor != null)
			mCursor.close();
	}

}

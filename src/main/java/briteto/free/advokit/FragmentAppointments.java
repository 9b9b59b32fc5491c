/*
 * Lists the appointments for one tab from DatabaseUtil.getAppointments and opens the appointment
 * screen for a tapped row. The tab number is read from the fragment arguments in onCreate.
 * onCreate and onResume each close the previous cursor, rerun the query and set a fresh
 * SimpleCursorAdapter, so the list is rebuilt every time the fragment resumes. The cursor stays in
 * mCursor until the next rebuild or onDestroy.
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

public class FragmentAppointments extends ListFragment
	{
    public int tabNumber;
    public Cursor mCursor;
    public DatabaseUtil db;
    public SimpleCursorAdapter newCursorAdapter;
    
    
    /**
     * Title, Location and StartDate fill the three TextViews of the row layout, matched by
     * position.
     */
    private String[] fromColumns = {"Title" , "Location", "StartDate"}; 
    private int[] toViews = {R.id.txtName, R.id.strLocation, R.id.strApptDate};

    // The tab number is kept in the arguments too, from which a fragment that Android re-creates
    // takes it back.
    public FragmentAppointments (int tabNumber){
        this.tabNumber = tabNumber;
        Bundle args = new Bundle();
        args.putInt("tabNumber", tabNumber);
        setArguments(args);
    }

    /**
     * Used when Android re-creates the fragment; tabNumber then comes from the saved arguments in
     * onCreate.
     */
    public FragmentAppointments() {
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
                super.onListItemClick(l, v, position, id);

                // Positions the cursor on the tapped row so idAppointments is read from it, and
                // the id is passed on as text.
                mCursor.moveToPosition(position);
                String idNumber = mCursor.getString(mCursor.getColumnIndex("idAppointments"));
		        // Implicit intent by action name; an activity declaring this action must exist, or
		        // startActivity throws ActivityNotFoundException.
		        Intent intent = new Intent("briteto.free.advokit.AppointmentManagement");
		        intent.putExtra("idNumber", idNumber);
		        intent.putExtra("setActionMode", 1);

		        startActivity(intent);

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        
        // Inflate the layout for this fragment
        View view = inflater.inflate(
            R.layout.fragment_appt_list, container, false);
        
        return view;
    }
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The arguments must be present, so an instance made with the empty constructor and no
	    // Bundle fails here.
	    tabNumber = getArguments().getInt("tabNumber");

	    db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();

		if (mCursor != null)
            {
			mCursor.close();
            }
		mCursor = db.getAppointments(tabNumber);
		
		SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(getActivity(),R.layout.activity_fragment_appointments_all, mCursor, fromColumns, toViews);
		
		setListAdapter(newCursorAdapter);
		// Only the helper is closed; the cursor stays open for the adapter.
		db.close();
	}


    /**
     * Android calls onResume right after onCreate, so on first display the query runs twice; later
     * calls reload the list when the user comes back to this fragment.
     */
    public void onResume() {
	    super.onResume();

	    db = new DatabaseUtil(getActivity());
    	db.getReadableDatabase();
	
    	if (mCursor != null)
            {
    		mCursor.close();
            }
    	mCursor = db.getAppointments(tabNumber);
	
    	SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(getActivity(),R.layout.activity_fragment_appointments_all, mCursor, fromColumns, toViews);
		
    	setListAdapter(newCursorAdapter);
    	db.close();
    	
    	
        
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCursor != null)
            mCursor.close();
    }
    

    
}

/*
 * Lists the hearings for one tab from DatabaseUtil.getHearings and opens the stage screen for a
 * tapped row. onCreate and onResume each rebuild the cursor and adapter and attach a local
 * ViewBinder that fills every row view. The case title and stage name come from extra queries on
 * Cases and Stage, keyed by the row's idCase and idStage. The hearing date is shown both whole and
 * as a two-character slice. Because the binder handles every view itself, the adapter's column
 * mapping only decides which views get bound.
 */
package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * The fragment lint check is suppressed because this class has a constructor taking
 * tabNumber.
 */
@SuppressLint("ValidFragment")
public class FragmentHearings extends ListFragment
	{
    public int tabNumber;
    public Cursor mCursor;
    public DatabaseUtil db;
    public SimpleCursorAdapter newCursorAdapter;
    
    
    /**
     * Entries pair with toViews by position; idStage and HearingDate appear twice because each
     * feeds two views, and the binder ignores the column index and works from the view id.
     */
    private String[] fromColumns = {"idStage" , "HearingDate", "idStage", "HearingDate"}; 
    private int[] toViews = {R.id.strPurpose, R.id.strHEDate, R.id.caseTitle, R.id.strHearingDate};

    // The tab number is kept in the arguments too, from which a fragment that Android re-creates
    // takes it back.
    public FragmentHearings (int tabNumber){
        this.tabNumber = tabNumber;
        Bundle args = new Bundle();
        args.putInt("tabNumber", tabNumber);
        setArguments(args);
    }

    /**
     * Used when Android re-creates the fragment; tabNumber then comes from the arguments in
     * onCreate.
     */
    public FragmentHearings() {
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
                super.onListItemClick(l, v, position, id);


                // Reads idHearings from the tapped row; getColumnIndexOrThrow throws
                // IllegalArgumentException if the hearings query lacks that column.
                mCursor.moveToPosition(position);
                String idNumber = mCursor.getString(mCursor.getColumnIndexOrThrow("idHearings"));
		        // Implicit intent by action name, carrying the hearing id as text and
		        // setActionMode 1.
		        Intent intent = new Intent("briteto.free.advokit.StageManagement");

			    intent.putExtra("idNumber", idNumber);
				intent.putExtra("setActionMode", 1);
		        startActivity(intent);

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        
        // Inflate the layout for this fragment
        View view = inflater.inflate(
            R.layout.fragment_cases_list, container, false);
        
        return view;
    }
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // getArguments() must not be null here.
	    tabNumber = getArguments().getInt("tabNumber");

	    db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();

		if (mCursor != null)
            {
			mCursor.close();
            }
		mCursor = db.getHearings(tabNumber);
		
		SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(getActivity(),R.layout.activity_fragment_hearings, mCursor, fromColumns, toViews);

		
		// Declared inside onCreate so it can reach getActivity() and the db field; the adapter
		// calls it once for each view in toViews on every row it binds.
		final class MyViewBinder implements SimpleCursorAdapter.ViewBinder
		{
		    public boolean setViewValue(View view, Cursor cursor, int columnIndex)
		    {
		    	int viewId = view.getId();
		 		
		        // Read on every call, so the hearings cursor needs an idCase column even when
		        // binding the date views.
		        String strCaseid = cursor.getString(cursor.getColumnIndex("idCase"));
		    	 

		    	 
		    	if (viewId == R.id.caseTitle)
			 	       {
			        	String strCaseName;
						TextView myCaseTitle = (TextView) view;
				        strCaseid = cursor.getString(cursor.getColumnIndex("idCase"));
			    	    // Each caseTitle bind opens a new helper into the shared db field and
			    	    // closes it once the lookup is done.
			    	    db = new DatabaseUtil(getActivity());
			    	    db.getReadableDatabase();
			    		
			    	     SQLiteDatabase dbCase = db.getReadableDatabase();
			    		 // The id is passed as a query argument; when no Cases row matches, the
			    		 // TextView keeps its old text, which in a recycled row view is the title
			    		 // from the row it showed before.
			    		 String sqlGetCase = "SELECT " + "idCases" +" as _id, " + "idCases" +", " + "CaseName" + " FROM " + "Cases" + " " + "WHERE idCases = ?";
			    	         Cursor cCase = dbCase.rawQuery(sqlGetCase, new String[] { String.valueOf(strCaseid) });
			    	         if (cCase.moveToFirst()) {
			    	         strCaseName = cCase.getString(cCase.getColumnIndex("CaseName"));   	 
			    	         myCaseTitle.setText(strCaseName);    	
			    	         }
			    	         cCase.close();
			    	         db.close();

			 	       }	
		    	
		    	
		    	// Replaces the idStage value mapped to strPurpose with that stage's StageType
		    	// text.
		    	if (viewId == R.id.strPurpose)
		 	       {
		        	String strStageName;
		        	String strStageid;
		        	
		        	
	
			        TextView myStageName = (TextView) view;
			        strStageid = cursor.getString(cursor.getColumnIndex("idStage"));
		    	    db = new DatabaseUtil(getActivity());
		    	    db.getReadableDatabase();
		    		
		    	     SQLiteDatabase dbStage = db.getReadableDatabase();
		    		 // Looks up the stage's StageType by idStage. Like the case lookup, a hearing
		    		 // with no matching row keeps the view's text.
		    		 String sqlGetStage = "SELECT " + "idStage" +" as _id, " + "idStage" +", " + "StageType" + " FROM " + "Stage" + " " + "WHERE idStage = ?";
		    	         Cursor cStage = dbStage.rawQuery(sqlGetStage, new String[] { String.valueOf(strStageid) });
		    	         if (cStage.moveToFirst()) {
		    	         strStageName = cStage.getString(cStage.getColumnIndex("StageType"));   	 
		    	         myStageName.setText(strStageName);    	
		    	         }
		    	         cStage.close();
		    	         db.close();

		 	       }
		    	
		            if ((viewId == R.id.strHEDate)) 
			       {
			            TextView myDate = (TextView) view;
			            
			            String strValue = cursor.getString(cursor.getColumnIndex("HearingDate"));
			            
			            // Takes characters 8 and 9 of HearingDate, the last two of a ten-character
			            // value; a shorter value throws StringIndexOutOfBoundsException and a null
			            // one throws NullPointerException.
			            myDate.setText(strValue.substring(8, 10));
			        }
		    		

		        if (viewId == R.id.strHearingDate)
			       {
		        	    TextView hearingDate = (TextView) view;
			            // Shows the whole HearingDate text as stored.
			            hearingDate.setText(cursor.getString(cursor.getColumnIndex("HearingDate")));


			       }

		    	 
		        // Returning true for every view tells the adapter the binder did the binding, so
		        // no default text is set, and views with other ids are left as they are.
		        return true;
		    }
		}
			

		newCursorAdapter.setViewBinder(new MyViewBinder());					

		setListAdapter(newCursorAdapter);
		// Closes the helper last held in db; the binder runs later during list layout and opens
		// its own helpers.
		db.close();
	}


    /**
     * Repeats the setup from onCreate, so the list shows current data when the user returns from
     * StageManagement; on first display this runs right after onCreate.
     */
    public void onResume() {
	    super.onResume();

	    
	    db = new DatabaseUtil(getActivity());
    	db.getReadableDatabase();
	
    	if (mCursor != null)
            {
    		mCursor.close();
            }
    	mCursor = db.getHearings(tabNumber);
    	
    	SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(getActivity(),R.layout.activity_fragment_hearings, mCursor, fromColumns, toViews);

		
    	// Same binder as the one built in onCreate, and each adapter gets its own instance, so a
    	// change to one copy has to be made in the other as well.
    	final class MyViewBinder implements SimpleCursorAdapter.ViewBinder
    	{
    	    public boolean setViewValue(View view, Cursor cursor, int columnIndex)
    	    {
    	    	int viewId = view.getId();
    	 		
    	        String strCaseid = cursor.getString(cursor.getColumnIndex("idCase"));
    	    	 


    	    	 
    	    	if (viewId == R.id.caseTitle)
    		 	       {
    		        	String strCaseName;
    					TextView myCaseTitle = (TextView) view;
    			        strCaseid = cursor.getString(cursor.getColumnIndex("idCase"));
    		    	    db = new DatabaseUtil(getActivity());
    		    	    db.getReadableDatabase();
    		    		
    		    	     SQLiteDatabase dbCase = db.getReadableDatabase();
    		    		 String sqlGetCase = "SELECT " + "idCases" +" as _id, " + "idCases" +", " + "CaseName" + " FROM " + "Cases" + " " + "WHERE idCases = ?";
    		    	         Cursor cCase = dbCase.rawQuery(sqlGetCase, new String[] { String.valueOf(strCaseid) });
    		    	         if (cCase.moveToFirst()) {

        		    	         strCaseName = cCase.getString(cCase.getColumnIndex("CaseName"));    
        		    	         myCaseTitle.setText(strCaseName); 
    		    	         }
    		    	         cCase.close();
    		    	         db.close();
    		    	         	 

    		    	        

    		 	       }	
    	    	
    	    	
    	    	if (viewId == R.id.strPurpose)
    		 	       {
    		        	String strStageName;
    		        	String strStageid;
    		        	
    		        	

    			        TextView myStageName = (TextView) view;
    			        strStageid = cursor.getString(cursor.getColumnIndex("idStage"));
    		    	    db = new DatabaseUtil(getActivity());
    		    	    db.getReadableDatabase();
    		    		
    		    	     SQLiteDatabase dbStage = db.getReadableDatabase();
    		    		 String sqlGetStage = "SELECT " + "idStage" +" as _id, " + "idStage" +", " + "StageType" + " FROM " + "Stage" + " " + "WHERE idStage = ?";
    		    	         Cursor cStage = dbStage.rawQuery(sqlGetStage, new String[] { String.valueOf(strStageid) });
    		    	         if (cStage.moveToFirst()) {
    		    	         strStageName = cStage.getString(cStage.getColumnIndex("StageType"));   	 
    		    	         myStageName.setText(strStageName);    	
    		    	         }
    		    	         cStage.close();
    		    	         db.close();

    		 	       }
    		            if ((viewId == R.id.strHEDate)) 
    			       {
    			            TextView myDate = (TextView) view;
    			            
    			            String strValue = cursor.getString(cursor.getColumnIndex("HearingDate"));
    			            
    			            myDate.setText(strValue.substring(8, 10));
    			        }
    			    		

    			        if (viewId == R.id.strHearingDate)
    				       {
    			        	    TextView hearingDate = (TextView) view;
    				            hearingDate.setText(cursor.getString(cursor.getColumnIndex("HearingDate")));


    				       }
    			    	 
    			        return true;
 			        }
    			    	    
    		}
    			

    		newCursorAdapter.setViewBinder(new MyViewBinder());					

    		setListAdapter(newCursorAdapter);
    		db.close();
    		
    } 
    
}

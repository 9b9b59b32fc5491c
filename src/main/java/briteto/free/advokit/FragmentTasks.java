/*
 * Shows the tasks of one tab as a list and opens a task-detail screen when a row is tapped. Each
 * row is bound from the cursor returned by db.getTasks(tabNumber). The tab number comes in through
 * the fragment arguments and is read back in onCreate. onCreate and onResume both rebuild the
 * cursor and adapter the same way, closing any earlier cursor first. The view binder only sets the
 * tick image, coloured by comparing the TaskDue date with today.
 */
package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.media.Image;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("ValidFragment")
public class FragmentTasks extends ListFragment {

	/**
	 * Holds the cursor behind the adapter now shown; onListItemClick reads from it by row
	 * position, so it must be the same cursor the list displays.
	 */
	public Cursor mCursor;
public SimpleCursorAdapter newCursorAdapter;
	public int tabNumber;
	public DatabaseUtil db;
	public Image myimage ;
	public ImageView myImageView;
	
	/**
	 * fromColumns and toViews pair up by index. TaskDetail appears twice so the fourth pair gives
	 * the tick image a slot to bind, while the binder colours that image from TaskDue.
	 */
	private String[] fromColumns = { "TaskName", "TaskDue","TaskDetail", "TaskDetail" };
	private int[] toViews = { R.id.txtName, R.id.strApptDate,
			R.id.strDetails, R.id.imageList };
	
	// The tab number is kept in the arguments too, from which a fragment that Android re-creates
	// takes it back.
	public FragmentTasks(int tabNumber) {
		
	this.tabNumber = tabNumber;
	Bundle args = new Bundle();
	args.putInt("tabNumber", tabNumber);
	setArguments(args);
    
	}

	/**
	 * Android uses this no-argument constructor when it re-creates the fragment; tabNumber is then
	 * restored only from the arguments read in onCreate.
	 */
	public FragmentTasks() {
	}
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        mCursor.moveToPosition(position);
        String idNumber = mCursor.getString(mCursor.getColumnIndexOrThrow("idTasks"));
        Intent intent = new Intent("briteto.free.advokit.TaskDetail");
        intent.putExtra("idNumber",idNumber);
        intent.putExtra("setActionMode",1);
        startActivity(intent);

    }
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {

	        // attachToRoot is false because the fragment manager adds the returned view to the
	        // container itself.
	        View view = inflater
	                .inflate(R.layout.fragment_cases_list, container, false);
	    
	        return view;

	 }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments set by the int constructor; they hold the tab number that picks
		// which tasks are queried.
		tabNumber = getArguments().getInt("tabNumber");
		db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();
		
		// Closes the cursor left by an earlier run before it is replaced; on first creation
		// mCursor is still null.
		if (mCursor != null) {
			mCursor.close();
		}

		// Query the database
		mCursor = db.getTasks(tabNumber);
		SimpleCursorAdapter newCursorAdapter =
				new SimpleCursorAdapter(getActivity(),
									 R.layout.activity_fragment_tasks,
								mCursor,
									    fromColumns,
									    toViews);
		
		// Subclasses the inner ViewBinder, so this setViewValue replaces that class's version,
		// which returns false for every view.
		newCursorAdapter.setViewBinder(new ViewBinder(){

            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                int viewId = view.getId();
                cursor.getString(cursor.getColumnIndex("TaskDue"));
               
                switch (viewId){
                				
                    // Only the tick image is handled; every other view id skips the switch and is
                    // bound by the adapter.
                    case R.id.imageList:
                        try{
                        	 ImageView myImageView = (ImageView) view;
                            String strDate = cursor.getString(cursor.getColumnIndex("TaskDue"));
                            
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                         
                         // TaskDue must be in yyyy-MM-dd form; text that does not parse raises
                         // ParseException, which is caught below and leaves the image background
                         // unchanged.
                         Date parsedDate = sdf.parse(strDate);
                         
                         // Today's date without the time part
                         Calendar calToday = Calendar.getInstance();
                         String temp = sdf.format(calToday.getTime());
                         
                         // parsedDate holds midnight of its day, so comparing it with the raw
                         // current time would mark tasks due today as overdue; formatting and
                         // parsing today's date puts both values at midnight.
                         Date today = sdf.parse(temp);
                         
                         // Overdue tasks get a red tick, the rest a green one
                         if(parsedDate.before(today)){
                        	 
                        	 // A task due today is not before today, so it takes the green branch.
                        	 myImageView.setBackgroundResource(R.drawable.red_tick_whitebg);
                        	 
                        	 
                         } else {
                        	 
                        	 myImageView.setBackgroundResource(R.drawable.green_tick_whitebg);
                        	
                        
                        	 
                         }
                         
                                                    } catch(ParseException e) {
                            e.printStackTrace();
                        }

                        break;
                    
                    
                   
                }
                // Returning false leaves the adapter's own binding in place for every view,
                // including the image whose background was just set.
                return false;
            }

        });
		
		
		
		
		
		
		setListAdapter(newCursorAdapter);
		// The helper is closed once the adapter is in place, and onResume opens a new one.
		db.close();
		
	}
	
	 
	@Override
	public void onResume() {
		
		super.onResume();

		// Repeats the query and adapter set-up from onCreate, so the list is read from the
		// database again each time the fragment comes back to the foreground.
		db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();

		if (mCursor != null) {
			mCursor.close();
		}

		// Query the database
		mCursor = db.getTasks(tabNumber);
		SimpleCursorAdapter newCursorAdapter =
				new SimpleCursorAdapter(getActivity(),
									  R.layout.activity_fragment_tasks,
										mCursor,
									    fromColumns,
									    toViews);
		
		newCursorAdapter.setViewBinder(new ViewBinder(){

            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                int viewId = view.getId();
                cursor.getString(cursor.getColumnIndex("TaskDue"));
               
                switch (viewId){
                				
                    case R.id.imageList:
                        try{
                        	 ImageView myImageView = (ImageView) view;
                            String strDate = cursor.getString(cursor.getColumnIndex("TaskDue"));
                            
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                         
                         Date parsedDate = sdf.parse(strDate);
                         
                         // Today's date without the time part
                         Calendar calToday = Calendar.getInstance();
                         String temp = sdf.format(calToday.getTime());
                         
                         Date today = sdf.parse(temp);
                         
                         // Overdue tasks get a red tick, the rest a green one
                         if(parsedDate.before(today)){
                        	 
                        	 myImageView.setBackgroundResource(R.drawable.red_tick_whitebg);
                        	 
                        	 
                         } else {
                        	 
                        	 myImageView.setBackgroundResource(R.drawable.green_tick_whitebg);
                        	 
                         }
                         
                                                    } catch(ParseException e) {
                            e.printStackTrace();
                        }

                        break;
                    
                    
                   
                }
                return false;
            }

        });
		
		setListAdapter(newCursorAdapter);
		db.close();
	}

	/**
	 * Base binder that returns false for every view; the two anonymous binders above extend it and
	 * override setViewValue.
	 */
	private class ViewBinder implements SimpleCursorAdapter.ViewBinder { 

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			return false;
		} 
		}
}

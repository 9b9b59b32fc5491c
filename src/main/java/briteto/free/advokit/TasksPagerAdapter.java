/*
 * Supplies a five-page pager in which page i is a FragmentTasks built with its own index i.
 * FragmentPagerAdapter calls getItem only when it has no fragment yet for a position.
 */
package briteto.free.advokit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TasksPagerAdapter extends FragmentPagerAdapter 
	{
	    public TasksPagerAdapter(FragmentManager fm) 
	    {
	        super(fm);
	    }
	    @Override
	    public Fragment getItem(int i) 
	    {
	        Fragment fragment=null;
	        // Every branch builds the same thing, so for example position 3 yields
	        // FragmentTasks(3).
	        switch(i)
	        {
	        case 0: 
	        	fragment = new FragmentTasks(i);
	        	break;
	        case 1: 
	        	fragment = new FragmentTasks(i);
	        	break;
	        case 2: 
	        	fragment = new FragmentTasks(i);
	        	break;
	        case 3:
	        	fragment = new FragmentTasks(i);
	        	break;
	        case 4: 
	        	fragment = new FragmentTasks(i);
	        	break;
	        default:
	        	fragment = new FragmentTasks(i);
	        	break;
	        }
	        return fragment;
	    }

	    @Override
	    public int getCount() 
	    {
	        // Positions 0 to 4 are the only ones the pager requests.
	        return 5;
	    }
	}

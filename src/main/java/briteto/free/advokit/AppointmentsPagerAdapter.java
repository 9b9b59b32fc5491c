/*
 * Supplies a five-page pager in which each position gets a new FragmentAppointments built with
 * that position. Each case in the switch, and the default, does the same thing, so the page index
 * passed to the fragment is the only difference between pages.
 */
package briteto.free.advokit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AppointmentsPagerAdapter extends FragmentPagerAdapter{
	public AppointmentsPagerAdapter(FragmentManager fm){
		super(fm);
		
	}
	@Override
    public Fragment getItem(int i) {          

		Fragment fragment = null;       

		switch (i) {
        case 0:
               	fragment = new FragmentAppointments(i);
               	break;
		case 1:	
			fragment = new FragmentAppointments(i);
			break;
		case 2:
			fragment = new FragmentAppointments(i);
			break;
		case 3:
			fragment = new FragmentAppointments(i);
			break;
		case 4:
			fragment = new FragmentAppointments(i);
			break;
		
        default:                                
                fragment = new FragmentAppointments(i);
                break;
        }         
        return fragment;
	}
	
	@Override
	public int getCount() {
		
		// Five pages, so positions 0 to 4 are the only ones requested.
		return 5;
	}
	
	

}

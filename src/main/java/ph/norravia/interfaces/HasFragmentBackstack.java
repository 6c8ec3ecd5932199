/*
 * Host operations for fragment navigation: pop, clear, or switch with optional back-stack entry.
 */
package ph.norravia.interfaces;

import android.support.v4.app.Fragment;

public interface HasFragmentBackstack {
	public void popFragment();
	public void clearBackstack();
	public void switchFragment(Fragment fragment, boolean addBackstack);
}

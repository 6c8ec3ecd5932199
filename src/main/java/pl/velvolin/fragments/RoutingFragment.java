/*
 * Replaceable singleton factory for listing fragments: getInstance lazily creates a default whose
 * methods return null, and setInstance installs a subclass that overrides them.
 */
package pl.velvolin.fragments;

import android.support.v4.app.Fragment;

public class RoutingFragment {

    static RoutingFragment instance;

    public static RoutingFragment getInstance(){
        if(instance == null){
            instance = new RoutingFragment();
        }
        return instance;
    }

    public static void setInstance(RoutingFragment routingFragment){
        instance = routingFragment;
    }

    public Fragment createAdListingFragment(String categoryId){return null;};
    public Fragment createAdListingFragment(String categoryId, String categorySmall){return null;};
}

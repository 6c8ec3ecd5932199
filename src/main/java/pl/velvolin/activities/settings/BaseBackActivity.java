/*
 * Hosts one fragment in the activity's content area beneath an action bar with an up arrow, so
 * each subclass supplies only a title resource and a fragment. onCreate sets up the bar and then
 * adds the fragment on a fresh start.
 */
package pl.velvolin.activities.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import pl.velvolin.activities.BaseActivity;

public abstract class BaseBackActivity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initActionBar(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(setActionbarTitle());
    }

    private void initFragment(){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, setFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract int setActionbarTitle();
    protected abstract Fragment setFragment();
}

/*
 * Base activity that shows an up arrow in the support action bar, finishes on its press, and takes
 * its title from the subclass.
 */
package olx.presentation;

import android.os.Bundle;
import android.view.MenuItem;

public abstract class BaseBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the activity's action bar is already set up.
        this.initActionBar();
    }

    protected void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(this.getActionbarTitle());
    }

    protected abstract String getActionbarTitle();

    @Override
    protected int getRootContainerResourceId() {
        // Uses the framework content view as the root container.
        return android.R.id.content;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            this.onActionBarBackButtonPressed();
        }

        // The home press still goes to the superclass after finishing, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    protected void onActionBarBackButtonPressed() {
        finish();
    }
}

/*
 * Hosts the category browser and shows the tapped category's localized name as the action bar
 * title. The fragment built in setFragment reports selections back here. Back presses go to the
 * fragment stack through BaseFragment.handleBackPressed first, and close the activity only when
 * nothing there handled them.
 */
package olx.modules.category.presentation.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import olx.modules.category.R;
import olx.modules.category.data.models.response.CategoryModel;
import olx.presentation.BaseActivity;
import olx.presentation.BaseFragment;

public class CategoryActivity
        extends BaseActivity
        implements CategoryFragment.OnCategorySelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.app_name));
        setContentView(R.layout.activity_category);
    }

    @Override
    protected void initializeInjector() {
    }

    @Override
    protected Fragment setFragment() {
        // The one-argument overload takes the preselected ids, so null means nothing starts
        // selected. Arguments are still set, with no parent, so the fragment lists the top level.
        CategoryFragment categoryFragment = CategoryFragment.newInstance(null);
        categoryFragment.setListener(this);

        return categoryFragment;
    }

    @Override
    public void onCategorySelected(CategoryModel category) {
        getSupportActionBar().setTitle(category.getLocalizedName());
    }

    @Override
    public void onCategorySelectionFinished(CategoryModel category) {

    }

    @Override
    public void onBackPressed() {
        if (!BaseFragment.handleBackPressed(getSupportFragmentManager()))
            super.onBackPressed();
    }
}

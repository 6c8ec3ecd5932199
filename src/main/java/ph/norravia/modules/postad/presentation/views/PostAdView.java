/*
 * Full ad form view: a presenter fills the fields; shows, hides or locks fields by name; passes in
 * loaded adding data and photos; and switches between the progress, form and error states.
 */
package ph.norravia.modules.postad.presentation.views;

import pl.velvolin.data.adding.Adding;

public interface PostAdView extends PostAdFormView {

    void fillViews();

    void showDependantFields(String name);

    void setFieldViewInvisible(String name);

    void setFieldViewReadOnly(String name, String value);

    void onAddingDataLoaded(Adding data);

    void showError();

    void finish();

    void showForm();

    void showProgressIndicator();

    void setAddingPhotos(Adding data);
}

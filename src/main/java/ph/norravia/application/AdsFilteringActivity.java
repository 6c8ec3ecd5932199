/*
 * Supplies the filtering screen's fragment, built from the given parameters only; the industry tag
 * argument is ignored.
 */
package ph.norravia.application;

import android.support.v4.app.Fragment;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;

import ph.norravia.fragments.OlxPhAdsFilteringFragment;

public class AdsFilteringActivity extends pl.velvolin.activities.AdsFilteringActivity {

    @Override
    protected Fragment initFragment(HashMap<String, ParameterField> parameters, String sIndustryTag) {
        return OlxPhAdsFilteringFragment.newInstance(parameters);
    }
}

/*
 * Shows a read-only preview of an ad that arrives as a parcelable extra. It hosts
 * AdPreviewFragment under a transparent toolbar, and from Lollipop on the layout is drawn beneath
 * the status bar. A fragment starts it for a result with a fixed request code, and the up arrow
 * just finishes it.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import ph.com.ralbevo.app.R;

import pl.velvolin.activities.BaseActivity;
import pl.velvolin.activities.ToolbarHolder;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.advert.AdPreviewFragment;

public class AdPreviewActivity extends BaseActivity implements ToolbarHolder {

	/**
	 * The calling fragment compares this request code in its onActivityResult to recognise a
	 * return from the preview.
	 */
	public static final int AD_ACTIVITY_PREVIEW_REQUEST_CODE = 9382;

	protected Toolbar toolbar;

	public static void startAdActivityForResult(Fragment source, Ad ad) {

		Intent intent = new Intent(source.getActivity(), AdPreviewActivity.class);
		// The cast requires Ad to implement Parcelable. onCreate reads it back under the same "ad"
		// key.
		intent.putExtra("ad", (Parcelable) ad);

		source.startActivityForResult(intent, AD_ACTIVITY_PREVIEW_REQUEST_CODE);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// From Lollipop on, content extends under a transparent status bar. The toolbar is cleared
		// as well, so the content shows through it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		setContentView(R.layout.activity_advert_single);

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

		toolbar.setBackgroundColor(Color.TRANSPARENT);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(pl.velvolin.R.string.ad_preview);

		// Runs only on a fresh start. After recreation the fragment manager restores the existing
		// fragment, so adding it again would stack a second one.
		if (savedInstanceState == null) {
			AdPreviewFragment adFragment = AdPreviewFragment.newInstance(
					(Ad) getIntent().getExtras().getParcelable("ad"));
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, adFragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public Toolbar getToolbar() {
		return toolbar;
	}

}

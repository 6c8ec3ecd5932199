/*
 * Hosts the form for posting a new ad or editing an existing one. Static starters pack the inputs
 * into intent extras: a category id, image file and referrer for a new ad, or an ad URL for
 * editing, optionally with a flag to focus optional fields. onCreate picks the title from whether
 * a URL is present. On a fresh start it clears temporary image files in the background and adds
 * the fragment from createFragment under a tag, and after recreation that tag finds the restored
 * fragment again.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.io.File;

import ph.norravia.modules.postad.presentation.views.fragments.PostAdFragment;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.helpers.ImageHelper;

public class PostAdActivity extends BaseActivity {

	/**
	 * These extra keys are shared by the static starters and createFragment. The presence of
	 * DATA_URL is what marks an edit.
	 */
	public static final String DATA_URL = "url";
	public static final String DATA_CATEGORY_ID = "categoryId";
	public static final String DATA_IMAGE_FILE = "imageFile";
	public static final String DATA_REFERRER = "referrer";
	public static final String DATA_FOCUS_OPTIONAL_FIELDS = "focusOptionalFields";
	private final String BASE_FRAGMENT_TAG = "BASE_FRAGMENT_TAG";
	protected View container;
	private Fragment baseFragment;


	public static void startPostAd(Context context, String categoryId, File imageFile, String referrer) {
		Intent intent = new Intent(context, PostAdActivity.class);
		// An empty id or "0" is left out, so the fragment receives null for the category. For
		// example, a categoryId of "0" adds no extra at all.
		if (!TextUtils.isEmpty(categoryId) && !categoryId.equals("0")) {
			intent.putExtra(DATA_CATEGORY_ID, categoryId);
		}
		if (imageFile != null) {
			// File is Serializable, which is why createFragment reads it back with
			// getSerializableExtra.
			intent.putExtra(DATA_IMAGE_FILE, imageFile);
		}
		intent.putExtra(DATA_REFERRER, referrer);
		context.startActivity(intent);
	}

	public static void startEditAd(Context context, String adUrl) {
		Intent intent = new Intent(context, PostAdActivity.class);
		intent.putExtra(DATA_URL, adUrl);
		context.startActivity(intent);
	}

	public static void startEditOptionalFields(Context context, String adUrl) {
		Intent intent = new Intent(context, PostAdActivity.class);
		intent.putExtra(DATA_URL, adUrl);
		intent.putExtra(DATA_FOCUS_OPTIONAL_FIELDS, true);
		context.startActivity(intent);
	}

	/**
	 * Same extras as startEditAd, but the calling fragment gets onActivityResult with the given
	 * request code.
	 */
	public static void startEditAdForResult(Fragment fragment, String adUrl, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), PostAdActivity.class);
		intent.putExtra(DATA_URL, adUrl);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postad);

		container = findViewById(ph.com.ralbevo.app.R.id.container);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		final Intent myIntent = getIntent();
		// The literal "url" equals DATA_URL, so any edit starter selects the edit title.
		if (myIntent.hasExtra("url")) {
			ab.setTitle(getString(ph.com.ralbevo.app.R.string.ad_details_edit_ad));
		} else {
			ab.setTitle(getString(R.string.menu_post_new_ad));
		}

		if (savedInstanceState == null) {
			// Cleared only on a fresh start, so temporary images survive a configuration change
			// while the form is open.
			deleteTempImageFiles();

			if (baseFragment == null) {
				baseFragment = createFragment();
				getSupportFragmentManager().beginTransaction()
						.add(ph.com.ralbevo.app.R.id.container, baseFragment, BASE_FRAGMENT_TAG)
						.commit();
			}
		} else {
			// Restores the reference to the fragment the manager recreated. The tag is the only
			// link between the two.
			baseFragment = getSupportFragmentManager().findFragmentByTag(BASE_FRAGMENT_TAG);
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

	private void deleteTempImageFiles() {
		// Without write permission nothing is deleted, and no permission is requested here.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			// The task is executed so the deletion runs off the main thread.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					ImageHelper.deleteTempImageFiles(PostAdActivity.this);
					return null;
				}
			}.execute();
		}
	}

	/**
	 * Overridable. adUrl is null for a new ad, and the focus flag defaults to false when the
	 * extra is absent.
	 */
	protected Fragment createFragment() {
		final Intent myIntent = getIntent();
		String adUrl = myIntent.getStringExtra(DATA_URL);

		String categoryId = myIntent.getStringExtra(DATA_CATEGORY_ID);
		String referrer = myIntent.getStringExtra(DATA_REFERRER);

		File imageFile = (File) myIntent.getSerializableExtra(DATA_IMAGE_FILE);

		boolean shouldFocusOnOptionalFields = myIntent.getBooleanExtra(DATA_FOCUS_OPTIONAL_FIELDS, false);
		return PostAdFragment.newInstance(adUrl, categoryId, imageFile, referrer, shouldFocusOnOptionalFields);
	}
}

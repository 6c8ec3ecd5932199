/*
 * Shows one of three follow-up screens after posting, chosen by a string extra: success, posting
 * limit or ad-slot consumption. Each static starter writes the screen key plus the data that
 * screen needs. onCreate switches on that key to set the title and, on a fresh start, attach the
 * matching fragment into the container. Leaving by up or back routes to the main activity's
 * account fragment, and the success screen may also prompt for a rating.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;
import ph.norravia.modules.postad.presentation.views.fragments.ConsumeAdSlotFragment;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdSuccessFragment;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.activities.RateActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.fragments.postad.PostAdLimitFragment;

public class PostAdSuccessActivity extends BaseActivity {

	/**
	 * KEY_SCREEN holds one of the SCREEN_ values below. The other keys carry that screen's data.
	 */
	private static final String KEY_SCREEN = "screen";
	private static final String KEY_POST_RESPONSE = "postAdResponse";
	private static final String KEY_IS_EDITING = "isEditing";
	private static final String KEY_PHOTO_PATH = "photoPath";
	private static final String SCREEN_ADSLOT = "adslot";
	private static final String SCREEN_LIMIT = "limit";
	private static final String SCREEN_SUCCESS = "success";
	/**
	 * Kept after onCreate so performTheseBeforeClosing knows which screen is closing.
	 */
	private String screen;


	public static void showSuccessScreen(Context context, PostAdResponseModel postAdResponse, boolean isEditing, String photoPath) {
		Intent intent = new Intent(context, PostAdSuccessActivity.class);
		intent.putExtra(KEY_SCREEN, SCREEN_SUCCESS);
		// This resolves to the Parcelable overload, which matches getParcelableExtra in onCreate.
		intent.putExtra(KEY_POST_RESPONSE, postAdResponse);
		intent.putExtra(KEY_IS_EDITING, isEditing);
		intent.putExtra(KEY_PHOTO_PATH, photoPath);
		context.startActivity(intent);
	}

	/**
	 * The limit screen reads dataUrl from the response; its message is the screen's own.
	 */
	public static void showLimitScreen(Context context, PostAdResponseModel postAdResponse) {
		Intent intent = new Intent(context, PostAdSuccessActivity.class);
		intent.putExtra(KEY_SCREEN, SCREEN_LIMIT);
		intent.putExtra(KEY_POST_RESPONSE, postAdResponse);
		context.startActivity(intent);
	}

	public static void showAdSlotScreen(Context context, String photoPath, PostAdResponseModel postAdResponse) {
		Intent intent = new Intent(context, PostAdSuccessActivity.class);
		intent.putExtra(KEY_SCREEN, SCREEN_ADSLOT);
		intent.putExtra(KEY_PHOTO_PATH, photoPath);
		intent.putExtra(KEY_POST_RESPONSE, postAdResponse);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_ad_success);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		screen = getIntent().getStringExtra(KEY_SCREEN);
		// A String switch compares with equals. A value matching no case attaches nothing and
		// leaves the title unset.
		switch (screen) {
			case SCREEN_SUCCESS:
				boolean isEditing = intent.getBooleanExtra(KEY_IS_EDITING, false);

				if (isEditing) {
					ab.setTitle(getString(ph.com.ralbevo.app.R.string.ad_details_edit_ad));
				} else {
					ab.setTitle(getString(R.string.menu_post_new_ad));
				}

				// Fragments are attached only on a fresh start, because the manager restores the
				// existing one after recreation. The title is set every time, since it is not
				// restored.
				if (savedInstanceState == null) {
					Fragment fragmentSuccess = PostAdSuccessFragment.newInstance(isEditing,
							(PostAdResponseModel) intent.getParcelableExtra(KEY_POST_RESPONSE), intent.getStringExtra(KEY_PHOTO_PATH));
					attachFragment(fragmentSuccess);
				}
				break;
			case SCREEN_LIMIT:
				ab.setTitle(getString(R.string.menu_post_new_ad));

				if (savedInstanceState == null) {
					PostAdResponseModel postAdResponseModel = (PostAdResponseModel) intent.getParcelableExtra(KEY_POST_RESPONSE);
					// The limit screen gets the response's dataUrl and an empty second argument.
					Fragment fragmentLimit = PostAdLimitFragment.newInstance(postAdResponseModel.dataUrl, "");
					attachFragment(fragmentLimit);
				}
				break;
			case SCREEN_ADSLOT:
				ab.setTitle(R.string.consume_ad_slot);

				if (savedInstanceState == null) {
					PostAdResponseModel postAdResponseModel = (PostAdResponseModel) intent.getParcelableExtra(KEY_POST_RESPONSE);
					// The ad-slot screen needs the ad id, the remaining paid count, the photo path
					// and the fixed label "postAd".
					Fragment fragmentAdSlot = ConsumeAdSlotFragment.newInstance(postAdResponseModel.adId, postAdResponseModel.remaining_paid, intent.getStringExtra(KEY_PHOTO_PATH), "postAd");
					attachFragment(fragmentAdSlot);
				}
				break;
		}
	}

	public void attachFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(ph.com.ralbevo.app.R.id.container, fragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				// Up performs the same routing as back, then closes this screen.
				performTheseBeforeClosing();
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first. The routing and the rating prompt are then started
		// from the finishing activity.
		super.onBackPressed();
		performTheseBeforeClosing();
	}

	private void performTheseBeforeClosing() {
		TablicaApplication.getApp().getRouting().startMainActivityWithMyOlxFragment(this, "");

		if (SCREEN_SUCCESS.equals(screen)) {
			// Only the success screen leads to a rating prompt, and only when the helper finds the
			// app not yet rated.
			RateActivity.startRateActivityIfNotYetRated(this);
		}
	}

	/**
	 * Lets hosted fragments replace the title that onCreate set.
	 */
	public void setActionBarTitle(String title) {
		getSupportActionBar().setTitle(title);
	}
}

/*
 * Shows a dialog whose Close button dismisses it and whose other button opens positiveUrl in a
 * browser and then dismisses. The URL travels through the fragment arguments so it survives
 * recreation, and onActivityCreated copies it into positiveUrl before either button can be
 * pressed.
 */
package pl.velvolin.fragments.myaccount.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;

/**
 * Shows info about a reached posting limit and offers to open a page in the browser
 */
public class LimitReachedDialogFragment extends SimpleDialogFragment {
	/**
	 * Read from the "positiveUrl" argument in onActivityCreated whenever it is not yet set,
	 * including after the dialog is recreated.
	 */
	String positiveUrl;

    /**
     * Stores the URL under the "positiveUrl" key, the same key onActivityCreated reads back.
     */
    public static LimitReachedDialogFragment newInstance(String positiveUrl) {
        LimitReachedDialogFragment fragment = new LimitReachedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("positiveUrl", positiveUrl);
        fragment.setArguments(bundle);

        return  fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (positiveUrl == null) {
            positiveUrl = getArguments().getString("positiveUrl");
        }
    }

    @Override
    protected Builder build(BaseDialogFragment.Builder builder) {
        builder.setTitle(R.string.postad_limit_title);
        builder.setMessage(R.string.postad_limit_body);
        builder.setNegativeButton(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimitReachedDialogFragment.this.dismiss();
            }
        });
        builder.setPositiveButton(R.string.post_go_to_browser, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from building or starting the intent, for example when no app
                    // handles ACTION_VIEW for the URL, is swallowed before dismiss runs, so the
                    // dialog simply stays open.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(positiveUrl));
                    startActivity(browserIntent);
                    LimitReachedDialogFragment.this.dismiss();
                } catch (Exception ignored){}
            }
        });

        return builder;
    }
}

/*
 * Copies the ad's URL to the clipboard as plain text labeled with the ad title, confirms with a
 * long toast and logs a GA event. It reads fragment.ad at click time, so it follows whichever ad
 * the fragment currently holds.
 */
package pl.velvolin.fragments.advert;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import pl.velvolin.R;
import pl.velvolin.tracker.GATracker;

class CopyLinkClickListener implements View.OnClickListener {
    final BaseAdFragment fragment;

    CopyLinkClickListener(BaseAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        ClipboardManager clipboard;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(fragment.ad.title, fragment.ad.url);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.copy_link), Toast.LENGTH_LONG).show();
        GATracker.trackEvent("Ad Details", "Copy Link");
    }
}

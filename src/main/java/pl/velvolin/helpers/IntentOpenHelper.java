/*
 * Builds intents that hand work to other apps: a photo picker for any image type that can be
 * opened as a stream, and a plain-text share. Each WithChooser variant wraps its base intent in a
 * system chooser titled from a string resource, so the user picks the app every time.
 */
package pl.velvolin.helpers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import pl.velvolin.R;

/**
 * Intents that hand content to other apps: picking a photo, sharing a text.
 */
public class IntentOpenHelper {

    /**
     * Only static factories are used; the private constructor stops instances from being made.
     */
    private IntentOpenHelper() {
    }

    public static Intent generatePickPhotoIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public static Intent generatePickPhotoIntentWithChooser(Context context) {
        return Intent.createChooser(generatePickPhotoIntent(), context.getString(R.string.ui_choose_photo));
    }

    /**
     * A plain-text share of the title and the link.
     */
    public static Intent generateShareText(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With a title, the subject gets it and the text puts it on its own line above the link;
        // for example, "Bike" gives the text "Bike", a line break, then the URL. Without a title
        // only the URL is sent.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, url);
        }
        return intent;
    }

    public static Intent generateShareTextWithChooser(Context context, String title, String url) {
        return Intent.createChooser(generateShareText(context, title, url), context.getString(R.string.ui_share));
    }
}

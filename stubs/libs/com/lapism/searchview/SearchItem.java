// Stand-in for the lapism SearchView library (com.lapism.searchview), which is not served.
package com.lapism.searchview;

/** One suggestion row: an icon and a text. */
public class SearchItem {
    private final int mIconResource;
    private final CharSequence mText;

    public SearchItem(int iconResource, CharSequence text) {
        mIconResource = iconResource;
        mText = text;
    }

    public int getIconResource() {
        return mIconResource;
    }

    public CharSequence getText() {
        return mText;
    }
}

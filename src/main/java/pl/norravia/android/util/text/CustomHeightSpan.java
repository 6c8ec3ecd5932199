package pl.norravia.android.util.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Gives the spanned line at least the given height in pixels, growing the descent; lines already
 * taller keep their height.
 */
public class CustomHeightSpan implements LineHeightSpan {

    private final int mTextSize;
    private final float mHeight;

    /**
     * @param textSize size of the text in the line, kept for callers that size the span by it
     * @param height   the line height in pixels
     */
    public CustomHeightSpan(int textSize, float height) {
        mTextSize = textSize;
        mHeight = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
                             Paint.FontMetricsInt fm) {
        int current = fm.descent - fm.ascent;
        if (mHeight > current) {
            int extra = Math.round(mHeight) - current;
            fm.descent += extra;
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }
}

/*
 * Holds the views of one photo tile, built by inflating a tile layout, and switches the tile
 * between upload display states. A caller loads the thumbnail once, then calls the state setters
 * as upload events arrive: waiting in queue, start, progress updates, then success or error. Each
 * setter rewrites the same shared views (progress text, indicator, retry message, overlay), so
 * each one must reset anything a previous state may have set, such as compound drawables, sizes
 * and backgrounds.
 */
package pl.velvolin.fragments.postad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import olx.presentation.images.ImageRotation;
import olx.presentation.images.LoadImageViewTask;

import pl.norravia.android.util.TasksUtils;
import pl.velvolin.R;

public class PhotoViewHolder {
    public ViewGroup container;
    public ImageView image;
    public TextView progressText;
    public TextView indicatorText;
    public TextView retryText;
    public View backgroundOverlay;
    private int photoBoxSize;
    private float progressTextSize;
    private int circleIndicatorSize;
    private int refreshIndicatorSize;
    private int photoErrorColor;
    /**
     * Last display state applied by a setter; each setter writes it first.
     */
    private ViewHolderState state = ViewHolderState.None;

    protected enum ViewHolderState {
        None,
        StartUploading,
        InProgress,
        WaitingInQueue,
        EndSuccessfully,
        EndWithFail
    }

    /**
     * Inflates the tile without attaching it to the group, caches its child views, and reads the
     * size and colour resources once so the setters reuse the same pixel values.
     */
    public PhotoViewHolder(Context context, ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(context);

        this.container = (ViewGroup) inflater.inflate(R.layout.scrollitem_photo, group, false);

        image = (ImageView) container.findViewById(R.id.image);

        progressText = (TextView) container.findViewById(R.id.progress);
        // Hidden until an upload starts; INVISIBLE keeps its layout space, unlike GONE.
        progressText.setVisibility(View.INVISIBLE);

        indicatorText = (TextView) container.findViewById(R.id.indicator);
        retryText = (TextView) container.findViewById(R.id.retry_message);
        backgroundOverlay = container.findViewById(R.id.background_overlay);

        container.setClickable(true);

        Resources rs = context.getResources();

        // Box size is a whole pixel count for the image loader, while the text size stays a float
        // in pixels and is applied later with COMPLEX_UNIT_PX.
        photoBoxSize = rs.getDimensionPixelSize(R.dimen.photo_box_size);
        progressTextSize = rs.getDimension(R.dimen.photo_indicator_text_small);
        circleIndicatorSize = rs.getDimensionPixelSize(R.dimen.photo_indicator_circle_width);
        refreshIndicatorSize = rs.getDimensionPixelSize(R.dimen.photo_indicator_refresh_width);
        photoErrorColor = rs.getColor(R.color.photo_error_red_bg);
    }

    /**
     * Hands a LoadImageViewTask, which targets this tile's image at photoBoxSize with the given
     * rotation, to a helper that runs it; an empty String array is passed as the task parameters.
     */
    public void loadPhotoImage(String path, ImageRotation imageRotation) {

        TasksUtils.executeOnExecutorIfNewerAndroid(
                new LoadImageViewTask(image, path, photoBoxSize, imageRotation), new String[0]);
    }

    /**
     * Shows the "sending" label in the progress text; compound drawables are cleared because the
     * waiting-in-queue state puts an hourglass there, and the retry text and overlay of an error
     * state are hidden.
     */
    public void setPhotoStartUploading() {
        state = ViewHolderState.StartUploading;
        progressText.setVisibility(View.VISIBLE);
        indicatorText.setVisibility(View.INVISIBLE);
        retryText.setVisibility(View.GONE);
        backgroundOverlay.setVisibility(View.GONE);
        progressText.setTextSize(1f);
        progressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        progressText.setCompoundDrawablePadding(0);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
        progressText.setText(R.string.photos_sending);

        // Removes any long-click handler while the upload runs.
        container.setOnLongClickListener(null);
    }

    /**
     * Expects progress as a fraction and truncates it to a whole percent, e.g. 0.457 becomes 45
     * and shows "45%". Visibility is not touched here, so progressText shows only after
     * setPhotoStartUploading or setPhotoWaitInQueueForUpload has made it visible.
     */
    public void updateProgressTextOnPhotoTile(double progress) {
        state = ViewHolderState.InProgress;
        progressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        progressText.setText((int) (progress * 100) + "%");
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
    }

    /**
     * Shows a green circle numbered from the zero-based position, so position 0 displays "1".
     */
    public void setPhotoUploadedSuccessfully(int position) {
        state = ViewHolderState.EndSuccessfully;
        retryText.setVisibility(View.GONE);

        indicatorText.setVisibility(View.VISIBLE);

        // Width and height are reset because the error state sizes the same indicator for the
        // refresh icon.
        indicatorText.setWidth(circleIndicatorSize);
        indicatorText.setHeight(circleIndicatorSize);

        progressText.setVisibility(View.INVISIBLE);

        indicatorText.setText(String.valueOf(position + 1));
        indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
        // Replaces the transparent background and refresh drawable that an error state leaves
        // behind.
        indicatorText.setBackgroundResource(R.drawable.add_photo_indicator_circle_green);
        indicatorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        indicatorText.setCompoundDrawablePadding(0);

        backgroundOverlay.setVisibility(View.GONE);
    }

    /**
     * Turns the indicator into an icon-only refresh symbol: the text is cleared and shrunk, the
     * background made transparent, and the overlay tinted with the error colour behind the visible
     * retry message.
     */
    public void setPhotoUploadedWithError() {
        state = ViewHolderState.EndWithFail;
        retryText.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        indicatorText.setWidth(refreshIndicatorSize);
        indicatorText.setHeight(refreshIndicatorSize);
        indicatorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.refresh, 0, 0);
        indicatorText.setCompoundDrawablePadding(0);
        indicatorText.setTextSize(1f);
        indicatorText.setText(null);
        indicatorText.setVisibility(View.VISIBLE);
        indicatorText.setBackgroundColor(Color.TRANSPARENT);
        backgroundOverlay.setVisibility(View.VISIBLE);
        backgroundOverlay.setBackgroundColor(photoErrorColor);
    }

    /**
     * Drops the tile's click handler and shows only an hourglass drawable in the progress text,
     * whose text is cleared and shrunk.
     */
    public void setPhotoWaitInQueueForUpload() {
        state = ViewHolderState.WaitingInQueue;
        container.setOnClickListener(null);
        progressText.setVisibility(View.VISIBLE);
        indicatorText.setVisibility(View.INVISIBLE);
        retryText.setVisibility(View.GONE);
        backgroundOverlay.setVisibility(View.GONE);
        progressText.setText(null);
        progressText.setTextSize(1f);
        progressText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hourglass, 0, 0);
        progressText.setCompoundDrawablePadding(0);
    }
}

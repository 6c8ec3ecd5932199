/*
 * Lists the device's images from MediaStore through a CursorLoader, newest first, and binds each
 * row in a grid through handleViewBinding. A tap moves the cursor to that row and builds a
 * GalleryPhoto. handleItemClick then lets the host activity approve the change before it updates
 * selectedPhotos. The list's order gives the number shown on each thumbnail, and the list is saved
 * across recreation. getPhoto, onDataSetChange, handleViewBinding and handleItemClick are
 * protected, so a subclass can change how rows are read, bound and selected.
 */
package pl.velvolin.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.data.GalleryPhoto;
import pl.velvolin.interfaces.GallerySelectionListener;

/**
 * The device's photos in a grid, newest first. Tapping a photo selects it (up to "maxSize"
 * photos, numbered in the order chosen) or unselects it; the activity hears each change through
 * GallerySelectionListener.
 */
public class GalleryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    /**
     * Argument keys of newInstance; the saved selection has its own key, read in preference to the
     * arguments.
     */
    protected static final String ARG_CURRENT_PHOTOS = "currentPhotos";
    protected static final String ARG_MAX_SIZE = "maxSize";
    private static final String STATE_SELECTED = "selectedPhotos";
    /**
     * Id of the single loader in the activity's loader manager.
     */
    private static final int LOADER_GALLERY = 0;

    protected CursorAdapter mAdapter;
    protected GridView mGrid;
    /**
     * Kept in the order chosen; contains, indexOf and remove match photos through
     * GalleryPhoto.equals.
     */
    protected ArrayList<GalleryPhoto> selectedPhotos = new ArrayList<GalleryPhoto>();
    /**
     * Stays unlimited unless a positive limit is passed.
     */
    protected int maxSize = Integer.MAX_VALUE;

    public static GalleryFragment newInstance(ArrayList<GalleryPhoto> currentPhotos, int maxUploadPhotoSize) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CURRENT_PHOTOS, currentPhotos);
        args.putInt(ARG_MAX_SIZE, maxUploadPhotoSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ArrayList<GalleryPhoto> photos = null;
        // Saved state wins over the arguments, so selections made before recreation aren't reset
        // to the initial photos.
        if (savedInstanceState != null) {
            photos = savedInstanceState.getParcelableArrayList(STATE_SELECTED);
        } else if (args != null) {
            photos = args.getParcelableArrayList(ARG_CURRENT_PHOTOS);
        }
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        // A missing, zero or negative limit keeps Integer.MAX_VALUE; a limit of 5 allows five
        // selected photos.
        if (args != null && args.getInt(ARG_MAX_SIZE, 0) > 0) {
            maxSize = args.getInt(ARG_MAX_SIZE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        mGrid = (GridView) view.findViewById(R.id.galleryGrid);
        mGrid.setEmptyView(view.findViewById(R.id.galleryEmpty));
        mAdapter = new GalleryAdapter(getActivity());
        // CursorAdapter reports a change when a non-null cursor is swapped in; swapCursor(null)
        // only invalidates and doesn't reach onDataSetChange.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                onDataSetChange();
            }
        });
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader already registered under this id, so a recreated fragment
        // gets its last cursor instead of a new query.
        getActivity().getSupportLoaderManager().initLoader(LOADER_GALLERY, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_SELECTED, selectedPhotos);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Reads only the id and file path columns; DATE_TAKEN DESC puts the newest photos first.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor leaves the old cursor open, because the loader owns and closes its cursors.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        mAdapter.swapCursor(null);
    }

    /**
     * The photo in the cursor's current row.
     */
    protected GalleryPhoto getPhoto(Cursor cursor) {
        // Both columns come from the loader's projection and are looked up by name for each row.
        long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        return new GalleryPhoto(id, path);
    }

    /**
     * Called whenever the shown photos change (e.g. a photo was just taken).
     */
    protected void onDataSetChange() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = mAdapter.getCursor();
        // moveToPosition returns false for a row outside the cursor, and the tap is then ignored.
        if (cursor != null && cursor.moveToPosition(position)) {
            handleItemClick(getPhoto(cursor));
        }
    }

    /**
     * A selected photo is removed; an unselected one is added only while fewer than maxSize are
     * selected, so at the limit the tap does nothing. The listener may refuse either change by
     * returning false; without a listener the change always happens.
     */
    protected void handleItemClick(GalleryPhoto galleryPhoto) {
        GallerySelectionListener listener = getActivity() instanceof GallerySelectionListener
                ? (GallerySelectionListener) getActivity() : null;
        if (selectedPhotos.contains(galleryPhoto)) {
            if (listener == null || listener.onImageRemoved(String.valueOf(galleryPhoto.getImageId()), galleryPhoto)) {
                selectedPhotos.remove(galleryPhoto);
            }
        } else if (selectedPhotos.size() < maxSize) {
            if (listener == null || listener.onImageAdded(String.valueOf(galleryPhoto.getImageId()), galleryPhoto)) {
                selectedPhotos.add(galleryPhoto);
            }
        }
        if (mGrid != null) {
            // Rebinds the visible cells so the numbers follow the list: removing the first of
            // three selected photos turns 2 and 3 into 1 and 2.
            mGrid.invalidateViews();
        }
    }

    /**
     * Returns the live list itself, so the caller sees later taps too.
     */
    public ArrayList<GalleryPhoto> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Shows the photo's thumbnail and, when it is selected, its number. Returns whether the view
     * was bound.
     */
    protected boolean handleViewBinding(View view, Cursor cursor, int position) {
        GalleryPhoto photo = getPhoto(cursor);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        TextView selectedText = (TextView) view.findViewById(R.id.imgSelectedText);
        if (photo.getPath() != null) {
            // fit and centerCrop size the file's image to the cell; a row without a path skips
            // loading.
            Picasso.with(view.getContext()).load(new File(photo.getPath())).fit().centerCrop().into(imageView);
        }
        // The number is the selection order plus one, so the first selected photo shows 1.
        int index = selectedPhotos.indexOf(photo);
        if (index >= 0) {
            selectedText.setVisibility(View.VISIBLE);
            selectedText.setText(String.valueOf(index + 1));
        } else {
            selectedText.setVisibility(View.GONE);
        }
        return true;
    }

    private class GalleryAdapter extends CursorAdapter {

        GalleryAdapter(Context context) {
            // Starts without a cursor and with no flags; the loader supplies the cursor later.
            super(context, null, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.listitem_gallery_photo, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Binding goes through the fragment's protected method, so a subclass can change it.
            handleViewBinding(view, cursor, cursor.getPosition());
        }
    }
}

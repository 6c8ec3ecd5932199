/*
 * Shows the NewAdvertPhoto passed in the fragment's arguments, loaded by Picasso and turned by the
 * photo's rotate-to-send angle. setPhotoAndReloadBitmap swaps the photo and also writes it back
 * into the arguments. onCreateView re-reads the arguments, so a recreated view shows the latest
 * photo rather than the first one.
 */
package pl.velvolin.fragments.postad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import pl.velvolin.R;
import pl.velvolin.data.NewAdvertPhoto;

/**
 * One photo of the ad being posted, full size, turned as the user turned it.
 */
public class FullPhotoPreviewFragment extends Fragment {

    private static final String ARG_PHOTO = "photo";

    private NewAdvertPhoto photo;
    private ImageView imageView;

    public static FullPhotoPreviewFragment newInstance(NewAdvertPhoto photo) {
        FullPhotoPreviewFragment fragment = new FullPhotoPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO, photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments on every view creation, which is why setPhotoAndReloadBitmap
        // updates the arguments as well as the field.
        photo = getArguments().getParcelable(ARG_PHOTO);
        View view = inflater.inflate(R.layout.fragment_full_photo_preview, container, false);
        imageView = (ImageView) view.findViewById(R.id.fullPhoto);
        loadBitmap();
        return view;
    }

    private void loadBitmap() {
        // Nothing loads before the view exists (imageView null) or when the photo has no local
        // path; a swap done before onCreateView only stores the photo.
        if (imageView != null && photo != null && photo.getLocalPath() != null) {
            // No rotation set means 0 degrees.
            float degrees = photo.getRotateToSent() != null ? photo.getRotateToSent().getDegrees() : 0;
            // A path containing "://" is loaded as a URI string (such as a content URI), anything
            // else as a plain file. fit() sizes the image to the ImageView and centerInside keeps
            // all of it visible.
            String path = photo.getLocalPath();
            (path.contains("://") ? Picasso.with(getActivity()).load(path) : Picasso.with(getActivity()).load(new File(path)))
                    .rotate(degrees).fit().centerInside().into(imageView);
        }
    }

    /**
     * Shows the photo again after it changed (e.g. it was turned).
     */
    public void setPhotoAndReloadBitmap(NewAdvertPhoto photo) {
        this.photo = photo;
        // Relies on the arguments Bundle made by newInstance; getArguments() is null when the
        // fragment was built any other way.
        getArguments().putParcelable(ARG_PHOTO, photo);
        loadBitmap();
    }

    public NewAdvertPhoto getPhoto() {
        return photo;
    }
}

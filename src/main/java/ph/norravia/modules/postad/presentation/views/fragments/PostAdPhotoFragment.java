/*
 * Keeps the post-ad form's list of photos, shows one tile per photo in a LinearLayout, and uploads
 * each newly added photo in the background. mPhotos is the single source of truth. Tiles are built
 * from it when the view is created, rebuilt when the details screen returns an edited list, and
 * the list survives recreation through saved state. Uploads read the key, ad id and category from
 * the parent fragment at the moment they start. The parent reads the results back through
 * getPhotos, getOrderedSlots, isUploading and getFirstPhotoPath.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ph.com.ralbevo.app.R;

import pl.velvolin.activities.NewAdPhotosActivity;
import pl.velvolin.activities.PhotoChooseActivity;
import pl.velvolin.data.GalleryPhoto;
import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.data.net.responses.NewAdvertPhotoUploadResponse;
import pl.velvolin.fragments.postad.PhotoViewHolder;
import pl.velvolin.logic.ApiV2;

import retrofit.mime.TypedFile;

/**
 * The photo strip of the post-ad form. Each chosen photo is uploaded at once into the ad's photo
 * set (its riak key); the first upload of a new ad gets the key from the server. A tapped photo
 * opens NewAdPhotosActivity, whose edits come back to the strip. The parent
 * fragment supplies the key, ad and category, and hears of a new key (UploadTarget).
 */
@RuntimePermissions
public class PostAdPhotoFragment extends Fragment {

    /**
     * Argument key for the File given to newInstance. On a fresh start, onActivityCreated adds
     * that file as the first photo.
     */
    static final String ARG_IMAGE_FILE = "imageFile";
    /**
     * Saved-state key for mPhotos, so tiles, sent flags, keys and slots come back after
     * recreation.
     */
    static final String STATE_PHOTOS = "photos";

    /**
     * The parent fragment must implement this. upload casts getParentFragment() to it, so any
     * other parent fails with a ClassCastException on the first upload.
     */
    public interface UploadTarget {
        String getPhotoRiakKey();

        String getPhotoAdId();

        String getPhotoCategoryId();

        /**
         * Called on the main thread after every successful upload while this fragment is added,
         * with the key that upload returned. It can therefore be called once per photo.
         */
        void onPhotoRiakKeyReceived(String riakKey);
    }

    /**
     * Photos in display order; a photo's index here is the index passed to its tile and to the
     * details screen. The whole list is replaced by restored state and by the details screen
     * result, so no code may keep a reference to an older list.
     */
    private ArrayList<NewAdvertPhoto> mPhotos = new ArrayList<>();
    private LinearLayout mPhotoList;
    /**
     * Key from the most recent successful upload response. It is written in doInBackground and
     * read by a later upload's doInBackground when the parent supplies no key, which is why it is
     * volatile.
     */
    private volatile String mUploadRiakKey;

    public static PostAdPhotoFragment newInstance(File imageFile) {
        PostAdPhotoFragment fragment = new PostAdPhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IMAGE_FILE, imageFile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored list replaces the empty one. Its tiles are created in onCreateView, which
        // runs after this.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PHOTOS)) {
            mPhotos = savedInstanceState.getParcelableArrayList(STATE_PHOTOS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postad_photos, container, false);
        mPhotoList = (LinearLayout) view.findViewById(R.id.postAdPhotoList);
        view.findViewById(R.id.postAdAddPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the generated dispatcher. It calls openPhotoChooser only once both
                // storage permissions are granted, and otherwise the rationale or denial handlers
                // below.
                PostAdPhotoFragmentPermissionsDispatcher.openPhotoChooserWithCheck(PostAdPhotoFragment.this);
            }
        });
        // Rebuilds the tiles on every view creation. Only sent photos get the uploaded state; a
        // photo that was still uploading or had failed shows as a plain tile, and nothing here
        // starts its upload again.
        for (int i = 0; i < mPhotos.size(); i++) {
            PhotoViewHolder holder = addTile(mPhotos.get(i));
            if (mPhotos.get(i).isSent()) {
                holder.setPhotoUploadedSuccessfully(i);
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        File imageFile = getArguments() != null ? (File) getArguments().getSerializable(ARG_IMAGE_FILE) : null;
        // Only on a fresh start: after recreation the photo is already in the restored mPhotos,
        // and adding it again would create and upload a duplicate.
        if (savedInstanceState == null && imageFile != null) {
            addPhoto(imageFile.getPath());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole list as it stands, including photos that are still uploading or have
        // failed.
        outState.putParcelableArrayList(STATE_PHOTOS, mPhotos);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhotoChooser() {
        // Starts the chooser with an empty preselection. Its result arrives in onActivityResult as
        // a single image path.
        PhotoChooseActivity.startForResult(this, new ArrayList<GalleryPhoto>());
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowStoragePermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.postad_storage_permission_rationale)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed asks the system for the permissions again; cancel ends the
                        // request as denied.
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permissions_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Toast.makeText(getContext(), R.string.postad_storage_permission_denied, Toast.LENGTH_LONG).show();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskStoragePermission() {
        // Shows the same message as a plain denial; no route to the app's settings is offered.
        Toast.makeText(getContext(), R.string.postad_storage_permission_denied, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the dispatcher so it can call openPhotoChooser or one of the
        // denial handlers.
        PostAdPhotoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the chooser. A missing path is ignored.
        if (requestCode == PhotoChooseActivity.PHOTO_CHOOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra(PhotoChooseActivity.RESULT_IMAGE_PATH);
            if (path != null) {
                addPhoto(path);
            }
        } else if (requestCode == NewAdPhotosActivity.REQUEST_CODE_PHOTOS_DETAILS && resultCode == Activity.RESULT_OK && data != null) {
            // The photos as edited there: removed, turned or reordered; the tiles are shown again.
            mPhotos = data.getParcelableArrayListExtra(NewAdPhotosActivity.EXTRAS_KEY_ADVERT_PHOTO);
            // The old tiles must go first because addTile only appends; without this every photo
            // would show twice. Indices restart at 0, so uploaded markers follow the new order.
            mPhotoList.removeAllViews();
            for (int i = 0; i < mPhotos.size(); i++) {
                PhotoViewHolder holder = addTile(mPhotos.get(i));
                if (mPhotos.get(i).isSent()) {
                    holder.setPhotoUploadedSuccessfully(i);
                }
            }
        }
    }

    /**
     * Adds a tile for the photo and starts its upload.
     */
    public void addPhoto(String path) {
        // Built from a local path; addTile loads it from disk because the path has no "://".
        NewAdvertPhoto photo = new NewAdvertPhoto(path);
        // Added to the list before the tile exists, so the tile's tap handler and the upload's
        // indexOf can find it.
        mPhotos.add(photo);
        PhotoViewHolder holder = addTile(photo);
        upload(photo, holder);
    }

    /**
     * A photo the ad already has (editing): shown from its URL as sent, in its server slot.
     */
    public void addSentPhoto(String url, String riakKey, int slot) {
        // Here the path is a URL. addTile detects it by "://" and loads it through Picasso.
        NewAdvertPhoto photo = new NewAdvertPhoto(url);
        photo.setRiakId(riakKey);
        photo.setServerSlot(slot);
        photo.setIsSent(true);
        mPhotos.add(photo);
        // The index is the new last position; for example, the third photo added gets 2.
        addTile(photo).setPhotoUploadedSuccessfully(mPhotos.size() - 1);
    }

    private PhotoViewHolder addTile(final NewAdvertPhoto photo) {
        // Needs mPhotoList, so addPhoto and addSentPhoto must only be called after onCreateView.
        PhotoViewHolder holder = new PhotoViewHolder(getContext(), mPhotoList);
        mPhotoList.addView(holder.container);
        // A tap opens the photos full screen, to remove, turn or make one the main photo.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while any photo is uploading. The index is looked up at tap
                // time, so it reflects the current list.
                if (!isUploading()) {
                    NewAdPhotosActivity.openPhotosActivity(PostAdPhotoFragment.this, mPhotos, mPhotos.indexOf(photo));
                }
            }
        });
        // URLs go straight to Picasso with the photo's rotation applied; local files go through
        // the holder's own loader.
        if (photo.getLocalPath().contains("://")) {
            Picasso.with(getContext()).load(photo.getLocalPath()).rotate(photo.getRotateToSent().getDegrees()).into(holder.image);
        } else {
            holder.loadPhotoImage(photo.getLocalPath(), photo.getRotateToSent());
        }
        return holder;
    }

    private void upload(final NewAdvertPhoto photo, final PhotoViewHolder holder) {
        // Key, ad id and category are read on the main thread before the task starts and are fixed
        // for this upload.
        final UploadTarget target = (UploadTarget) getParentFragment();
        final String riakKey = target.getPhotoRiakKey();
        final String adId = target.getPhotoAdId();
        final String categoryId = target.getPhotoCategoryId();
        // Marked as uploading before the task starts, so isUploading blocks tile taps right away.
        photo.setIsUploading(true);
        holder.setPhotoStartUploading();
        new AsyncTask<Void, Void, NewAdvertPhotoUploadResponse>() {
            @Override
            protected NewAdvertPhotoUploadResponse doInBackground(Void... params) {
                try {
                    // Sends the file as JPEG. It uses the parent's key, or the key from an earlier
                    // response when the parent has none. Example: the parent has no key; the first
                    // photo's response returns K, which is stored below, and the next upload sends
                    // K.
                    NewAdvertPhotoUploadResponse response = ApiV2.getTablicaOlxService().uploadPhotoToNewAd(
                            new TypedFile("image/jpeg", new File(photo.getLocalPath())), null, adId,
                            riakKey != null ? riakKey : mUploadRiakKey, categoryId);
                    // Stored here, in the background, because AsyncTask.execute runs tasks one at
                    // a time and the next task reads the field in its own doInBackground.
                    if (response != null && response.riakKey != null) {
                        mUploadRiakKey = response.riakKey;
                    }
                    return response;
                } catch (Exception e) {
                    // Any failure, whether network or parsing, becomes null and is shown as an
                    // error in onPostExecute.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(NewAdvertPhotoUploadResponse response) {
                photo.setIsUploading(false);
                // Success needs both a key and a slot; a response missing either is handled like a
                // failure.
                if (response != null && response.riakKey != null && response.slot != null) {
                    photo.setRiakId(response.riakKey);
                    photo.setServerSlot(Integer.valueOf(response.slot));
                    photo.setIsSent(true);
                    // The position is looked up now rather than at start, since other photos may
                    // have been added in the meantime.
                    holder.setPhotoUploadedSuccessfully(mPhotos.indexOf(photo));
                    // The parent is only told while this fragment is still added.
                    if (isAdded()) {
                        ((UploadTarget) getParentFragment()).onPhotoRiakKeyReceived(response.riakKey);
                    }
                } else {
                    // A failed photo stays in mPhotos with its error flag. It is not retried here,
                    // and getPhotos leaves it out.
                    photo.setErrorOccurred(true);
                    holder.setPhotoUploadedWithError();
                }
            }
        }.execute();
    }

    /**
     * The uploaded photos, in the order shown.
     */
    public ArrayList<NewAdvertPhoto> getPhotos() {
        // Keeps only sent photos, in display order, so photos that are uploading or have failed
        // are excluded.
        ArrayList<NewAdvertPhoto> sent = new ArrayList<>();
        for (NewAdvertPhoto photo : mPhotos) {
            if (photo.isSent()) {
                sent.add(photo);
            }
        }
        return sent;
    }

    /**
     * Server slots of the sent photos in display order. For example, sent photos shown with slots
     * 3, 1 and 2 give [3, 1, 2], so any reordering done in the details screen carries through.
     */
    public List<Integer> getOrderedSlots() {
        List<Integer> slots = new ArrayList<>();
        for (NewAdvertPhoto photo : getPhotos()) {
            slots.add(photo.getServerSlot());
        }
        return slots;
    }

    /**
     * True as soon as any photo in the list has an upload running.
     */
    public boolean isUploading() {
        for (NewAdvertPhoto photo : mPhotos) {
            if (photo.isUploading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Path of the first photo, or null without photos.
     */
    public String getFirstPhotoPath() {
        // May be a local path or, for an existing ad's photo, a URL. Unsent photos count as well.
        return mPhotos.isEmpty() ? null : mPhotos.get(0).getLocalPath();
    }
}

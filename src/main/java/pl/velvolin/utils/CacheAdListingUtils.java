/*
 * Keeps ad listings in one shared instance. The "myAdsList" key maps to a list held only in
 * memory. Any other key maps to a list that saveAdListing also serializes, on a background thread,
 * to a private file named by the key. getCacheAdListing returns the held list when it is non-empty
 * and otherwise reloads it from that file. The instance also carries a gallery photo set and one
 * Ad that callers store and read back.
 */
package pl.velvolin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.data.GalleryPhoto;
import pl.velvolin.data.ad.Ad;

public class CacheAdListingUtils<T extends Parcelable> {
    /**
     * Created on the first getInstance call and not replaced afterwards.
     */
    private static CacheAdListingUtils mCache;
    public static final String KEY_DATA_ARRAY = "adListing";
    private CopyOnWriteArrayList<T> data;
    /**
     * List for the "myAdsList" key; it is never written to or read from disk.
     */
    private CopyOnWriteArrayList<T> _mydata;
    private Ad baseAdFragmentAd;
    private HashSet<GalleryPhoto> galleryPhotos;
    /**
     * Write-in-progress flag, read and set by the worker thread inside the instance lock.
     */
    private boolean isEditing = false;

    public static CacheAdListingUtils getInstance() {
        if (mCache == null) {
            mCache = new CacheAdListingUtils();
        }
        return mCache;
    }

    public void saveAdListing(final Context context, final String dataKey, final CopyOnWriteArrayList<T> data) {
        // dataKey must be non-null, since equals is called on it.
        if (dataKey.equals("myAdsList")) {
            _mydata = data;
        } else {
            // Stores and persists only when nothing is held, the sizes differ, or the first ids
            // differ. For example, a new list of 20 ads starting with the same id as the held 20
            // is ignored. Elements are cast to Ad, and the incoming list must be non-null whenever
            // one is already held.
            if (this.data == null || data.size() != this.data.size() || (data.size() > 0 && this.data.size() > 0 && !((Ad) data.get(0)).id.equals(((Ad) this.data.get(0)).id))) {
                this.data = data;
                // Created on the calling thread but bound to the main looper, so the posted reset
                // below runs on the main thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new Runnable() {
                    public void run() {
                        try {
                            // If a write is already running, this one skips the disk; data was
                            // already set above.
                            synchronized (CacheAdListingUtils.this) {
                                if (!CacheAdListingUtils.this.isEditing) {
                                    CacheAdListingUtils.this.isEditing = true;
                                    // Mode 0 is the private mode, so each write replaces the
                                    // file's earlier contents.
                                    FileOutputStream fos = context.openFileOutput(dataKey, 0);
                                    try {
                                        ObjectOutputStream oos = new ObjectOutputStream(fos);
                                        // Writes the captured list, not the field. Its elements
                                        // must also be Serializable, otherwise writeObject throws
                                        // and the catch below only prints the error.
                                        oos.writeObject(data);
                                        oos.close();
                                    } finally {
                                        fos.close();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The flag reset runs on the main thread, even after a failed write. The
                        // list is put back only when none is held, so an older one never replaces
                        // a newer one.
                        handler.post(new Runnable() {
                            public void run() {
                                CacheAdListingUtils.this.isEditing = false;
                                if (CacheAdListingUtils.this.data == null) {
                                    CacheAdListingUtils.this.data = data;
                                }
                            }
                        });
                    }
                };
                // Each qualifying save starts a new thread.
                new Thread(runnable).start();
            }
        }
    }

    /**
     * Empties the held list in place, so anyone holding that same list sees it empty too. The file
     * is left as is, and because the list is now empty, the next getCacheAdListing reloads from
     * it.
     */
    public void clearCachedAdListing() {
        try {
            if (this.data != null) {
                this.data.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CopyOnWriteArrayList<T> getCacheAdListing(Context context, String dataKey) {
        if (dataKey.equals("myAdsList")) {
            return _mydata;
        }
        // A null or empty in-memory list falls through to the file.
        if (this.data != null && !this.data.isEmpty()) {
            return this.data;
        }
        try {
            // A missing file throws FileNotFoundException, which is caught below; the result is
            // then the previously held value, null or empty.
            FileInputStream fis = context.openFileInput(dataKey);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                // Unchecked cast; on success the file's list becomes the held list.
                this.data = (CopyOnWriteArrayList) is.readObject();
                is.close();
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return this.data;
    }

    /**
     * These two slots live only in memory; nothing here writes them to disk.
     */
    public void setGalleryPhotos(HashSet<GalleryPhoto> photos) {
        this.galleryPhotos = photos;
    }

    public HashSet<GalleryPhoto> getGalleryPhotos() {
        return this.galleryPhotos;
    }

    public void setBaseAdFragmentAd(Ad baseAdFragmentAd) {
        this.baseAdFragmentAd = baseAdFragmentAd;
    }

    public Ad getBaseAdFragmentAd() {
        return this.baseAdFragmentAd;
    }
}

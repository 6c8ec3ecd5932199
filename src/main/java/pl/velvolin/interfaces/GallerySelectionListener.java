package pl.velvolin.interfaces;

import pl.velvolin.data.GalleryPhoto;

/**
 * Told when a photo of the gallery is selected or unselected; returns whether the change is
 * accepted.
 */
public interface GallerySelectionListener {
    boolean onImageAdded(String photoId, GalleryPhoto galleryPhoto);

    boolean onImageRemoved(String photoId, GalleryPhoto galleryPhoto);
}

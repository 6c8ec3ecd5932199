/*
 * Feeds a pager with full-size previews of new-advert photos. getItem builds one
 * FullPhotoPreviewFragment per position from the photo at that index, and getCount follows the
 * current list's size, so position must stay below size().
 */
package pl.velvolin.adapters.photos;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

import pl.velvolin.adapters.DirectStateFragmentPagerAdapter;
import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.fragments.postad.FullPhotoPreviewFragment;

public class FullPhotoFragmentAdapter extends DirectStateFragmentPagerAdapter<FullPhotoPreviewFragment> {
    private ArrayList<NewAdvertPhoto> photos;

    public FullPhotoFragmentAdapter(FragmentManager fm, ArrayList<NewAdvertPhoto> photos){
        super(fm);
        this.photos = photos;
    }

    public void setPhotos(ArrayList<NewAdvertPhoto> photos) {
        this.photos = photos;
        // After the list reference is swapped, this makes the pager ask again for the count and
        // the pages; without it the pager would keep paging by the old size.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return FullPhotoPreviewFragment.newInstance(photos.get(position));
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}

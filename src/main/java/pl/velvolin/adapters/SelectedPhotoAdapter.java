/*
 * Fills a grid with the chosen gallery photos, each cell showing the image and a visible text
 * view. A photo with a nonzero image id loads through MyImageWorker, while id 0 loads the file at
 * its path with Picasso. Each cell keeps its GalleryPhoto under the view_data tag for click
 * handlers.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import olx.presentation.images.gallery.MyImageWorker;

import pl.velvolin.R;
import pl.velvolin.data.GalleryPhoto;

public class SelectedPhotoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter then
     * reads directly; changes to it need notifyDataSetChanged to show.
     */
    private List<GalleryPhoto> photos = new ArrayList<GalleryPhoto>();
    protected MyImageWorker mImageFetcher;

    public SelectedPhotoAdapter(Context context, List<GalleryPhoto> urls, MyImageWorker imageFetcher) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.photos = urls;
        this.mImageFetcher = imageFetcher;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public GalleryPhoto getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    private static class ViewHolder {
        ImageView image;
        TextView text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_selection, parent,
                    false);
            holder.text = (TextView) convertView.findViewById(R.id.imgSelectedText);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            // Keyed tag so view_data can sit on the same view.
            convertView.setTag(R.id.view_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.view_holder);
        }

        GalleryPhoto item = getItem(position);

        // Built fresh on every bind from the photo's id and path.
        MyImageWorker.ImagePathAndId data = new MyImageWorker.ImagePathAndId();
        data.id = item.getImageId();
        data.path = item.getPath();

        holder.text.setVisibility(View.VISIBLE);
        // A nonzero id goes through the image worker with both id and path.
        if (data.id != 0) {
            mImageFetcher.loadImage(data, holder.image);
        } else {
            // With id 0 only the path is used, loaded as a file Uri straight into the cell.
            Picasso.with(context).load(Uri.fromFile(new File(data.path))).into(holder.image);
        }

        // Lets a click handler get the photo from the cell view without asking the adapter.
        convertView.setTag(R.id.view_data, item);

        return convertView;

    }

}

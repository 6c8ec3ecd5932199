/*
 * Base for loaders that build an image URL whose quality parameter depends on Apollo's config and
 * data-saver state. The constructors first check extras for an Integer under ExtraForceQuality.
 * Otherwise they use the config's high quality when the subclass reports a high-quality copy in
 * cache, and otherwise a quality from bestQuality. For an image id the URL comes from URLBuilder;
 * for a full URL, pickBestQuality rewrites its semicolon-separated q parameter. The setters return
 * this, so calls can be chained before a subclass loads the bitmap.
 */
package com.syletia.apollo.domain;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.WorkerThread;
import android.widget.ImageView;

import com.syletia.apollo.Apollo;
import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.URLBuilder;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

public abstract class ImageLoader {

    /**
     * Tokens that pickBestQuality uses to split and rebuild URL parameters such as ;q=50.
     */
    protected final String Q = "q",
            PROFILE = "profile",
            SEMICOLON = ";",
            EQUAL_SIGN = "=";

    protected boolean completed = false;
    protected boolean speedTracked = false;

    protected String mURL;
    protected String mImageId;
    protected Map<String, Object> mExtras;
    protected StatsListener mListener;
    protected ImageLoadingListener mLoadingListener;
    protected double mStartMillis = 0;

    protected Context mContext = null;

    public ImageLoader(Context context, String imageId, Map<String, Object> extras){
        this.mContext = context;
        this.mImageId = imageId;
        mExtras = extras != null ? extras : Collections.<String, Object>emptyMap();

        int quality = bestQuality();
        if (extras != null && extras.get("ExtraForceQuality")!=null){
            // The extra must hold an Integer; the cast unboxes it, and any other type throws
            // ClassCastException.
            quality = (int)extras.get("ExtraForceQuality");
        } else if (isHighQualityImageExistingInCache()){
            if(Apollo.get().getConfig() != null)
                quality = Apollo.get().getConfig().highQuality;
        }

        this.mURL = new URLBuilder(this.mImageId).quality(quality).build();
    }

    /**
     * Called from both constructors, so an implementation sees only the base fields assigned
     * before the call. In the URL constructor, mExtras is still null at that point.
     */
    public abstract boolean isHighQualityImageExistingInCache();

    public ImageLoader(Context context, URL url, Map<String, Object> extras){
        this.mContext = context;
        this.mURL = url.toString();

        if (extras !=null && extras.get("ExtraForceQuality")!=null){
            int quality = (int)extras.get("ExtraForceQuality");
            this.mURL = pickBestQuality(url.toString(), quality);
        } else {
            if (isHighQualityImageExistingInCache()) {
                // Without a config, the raw URL is kept rather than rewritten with bestQuality.
                if(Apollo.get().getConfig() != null)
                    this.mURL = pickBestQuality(url.toString(), Apollo.get().getConfig().highQuality);
            } else {
                this.mURL = pickBestQuality(url.toString());
            }
        }

        mExtras = extras == null ? Collections.<String, Object>emptyMap() : extras;
    }

    /**
     * Returns mURL unchanged when there is no config. Otherwise it returns the id-built or
     * rewritten URL at the config's high quality.
     */
    protected String hqURL(){

        if(Apollo.get().getConfig() == null){
            return mURL;
        }
        if(mURL == null){
            return new URLBuilder(mImageId).quality(Apollo.get().getConfig().highQuality).build();
        }
        return pickBestQuality(mURL, Apollo.get().getConfig().highQuality);
    }
    /**
     * @return changes the "q" parameter in a image URL to match operator quality settings
     */
    public String pickBestQuality(String url){
        if (Apollo.get().getConfig() == null) return url;
        return pickBestQuality(url, bestQuality());
    }

    public String pickBestQuality(String url, int quality){

        if(url == null){
            return null;
        }
        //if we lack configuration or data saver is disabled then just leave and do nothing
        if(!(Apollo.get() != null && Apollo.get().getConfig() != null && (Apollo.get() == null ||  Apollo.get().getConfig() == null || Apollo.get().getConfig().dataSaverEnabled))){
            return url;
        }

        String comps[] = url.split(SEMICOLON);
        String finalUrl = "";
        // A URL without any semicolon is returned as it is, so no q parameter is ever added to it.
        if (comps.length >= 2){
            boolean addQuality = true;
            for (String c : comps){
                String target = c;
                boolean skip = false;
                if (c.contains(EQUAL_SIGN)){
                    String tokens[] = c.split(EQUAL_SIGN);
                    // Only a component with exactly one '=' and the key q, in any case, is
                    // replaced.
                    if(tokens.length == 2 && tokens[0].equalsIgnoreCase(Q)){
                        addQuality = false;
                        tokens[1] = quality + "";
                        target = tokens[0] + EQUAL_SIGN + tokens[1];
                    }
                    // Any profile component is dropped, and no separator is added for it.
                    if ((tokens.length > 1)&&(tokens[0].equalsIgnoreCase(PROFILE))){
                        target = "";
                        skip = true;
                    }
                    if(false == skip && !finalUrl.isEmpty()){
                        finalUrl += SEMICOLON;
                    }
                }
                finalUrl += target;
            }

            if(addQuality){
                finalUrl += SEMICOLON + Q + EQUAL_SIGN + quality;
            }
        } else {
            finalUrl = url;
        }

        return finalUrl;
    }

    public int bestQuality(){
        ApolloConfig config = Apollo.get().getConfig();
        if (config == null) {
            // 60 is the fallback when no config exists; with a config but no data saver, the low
            // quality is used.
            return 60;
        }
        if (Apollo.get().getDataSaver() == null) {
            return config.lowQuality;
        }
        return Apollo.get().getDataSaver().isOn() ? config.lowQuality : config.highQuality;
    }

    public String getURL(){
        return mURL;
    }

    public ImageLoader into(ImageView imageView){
        // The base version ignores the view and only returns this for chaining.
        return this;
    }

    public ImageLoader getStats(StatsListener listener){
        mListener = listener;
        return this;
    }

    public ImageLoader with(ImageLoadingListener listener){
        this.mLoadingListener = listener;
        return this;
    }

    /**
     * This operation is synchronous and needs to be called in a background thread
     */
    @WorkerThread
    abstract public Bitmap bitmap();

}

/*
 * Builds an image URL from an id, the configured region, a size text and a quality that defaults
 * to 100.
 */
package com.syletia.apollo;

public class URLBuilder {

    protected static String BASE = "https://media-%s.cdn.example";

    private int mQuality = 100;
    private String mSize = "";
    private String mId = "";
    private String mRegion = "";

    public URLBuilder(String id){
        this.mId = id;
        // The region is read once, and stays empty if no config is set yet.
        if(Apollo.getInstance().getConfig() != null) {
            this.mRegion = Apollo.getInstance().getConfig().mRegionId;
        }
    }

    public URLBuilder quality(int q) {
        this.mQuality = q;
        return this;
    }

    public URLBuilder size(String s) {
        this.mSize = s;
        return this;
    }

    public String build() {
        return String.format(BASE + "/v1/files/%s/image;s=%s;q=%d;f=webp",
                mRegion,
                mId,
                mSize,
                mQuality);
    }
}

/*
 * Callback for ad taps: one form takes a single ad with origin flags, the other a list with its
 * position and search context.
 */
package pl.velvolin.interfaces;

import java.util.ArrayList;

import pl.velvolin.data.ad.Ad;

public interface OnAdClickListener {
	public void onAdClicked(Ad ad, String source, Boolean isSimilar, Boolean selectedTab, Boolean openGallery);
	public void onAdClicked(ArrayList<Ad> SimilarAds, String OrgURI, Boolean CameFromSearch, int sourceListNr, String Keywords, int pos);
}

/*
 * Click callbacks for going back, posting an ad, and previewing a given ad.
 */
package pl.velvolin.interfaces;

import pl.velvolin.data.ad.Ad;

public interface PostAdClicksListener {

	public void onBackClicked();
	public void onPostAdClicked();
	public void onAdPreviewClicked(Ad ad);
}

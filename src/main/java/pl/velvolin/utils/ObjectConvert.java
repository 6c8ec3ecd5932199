/*
 * Copies an Ad's id and category id into a new MyAccountAd, and sets its photo URI from photo slot
 * 0 at the NORMAL_644 size.
 */
package pl.velvolin.utils;

import pl.velvolin.data.PhotoSet;
import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.ad.Ad;

public class ObjectConvert {
    public static MyAccountAd getMyAccountAd(Ad ad){
        MyAccountAd myAccountAd = new MyAccountAd();
        myAccountAd.id = ad.id;
        myAccountAd.categoryId = ad.categoryId;
        myAccountAd.photoUri = ad.getPhotoUrlFromSlot(0, PhotoSet.PhotoSize.NORMAL_644);
        return myAccountAd;
    }
}

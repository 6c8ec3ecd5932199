/*
 * Records a Ninja view for creating a contact from a phone action; setAdId sends the id to Ninja
 * at once, and track uses only Ninja, not the Context.
 */
package pl.velvolin.tracker.trackers.pages;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePage;

public class PhoneNewContactPage extends TrackablePage {

    public PhoneNewContactPage() {
        super("phone_create_contact");
    }

    public PhoneNewContactPage setAdId(String adId) {
        Ninja.addParam("adId", adId);
        return this;
    }

    @Override
    public void track(Context context) {
        Ninja.trackView(this.pageName);
    }
}

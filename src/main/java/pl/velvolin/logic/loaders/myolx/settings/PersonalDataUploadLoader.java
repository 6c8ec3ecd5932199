/*
 * Keeps eight string values given by setData and passes them to
 * CommunicationV2.savePersonalProfile, in the same order, when workInBackground runs. If setData
 * was never called, every field is still null, and those nulls are what reach the call.
 */
package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.PersonalDataSaveResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Saves the defaults for new ads; setData before the load starts.
 */
public class PersonalDataUploadLoader extends BaseLoader<PersonalDataSaveResponse> {

    private String cityId;
    private String districtId;
    private String person;
    private String phone;
    private String skype;
    private String gg;
    /**
     * These two are flags kept as strings and passed on exactly as given, with no conversion or
     * check here.
     */
    private String autocompleteDisabled;
    private String hideUserAds;

    public PersonalDataUploadLoader(Context context) {
        super(context);
    }

    public void setData(String cityId, String districtId, String person, String phone, String skype, String gg,
                        String autocompleteDisabled, String hideUserAds) {
        this.cityId = cityId;
        this.districtId = districtId;
        this.person = person;
        this.phone = phone;
        this.skype = skype;
        this.gg = gg;
        this.autocompleteDisabled = autocompleteDisabled;
        this.hideUserAds = hideUserAds;
    }

    @Override
    public PersonalDataSaveResponse workInBackground() throws Exception {
        // The argument order must match savePersonalProfile's parameters. Every one is a String,
        // so two swapped arguments would still compile.
        return CommunicationV2.savePersonalProfile(cityId, districtId, person, phone, skype, gg, autocompleteDisabled, hideUserAds);
    }
}

/*
 * Jackson-bound form settings: the photo limit, read-only and hidden flags, and maps of disabled
 * and hidden attributes. The class is also Parcelable. writeToParcel writes each field in a fixed
 * order. The private Parcel constructor, reached through CREATOR, reads the fields back in that
 * same order, so both must change together.
 */
package pl.velvolin.data.adding;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * Informacje dodatkowe dotyczace formatowania formularza
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormData implements Parcelable {

	/**
	 * Defaults to 8 when max_photos is absent from the JSON.
	 */
	@JsonProperty(value = "max_photos")
	public int maxPhotos = 8;
	
	@JsonProperty(value = "is_email_readonly")
	public boolean emailReadOnly;
	
	@JsonProperty(value = "is_smsphone_readonly")
	public boolean phoneReadOnly;

	@JsonProperty(value = "is_accept_hidden")
	public boolean isAcceptHidden;
	
	@JsonProperty(value = "is_newsletter_hidden")
	public boolean isNewsletterHidden;

	@JsonProperty(value = "is_category_readonly")
	public boolean isCategoryReadOnly;

	@JsonProperty(value = "is_sms_number_disabled")
	public boolean smsNumberDisabled;

	@JsonProperty(value = "is_gg_disabled")
	public boolean ggDisabled;
	
	@JsonProperty(value = "is_account_restricted")
	public boolean accountRestricted;
	
	@JsonProperty(value = "is_private_business_hidden")
	public boolean privateBusinessHidden;
	
	@JsonProperty(value = "is_private_business_readonly")
	public boolean privateBusinessReadonly;

	@JsonProperty(value = "is_location_readonly")
	public boolean locationReadOnly;

	/**
	 * Null unless the JSON supplies it.
	 */
	@JsonProperty(value = "attributes_disabled")
	public HashMap<String, String> disabledAttributes;

	@JsonProperty(value = "attributes_hidden")
	public HashMap<String, String> hiddenAttributes;

    /**
     * No-argument constructor that Jackson uses to create the object before binding fields.
     */
    public FormData() {}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Each boolean comes back from
	 * one byte, and any non-zero byte means true.
	 */
	private FormData(Parcel in) {
		maxPhotos = in.readInt();
        emailReadOnly = in.readByte() != 0;
        phoneReadOnly = in.readByte() != 0;
        isAcceptHidden = in.readByte() != 0;
        isNewsletterHidden = in.readByte() != 0;
        isCategoryReadOnly = in.readByte() != 0;
        smsNumberDisabled = in.readByte() != 0;
        ggDisabled = in.readByte() != 0;
        accountRestricted = in.readByte() != 0;
        privateBusinessHidden = in.readByte() != 0;
        privateBusinessReadonly = in.readByte() != 0;
        locationReadOnly = in.readByte() != 0;
		// Unchecked casts: both maps were written with writeSerializable, so they come back as
		// serialized HashMaps.
		disabledAttributes = (HashMap<String, String>) in.readSerializable();
		hiddenAttributes = (HashMap<String, String>)in.readSerializable();
	}

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here defines the parcel layout the private constructor reads. Adding a field
        // on only one side shifts every later read.
        out.writeInt(maxPhotos);
        // true is written as byte 1 and false as byte 0.
        out.writeByte((byte) (emailReadOnly ? 1 : 0));
        out.writeByte((byte) (phoneReadOnly ? 1 : 0));
        out.writeByte((byte) (isAcceptHidden ? 1 : 0));
        out.writeByte((byte) (isNewsletterHidden ? 1 : 0));
        out.writeByte((byte) (isCategoryReadOnly ? 1 : 0));
        out.writeByte((byte) (smsNumberDisabled ? 1 : 0));
        out.writeByte((byte) (ggDisabled ? 1 : 0));
        out.writeByte((byte) (accountRestricted ? 1 : 0));
        out.writeByte((byte) (privateBusinessHidden ? 1 : 0));
        out.writeByte((byte) (privateBusinessReadonly ? 1 : 0));
        out.writeByte((byte) (locationReadOnly ? 1 : 0));
		out.writeSerializable(disabledAttributes);
		out.writeSerializable(hiddenAttributes);
    }

    /**
     * Android uses this CREATOR to rebuild a FormData from a parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<FormData> CREATOR = new Parcelable.Creator<FormData>()
    {
        public FormData createFromParcel(Parcel in)
        {
            return new FormData(in);
        }

        public FormData[] newArray(int size)
        {
            return new FormData[size];
        }
    };
}

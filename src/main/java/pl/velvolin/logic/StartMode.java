/*
 * Lists the app's start modes, each tied to a string key, and makes them Parcelable by writing
 * only that key. Reading a parcel maps the key back through instanceFrom, so the keys must stay
 * distinct and match the StartModeStrings constants.
 */
package pl.velvolin.logic;

import android.os.Parcel;
import android.os.Parcelable;

public enum StartMode implements Parcelable, StartModeStrings {
    Home(START_MODE_HOME),
    MyOlx(START_MODE_MY_OLX),
    MyMessages(START_MODE_MY_MESSAGES),
    Ads(START_MODE_ADS);

    public static final Creator<StartMode> CREATOR = new Creator<StartMode>() {
        @Override
        public StartMode createFromParcel(Parcel source) {
            return instanceFrom(source.readString());
        }

        @Override
        public StartMode[] newArray(int size) {
            return new StartMode[size];
        }
    };

    private String keyValue;

    StartMode(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Compares the argument with each key, so a null argument throws NullPointerException; an
     * unknown key returns null, which createFromParcel passes on.
     */
    public static StartMode instanceFrom(String startModeKeyValue) {
        if (startModeKeyValue.equals(START_MODE_MY_MESSAGES)) {
            return MyMessages;
        } else if (startModeKeyValue.equals(START_MODE_MY_OLX)) {
            return MyOlx;
        } else if (startModeKeyValue.equals(START_MODE_HOME)) {
            return Home;
        } else if (startModeKeyValue.equals(START_MODE_ADS)) {
            return Ads;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyValue);
    }
}

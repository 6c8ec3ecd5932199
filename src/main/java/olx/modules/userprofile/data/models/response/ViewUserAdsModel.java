/*
 * Holds one page of a user's ads together with its paging counters, and carries that page between
 * Android components through a Parcel. Each Parcelable type here writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in exactly the same order, because a
 * Parcel is a flat stream with no field names. CREATOR is what Android calls to rebuild an
 * instance. The page writes its list of Results. Each Results writes its City, Coordinates,
 * Contact, Params, PhotoItem list, Promotions and UserInfo, and Params writes its Condition and
 * Price, so one writeToParcel call on the page serializes the whole tree.
 */
package olx.modules.userprofile.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import olx.data.responses.Model;

/**
 * One page of a user's ads. Every nested value is parceled, so a model rebuilt from a parcel shows
 * the same ads.
 */
public class ViewUserAdsModel extends Model implements Parcelable {

    /**
     * Boxed Booleans, so an unset value stays null; they go through writeValue and readValue,
     * which keep null, unlike a primitive written as a byte.
     */
    public Boolean isLastPage;
    public Boolean isFirstPage;
    public int current_page;
    public int total_pages;
    public int current_elements;
    public int total_elements;
    /**
     * Starts empty, but the Parcel constructor replaces it with what createTypedArrayList returns,
     * which is null if a null list was written.
     */
    public ArrayList<Results> results = new ArrayList<>();

    public ViewUserAdsModel() {
    }

    /**
     * Must read in the order writeToParcel writes: two Booleans, four ints, then the results list;
     * reordering either side shifts every later value.
     */
    protected ViewUserAdsModel(Parcel in) {
        // readValue returns an Object that is cast back to Boolean; a null written by writeValue
        // comes back as null.
        isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        current_page = in.readInt();
        total_pages = in.readInt();
        current_elements = in.readInt();
        total_elements = in.readInt();
        // writeTypedList stores no class names, so each element is rebuilt with Results.CREATOR,
        // and every element must be a Results.
        results = in.createTypedArrayList(Results.CREATOR);
    }

    /**
     * Writes in the order the Parcel constructor reads; adding a field means adding it at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isLastPage);
        dest.writeValue(isFirstPage);
        dest.writeInt(current_page);
        dest.writeInt(total_pages);
        dest.writeInt(current_elements);
        dest.writeInt(total_elements);
        dest.writeTypedList(results);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors; every type in this file returns
        // the same.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild the page, so it has to stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<ViewUserAdsModel> CREATOR = new Creator<ViewUserAdsModel>() {
        @Override
        public ViewUserAdsModel createFromParcel(Parcel in) {
            return new ViewUserAdsModel(in);
        }

        @Override
        public ViewUserAdsModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the caller fills.
            return new ViewUserAdsModel[size];
        }
    };

    /**
     * One ad. Field types such as City, Contact and Params refer to the classes nested below, and
     * each of those is parceled as part of this object.
     */
    public static class Results implements Parcelable {
        public String id;
        public String user_id;
        public String status;
        public String title;
        public String url;
        public String created_at;
        public String valid_to;
        public String description;
        /**
         * Primitive ints read back as 0 when the source had no value, so after a round trip 0
         * cannot be told apart from a missing value.
         */
        public int category_id;
        public int region_id;
        public int city_id;
        public City city;
        public Coordinates coordinates;
        public String advertiser_type;
        public Contact contact;
        public Params params;
        /**
         * Starts empty, but it becomes null after a round trip if a null list was written.
         */
        public ArrayList<PhotoItem> photos = new ArrayList<>();
        public Promotions promotions;
        public String image_collection_id;
        public UserInfo userinfo;
        public String created_at_first;
        public String listLabel_en;
        public String category;
        public String subregion_id;
        public String map_zoom;
        public String phone;
        public String person;
        public String riak_key;
        public String ban_reason;
        /**
         * isP24 is boxed and goes through writeValue, so null survives; isMarketplace is a
         * primitive written as a single byte, 1 for true and 0 for false.
         */
        public Boolean isP24;
        public boolean isMarketplace;

        public Results() {
        }

        /**
         * Reads all 31 fields in the order writeToParcel writes them; a mismatch in type or
         * position corrupts every field after it.
         */
        protected Results(Parcel in) {
            id = in.readString();
            user_id = in.readString();
            status = in.readString();
            title = in.readString();
            url = in.readString();
            created_at = in.readString();
            valid_to = in.readString();
            description = in.readString();
            category_id = in.readInt();
            region_id = in.readInt();
            city_id = in.readInt();
            // readParcelable reads the class name that writeParcelable stored and loads that class
            // with the given loader; a null written there comes back as null.
            city = in.readParcelable(City.class.getClassLoader());
            coordinates = in.readParcelable(Coordinates.class.getClassLoader());
            advertiser_type = in.readString();
            contact = in.readParcelable(Contact.class.getClassLoader());
            params = in.readParcelable(Params.class.getClassLoader());
            // Uses PhotoItem.CREATOR because writeTypedList stored only a count and each photo's
            // contents, with no class name.
            photos = in.createTypedArrayList(PhotoItem.CREATOR);
            promotions = in.readParcelable(Promotions.class.getClassLoader());
            image_collection_id = in.readString();
            userinfo = in.readParcelable(UserInfo.class.getClassLoader());
            created_at_first = in.readString();
            listLabel_en = in.readString();
            category = in.readString();
            subregion_id = in.readString();
            map_zoom = in.readString();
            phone = in.readString();
            person = in.readString();
            riak_key = in.readString();
            ban_reason = in.readString();
            isP24 = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
            isMarketplace = in.readByte() != 0;
        }

        /**
         * flags is passed on to each nested writeParcelable call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(user_id);
            dest.writeString(status);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeString(created_at);
            dest.writeString(valid_to);
            dest.writeString(description);
            dest.writeInt(category_id);
            dest.writeInt(region_id);
            dest.writeInt(city_id);
            // writeParcelable stores the class name before the contents, which is why the reader
            // needs a class loader; a null object is allowed.
            dest.writeParcelable(city, flags);
            dest.writeParcelable(coordinates, flags);
            dest.writeString(advertiser_type);
            dest.writeParcelable(contact, flags);
            dest.writeParcelable(params, flags);
            // Writes the count, then each photo's own fields, matching createTypedArrayList with
            // PhotoItem.CREATOR on the read side.
            dest.writeTypedList(photos);
            dest.writeParcelable(promotions, flags);
            dest.writeString(image_collection_id);
            dest.writeParcelable(userinfo, flags);
            dest.writeString(created_at_first);
            dest.writeString(listLabel_en);
            dest.writeString(category);
            dest.writeString(subregion_id);
            dest.writeString(map_zoom);
            dest.writeString(phone);
            dest.writeString(person);
            dest.writeString(riak_key);
            dest.writeString(ban_reason);
            dest.writeValue(isP24);
            dest.writeByte(isMarketplace ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in the page's Parcel constructor uses this to rebuild each ad.
         */
        public static final Creator<Results> CREATOR = new Creator<Results>() {
            @Override
            public Results createFromParcel(Parcel in) {
                return new Results(in);
            }

            @Override
            public Results[] newArray(int size) {
                return new Results[size];
            }
        };

        /**
         * Wraps the single string field en, parceled on its own.
         */
        public static class City implements Parcelable {
            public String en;

            public City() {
            }

            protected City(Parcel in) {
                en = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(en);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<City> CREATOR = new Creator<City>() {
                @Override
                public City createFromParcel(Parcel in) {
                    return new City(in);
                }

                @Override
                public City[] newArray(int size) {
                    return new City[size];
                }
            };
        }

        /**
         * Two doubles, then two ints; the constructor reads them back with readDouble and readInt
         * in the same order.
         */
        public static class Coordinates implements Parcelable {
            public double latitude;
            public double longitude;
            public int radius;
            public int zoom_level;

            public Coordinates() {
            }

            protected Coordinates(Parcel in) {
                latitude = in.readDouble();
                longitude = in.readDouble();
                radius = in.readInt();
                zoom_level = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(latitude);
                dest.writeDouble(longitude);
                dest.writeInt(radius);
                dest.writeInt(zoom_level);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Coordinates> CREATOR = new Creator<Coordinates>() {
                @Override
                public Coordinates createFromParcel(Parcel in) {
                    return new Coordinates(in);
                }

                @Override
                public Coordinates[] newArray(int size) {
                    return new Coordinates[size];
                }
            };
        }

        /**
         * phone_numbers goes through writeStringList and createStringArrayList, which keep the
         * order of the numbers and bring a null list back as null.
         */
        public static class Contact implements Parcelable {
            public String person;
            public ArrayList<String> phone_numbers;

            public Contact() {
            }

            protected Contact(Parcel in) {
                person = in.readString();
                phone_numbers = in.createStringArrayList();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(person);
                dest.writeStringList(phone_numbers);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Contact> CREATOR = new Creator<Contact>() {
                @Override
                public Contact createFromParcel(Parcel in) {
                    return new Contact(in);
                }

                @Override
                public Contact[] newArray(int size) {
                    return new Contact[size];
                }
            };
        }

        /**
         * Groups the ad's condition and price; each one is written with writeParcelable, so either
         * may be null.
         */
        public static class Params implements Parcelable {
            public Condition condition;
            public Price price;

            public Params() {
            }

            protected Params(Parcel in) {
                condition = in.readParcelable(Condition.class.getClassLoader());
                price = in.readParcelable(Price.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(condition, flags);
                dest.writeParcelable(price, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Params> CREATOR = new Creator<Params>() {
                @Override
                public Params createFromParcel(Parcel in) {
                    return new Params(in);
                }

                @Override
                public Params[] newArray(int size) {
                    return new Params[size];
                }
            };

            /** A text/value pair; Price has the same shape. */
            public static class Condition implements Parcelable {
                public String text;
                public String value;

                public Condition() {
                }

                protected Condition(Parcel in) {
                    text = in.readString();
                    value = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(text);
                    dest.writeString(value);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<Condition> CREATOR = new Creator<Condition>() {
                    @Override
                    public Condition createFromParcel(Parcel in) {
                        return new Condition(in);
                    }

                    @Override
                    public Condition[] newArray(int size) {
                        return new Condition[size];
                    }
                };
            }

            /**
             * Parceled like Condition: text first, then value.
             */
            public static class Price implements Parcelable {
                public String text;
                public String value;

                public Price() {
                }

                protected Price(Parcel in) {
                    text = in.readString();
                    value = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(text);
                    dest.writeString(value);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<Price> CREATOR = new Creator<Price>() {
                    @Override
                    public Price createFromParcel(Parcel in) {
                        return new Price(in);
                    }

                    @Override
                    public Price[] newArray(int size) {
                        return new Price[size];
                    }
                };
            }
        }

        /**
         * Four strings parceled in declaration order; any of them may be null, because writeString
         * accepts null.
         */
        public static class PhotoItem implements Parcelable {
            public String res1000x700;
            public String res644x461;
            public String res261x203;
            public String res94x72;

            public PhotoItem() {
            }

            protected PhotoItem(Parcel in) {
                res1000x700 = in.readString();
                res644x461 = in.readString();
                res261x203 = in.readString();
                res94x72 = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(res1000x700);
                dest.writeString(res644x461);
                dest.writeString(res261x203);
                dest.writeString(res94x72);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createTypedArrayList in the Results constructor uses this when an ad is read back.
             */
            public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
                @Override
                public PhotoItem createFromParcel(Parcel in) {
                    return new PhotoItem(in);
                }

                @Override
                public PhotoItem[] newArray(int size) {
                    return new PhotoItem[size];
                }
            };
        }

        /**
         * Each boolean is stored as one byte, 1 for true and 0 for false; reading treats any
         * nonzero byte as true.
         */
        public static class Promotions implements Parcelable {
            public boolean highlighted;
            public boolean promoted;

            public Promotions() {
            }

            protected Promotions(Parcel in) {
                highlighted = in.readByte() != 0;
                promoted = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(highlighted ? (byte) 1 : (byte) 0);
                dest.writeByte(promoted ? (byte) 1 : (byte) 0);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Promotions> CREATOR = new Creator<Promotions>() {
                @Override
                public Promotions createFromParcel(Parcel in) {
                    return new Promotions(in);
                }

                @Override
                public Promotions[] newArray(int size) {
                    return new Promotions[size];
                }
            };
        }

        /**
         * Seven strings parceled in declaration order; the constructor must read them back in that
         * same order.
         */
        public static class UserInfo implements Parcelable {
            public String email;
            public String last_access_from;
            public String sms_phone;
            public String registered_at;
            public String last_login_at;
            public String member_address;
            public String username;

            public UserInfo() {
            }

            protected UserInfo(Parcel in) {
                email = in.readString();
                last_access_from = in.readString();
                sms_phone = in.readString();
                registered_at = in.readString();
                last_login_at = in.readString();
                member_address = in.readString();
                username = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(email);
                dest.writeString(last_access_from);
                dest.writeString(sms_phone);
                dest.writeString(registered_at);
                dest.writeString(last_login_at);
                dest.writeString(member_address);
                dest.writeString(username);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    return new UserInfo[size];
                }
            };
        }
    }
}

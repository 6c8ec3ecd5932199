package olx.data.net;

import android.os.Build;

import java.util.HashMap;

public class AndroidVer {

	/**
	 * If 'TRUE' is assigned, AndroidVer always returns API name - to emulate Android 4.4.
	 */
	public static boolean emulate44 = false;

	protected static HashMap<Integer, String> vers;

	/**
	 * A null sdkVersion, like any unlisted value, yields "Android 0.0".
	 */
	public static String getVersion(Integer sdkVersion) {
		String ver = "";
		// Checked before the map is built, so the map stays unbuilt while this flag is set.
		if(emulate44) {
			return "Android 4.4";
		}
		// If the version map is not initialized - initialize it.
		if (vers == null) {
            vers = new HashMap<>();
			// Android 2.2 - Froyo
			vers.put(Build.VERSION_CODES.FROYO, "Android 2.2");
			// Android 2.3. - Version for Gingerbread
			vers.put(Build.VERSION_CODES.GINGERBREAD, "Android 2.3");
			// Android 2.3.3. - Version for Gingerbread
			vers.put(Build.VERSION_CODES.GINGERBREAD_MR1, "Android 2.3.3");
			// Android 3.0 - Version for Honeycomb
			vers.put(Build.VERSION_CODES.HONEYCOMB, "Android 3.0");
			// Android 3.1.
			vers.put(Build.VERSION_CODES.HONEYCOMB_MR1, "Android 3.1");
			// Android 3.2.
			vers.put(Build.VERSION_CODES.HONEYCOMB_MR2, "Android 3.2");
			// Android 4.0 - Version for Ice Cream Sandwich
			vers.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH, "Android 4.0");
			// Android 4.0.3.
			vers.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, "Android 4.0.3");
			// Android 4.1 - Jelly Bean
			vers.put(Build.VERSION_CODES.JELLY_BEAN, "Android 4.1");
			// Android 4.2 - Jelly Bean + 1
			vers.put(Build.VERSION_CODES.JELLY_BEAN_MR1, "Android 4.2");
			// Android 4.3 - Jelly Bean + 2
			vers.put(Build.VERSION_CODES.JELLY_BEAN_MR2, "Android 4.3");
			// Android 4.4 - KitKat
			vers.put(Build.VERSION_CODES.KITKAT, "Android 4.4");
			// API 20 - KitKat Watch
			vers.put(Build.VERSION_CODES.KITKAT_WATCH, "Android 4.4");
			// Android 5.0 - Lollipop
			vers.put(Build.VERSION_CODES.LOLLIPOP, "Android 5.0");
			// Android 5.1 - Also Lollipop
			vers.put(Build.VERSION_CODES.LOLLIPOP_MR1, "Android 5.1");
            //Android 6.0 Marshmallow
            vers.put(Build.VERSION_CODES.M, "Android 6.0");
		}
		// If we know this android API version - return it. If not - return "Android 0.0".
		if (vers.containsKey(sdkVersion)) {
			ver = vers.get(sdkVersion);
		} else {
			ver = "Android 0.0";
		}
		return ver;
	} 
}

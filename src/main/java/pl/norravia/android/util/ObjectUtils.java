/*
 * Throws NullPointerException carrying the given name when the object is null.
 */
package pl.norravia.android.util;

public class ObjectUtils {
	public static void checkNotNull(Object obj, String name){
		if(obj == null) {
			throw new NullPointerException(name);
		}
	}
}

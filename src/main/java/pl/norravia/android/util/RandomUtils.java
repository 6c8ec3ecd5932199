/*
 * Returns a random int from min to max inclusive; 1 and 6 give 1 to 6.
 */
package pl.norravia.android.util;

import java.util.Random;

public class RandomUtils {

    public static int randInt(int min, int max) {
        Random rand = new Random();
        rand.setSeed(System.nanoTime());
        return rand.nextInt((max - min) + 1) + min;
    }
}

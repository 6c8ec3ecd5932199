/*
 * Holds one shared static list of ads for the whole process; it stays null until something assigns
 * it.
 */
package pl.velvolin.data.bus;

import java.util.ArrayList;

import pl.velvolin.data.ad.Ad;

public class CurrentAdsController {
	public static ArrayList<Ad> ads;
}

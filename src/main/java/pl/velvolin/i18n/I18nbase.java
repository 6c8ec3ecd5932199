/*
 * Static helpers that format numeric strings with comma grouping, strip that grouping back out,
 * and reset per-country state.
 */
package pl.velvolin.i18n;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.tracker.GATracker;

public class I18nbase {

	/**
	 * Keeps default-locale symbols except grouping, forced to a comma, and allows up to twelve
	 * fraction digits; "1234567" becomes "1,234,567". Unparsable input is returned unchanged.
	 */
	public static String formatEuropeanNumber(String data){
		String result = data;
		char sign = ',';
		DecimalFormatSymbols localizedSymbols = new DecimalFormatSymbols();
		localizedSymbols.setGroupingSeparator(sign);
		NumberFormat formatter;
		try {
			formatter = new DecimalFormat("#,###.############", localizedSymbols);
			result = formatter.format(new BigDecimal(data)).toString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Parses as BigInteger, so a fractional value such as "12.5" throws, is caught, and comes back
	 * unchanged.
	 */
	public static String formatIndianNumber(String data){
		String result = data;
		char sign = ',';
		DecimalFormatSymbols localizedSymbols = new DecimalFormatSymbols();
		localizedSymbols.setGroupingSeparator(sign);
		NumberFormat formatter;
		try {
			formatter = new DecimalFormat("##,##,##,##0", localizedSymbols);
			result = formatter.format(new BigInteger(data)).toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String formatNumber(String data){
		return formatEuropeanNumber(data);
	}

	/**
	 * Inverse of the formatters: "1,234 567" becomes "1234567"; null input throws.
	 */
	public static String decodeNumber(String dataExternal){
		return dataExternal.replaceAll("[ ,]", "");
	}

	public static String getLang(){
		return "";
	}

	/**
	 * Resets the tracker for this context and removes all observed ads.
	 */
	public static void initializeCountry(Context context, String lang){
		GATracker.reset(context);
		ObservedAdsManager.removeAll();
	}
}

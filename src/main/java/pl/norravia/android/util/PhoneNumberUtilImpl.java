/*
 * Implements the phone number interface with libphonenumber, parsing each input with the country
 * code from construction as the default region. Validity means the parsed number is possible. All
 * four format methods go through one helper that parses and formats, returning null when parsing
 * fails.
 */
package pl.norravia.android.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;

public class PhoneNumberUtilImpl implements PhoneNumberUtil {

	/**
	 * Used as the region for numbers written without a leading plus and country code; numbers
	 * written with one keep their own country code.
	 */
	private final String mCountryCode;
	
	public PhoneNumberUtilImpl(String countryCode) {
		this.mCountryCode = countryCode;
	}
	
	@Override
	public boolean isValidNumber(String phoneNumber) {
		com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
		boolean isPossible = false;
		try {
			// isPossibleNumber checks only length plausibility, which is looser than full
			// validation.
			isPossible = phoneUtil.isPossibleNumber(phoneUtil.parse(phoneNumber, mCountryCode));
		} catch (NumberParseException e) {
		}
		return isPossible;
	}

	private String formatNumber(String phoneNumber, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat format) {
		com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
		String formattedNumber = null;
		try {
			formattedNumber = phoneUtil.format(phoneUtil.parse(phoneNumber, mCountryCode), format);
		} catch (NumberParseException e) {
		}
		// Null when parsing fails, so callers of every format method must handle null.
		return formattedNumber;
	}
	
	/**
	 * {@link PhoneNumberUtil#formatNumberToE164}
	 */
	@Override
	public String formatNumberToE164(String phoneNumber) {
		return formatNumber(phoneNumber, PhoneNumberFormat.E164);
	}

	/**
	 * {@link PhoneNumberUtil#formatNumberToInternational}
	 */
	@Override
	public String formatNumberToInternational(String phoneNumber) {
		return formatNumber(phoneNumber, PhoneNumberFormat.INTERNATIONAL);
	}

	/**
	 * {@link PhoneNumberUtil#formatNumberToNational}
	 */
	@Override
	public String formatNumberToNational(String phoneNumber) {
		return formatNumber(phoneNumber, PhoneNumberFormat.NATIONAL);
	}
	
	/**
	 * {@link PhoneNumberUtil#formatNumberToRFC3966}
	 */
	@Override
	public String formatNumberToRFC3966(String phoneNumber) {
		return formatNumber(phoneNumber, PhoneNumberFormat.RFC3966);
	}

}

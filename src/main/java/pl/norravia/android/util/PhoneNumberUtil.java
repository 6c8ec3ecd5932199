package pl.norravia.android.util;

/**
 * Country-aware phone number checks and formatting. Input without a leading + is read as a number
 * of the configured country.
 */
public interface PhoneNumberUtil {

	public boolean isValidNumber(String phoneNumber);

	/**
	 * Transforms phone number to E164 standard format
	 * eg. for pl country changes:
	 * +48123456789 -> +48123456789
	 * +48-123-456-789 -> +48123456789
	 * 123456789 -> +48123456789
	 * @param phoneNumber
	 * @return phone number formatted to E164 format.
	 * In termios of ITU-T recommendation format is displayed as +[country code][phone number] and is generally limited to 15 digits in length
	 */
	public String formatNumberToE164(String phoneNumber);
	
	/**
	 * Transforms phone number to INTERNATIONAL format
	 * eg. for pl countru changes:
	 * +48123456789 -> +48 123 456 789
	 * 123456789 -> +48 123 456 789
	 * @param phoneNumber
	 * @return phone number formatted to INTERNATIONAL format.
	 */
	public String formatNumberToInternational(String phoneNumber);
	
	/**
	 * Transforms phone number to NATIONAL format
	 * eg. for pl countru changes:
	 * +48123456789 -> 123 456 789
	 * 123456789 -> 123 456 789
	 * @param phoneNumber
	 * @return phone number formatted to NATIONAL format.
	 */
	public String formatNumberToNational(String phoneNumber);
	
	/**
	 * Transforms phone number to RFC3966 format
	 * eg. for pl countru changes:
	 * +48123456789 -> tel:+48-123-456-789
	 * 123456789 -> tel:+48-123-456-789
	 * @param phoneNumber
	 * @return phone number in URI format.
	 */
	public String formatNumberToRFC3966(String phoneNumber);
}

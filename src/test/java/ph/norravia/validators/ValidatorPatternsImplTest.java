/*
 * Checks the phone, email and web-address patterns that ValidatorPatternsImpl hands out, running
 * under Robolectric with a plain Application. Phone and email use matches(), so the whole string
 * must fit. The web pattern uses find(), so an address may sit anywhere inside longer ad text.
 */
package ph.norravia.validators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidatorPatternsImplTest {

    private final ValidatorPatternsImpl patterns = new ValidatorPatternsImpl();

    @Test
    public void phoneAcceptsLocalMobileNumbersOnly() {
        assertTrue(patterns.getPhonePattern().matcher("09171234567").matches());
        assertTrue(patterns.getPhonePattern().matcher("+639171234567").matches());
        assertTrue(patterns.getPhonePattern().matcher("9171234567").matches());
        // Rejected because it starts with 02 rather than 09, although it has the same ten-digit
        // length as the accepted 9171234567.
        assertFalse(patterns.getPhonePattern().matcher("0217123456").matches());
        // Only ten digits with a leading 0, one short of the eleven-digit 09171234567 form, so it
        // must fail.
        assertFalse(patterns.getPhonePattern().matcher("0917123456").matches());
    }

    @Test
    public void emailAndWebAddresses() {
        assertTrue(patterns.getEmailPattern().matcher("ana@example.com").matches());
        assertFalse(patterns.getEmailPattern().matcher("ana at example").matches());
        assertTrue(patterns.getWwwPattern().matcher("see www.shop.ph for more").find());
        assertFalse(patterns.getWwwPattern().matcher("Brand new, sealed.").find());
    }
}

package olx.data.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the preference that holds the stored OAuth access token data.
 */
@Qualifier
@Documented
@Retention(RUNTIME)
public @interface AccessTokenData {
}

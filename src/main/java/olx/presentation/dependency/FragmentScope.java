package olx.presentation.dependency;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of the bindings that live for one fragment's lifetime.
 */
@Scope
@Retention(RUNTIME)
public @interface FragmentScope {
}

package olx.presentation;

/**
 * The view side of a presenter in the model view presenter pattern.
 */
public interface View {
}

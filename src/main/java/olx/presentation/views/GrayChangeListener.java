package olx.presentation.views;

/**
 * Implemented by views that can be shown grayed out, e.g. while an input is empty.
 */
public interface GrayChangeListener {
    void setIsGrayed(boolean isGrayed);
}

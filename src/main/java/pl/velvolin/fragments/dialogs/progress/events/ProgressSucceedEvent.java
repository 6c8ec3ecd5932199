package pl.velvolin.fragments.dialogs.progress.events;

/**
 * A progress dialog's task ended well; clazz is the dialog's class.
 */
public class ProgressSucceedEvent {

    private final Class<?> clazz;

    public ProgressSucceedEvent(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}

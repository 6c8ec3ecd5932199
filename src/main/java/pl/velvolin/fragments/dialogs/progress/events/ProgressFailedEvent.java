package pl.velvolin.fragments.dialogs.progress.events;

/**
 * A progress dialog's task failed; clazz is the dialog's class.
 */
public class ProgressFailedEvent {

    private final Class<?> clazz;

    public ProgressFailedEvent(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}

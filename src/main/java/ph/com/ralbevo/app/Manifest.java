package ph.com.ralbevo.app;

public final class Manifest {
    /**
     * Custom permission names, each prefixed with the app package ph.com.ralbevo.app.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="ph.com.ralbevo.app.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE="ph.com.ralbevo.app.permission.RECEIVE_ADM_MESSAGE";
        public static final String UA_DATA="ph.com.ralbevo.app.permission.UA_DATA";
    }
}

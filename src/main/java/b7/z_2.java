package b7;

public abstract class z_2 {
    public static final b0_2 a;

    static {
        String property;
        b0_2 dispatcher;
        int flags = g7.s_2.a;
        // A security manager may deny reading the property, which then counts as unset.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
            property = null;
        }
        boolean hasMain = true;
        // Unless the property parses as true, the y_2.x dispatcher is used.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            dispatcher = y_2.x;
        } else {
            i7.e registry = e0_2.a;
            c7.d_2 mainDispatcher = g7.m_2.a;
            dispatcher = mainDispatcher;
            c7.d_2 immediate = mainDispatcher.s;
            // This runs after mainDispatcher.s has already been read, so a null dispatcher throws
            // on line 105 before this check.
            if (mainDispatcher == null) {
                hasMain = false;
            }
            if (!hasMain) {
                dispatcher = y_2.x;
            }
        }
        a = dispatcher;
    }
}

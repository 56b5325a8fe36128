/*
 * Exposes one process-wide, insertion-ordered, raw-typed set through a public static field.
 */
package app.prefs;

import java.util.LinkedHashSet;

public abstract class ChangedKeys {
    public static final LinkedHashSet changedKeys = new LinkedHashSet();
}

/*
 * Opens a preferences store on demand as a zero-argument Kotlin function. The kind given at
 * construction picks the branch, and context and source are read from fields on every invoke. Kind
 * 0 fetches a private SharedPreferences file named by source. Any other kind builds a DataStore
 * from a PreferencesName.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import storage.DataStoreFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import datastore.PreferencesName;

public final class PreferencesProvider extends Lambda implements Function0 {
    public final int kind;

    public PreferencesProvider(Context context, Object source, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        Object source = this.source;
        switch (kind) {
            case 0:
                SharedPreferences sharedPreferences = context.getSharedPreferences((String) source, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                return sharedPreferences;
            default:
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                // Source must be a PreferencesName here or the cast throws; e.g. name settings
                // yields the file settings.preferences_pb.
                String name = ((PreferencesName) source).name;
                Intrinsics.checkNotNullParameter(name, "name");
                return DataStoreFactory.createDataStore(context, name.concat(".preferences_pb"));
        }
    }

    public final Context context;
    public final Object source;
}

package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class HelpBarPreference {

    /**
     * Whether the help bar and the verse list's footer message are on; MainActivity turns them on
     * five days after install.
     */
    public static boolean isEnabled(Context context) {
        // False until the key is written, so a fresh install shows neither.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false);
    }
}

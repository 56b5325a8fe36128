package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import br.com.ixvivia.bibliariv.R;

import common.RateApp;

import java.util.Date;

import support.RtaHelper;

/**
 * Rate-the-app state: MainActivity fills it from the "fz_rta" preferences at each launch and
 * LivrosActivity reads it to decide whether to ask.
 */
public final class RtaStatus {
    public static boolean optOut;
    public static RtaHelper helper;
    /**
     * Holds the class-load time until MainActivity reads the stored date.
     */
    public static Date lastDate = new Date();
    public static int launchTimes;

    /**
     * Asks the user to rate the app now, later or never. Now and never stop the asking; later
     * starts the count of launches and days again.
     */
    public static void show(Activity activity) {
        // The same "fz_rta" file MainActivity fills this class from.
        SharedPreferences preferences = activity.getSharedPreferences("fz_rta", Context.MODE_PRIVATE);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.rta_mensagem)
                .setPositiveButton(R.string.rta_avaliar, (dialog, which) -> {
                    // The opt-out is saved before leaving for the store, so the asking stops even
                    // if the user never comes back.
                    optOut(preferences);
                    RateApp.open(activity);
                })
                .setNeutralButton(R.string.rta_depois, (dialog, which) -> {
                    // Memory and preferences are reset together, so both counters agree without
                    // waiting for another launch.
                    lastDate = new Date();
                    launchTimes = 0;
                    preferences.edit().putLong("fz_rta_last_date", lastDate.getTime()).putInt("fz_rta_launch_times", 0).apply();
                })
                .setNegativeButton(R.string.rta_nunca, (dialog, which) -> optOut(preferences))
                .show();
    }

    private static void optOut(SharedPreferences preferences) {
        optOut = true;
        preferences.edit().putBoolean("rta_opt_out", true).apply();
    }
}

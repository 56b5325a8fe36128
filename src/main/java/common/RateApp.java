/*
 * Starts a view intent for the store's details page of this app, using the package name as the id.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class RateApp {

    /**
     * Opens this app's page in the store.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}

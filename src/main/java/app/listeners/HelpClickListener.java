package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.BaseActivity;

import br.com.ixvivia.biblia.SobreAvancadoActivity;

/**
 * Click handler by action: 4 is the help bar, which opens the advanced about screen, and 5 the
 * help text's share link, which shares the app.
 */
public final class HelpClickListener implements View.OnClickListener {

    public final int action;
    public final BaseActivity activity;

    public HelpClickListener(int action, BaseActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 4 shares the app, not only 5.
        if (this.action == 4) {
            activity.startActivity(new Intent(activity, SobreAvancadoActivity.class));
        } else {
            activity.shareApp();
        }
    }
}

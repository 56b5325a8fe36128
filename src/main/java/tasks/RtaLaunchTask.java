package tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import br.com.ixvivia.biblia.LivrosActivity;

/**
 * The launch screen's task: after a short wait it opens the book list and closes the launch screen.
 */
public final class RtaLaunchTask {
    public static final long DELAY_MILLIS = 1500;
    /**
     * Must be set before execute. It is read when the delay ends.
     */
    public Activity context;

    public void execute() {
        // Posting to the main looper runs the switch on the UI thread, whatever thread calls
        // execute.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            context.startActivity(new Intent(context, LivrosActivity.class));
            context.finish();
        }, DELAY_MILLIS);
    }
}

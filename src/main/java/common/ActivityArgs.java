package common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * What a screen was started with; BaseActivity builds one in onCreate.
 */
public final class ActivityArgs {
    public Context context;
    public Intent intent;
    public Bundle extras;

    /**
     * The book id extra "id_livro", 0 when absent.
     */
    public int getId() {
        // A missing extra and an explicit 0 look the same to callers.
        return intent.getIntExtra("id_livro", 0);
    }
}

// Stand-in for the data-store factory: a data store here is its file in the app's files/datastore
// folder, created empty when absent.
package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class DataStoreFactory {
    private DataStoreFactory() {
    }

    public static File createDataStore(Context context, String fileName) {
        File file = new File(new File(context.getFilesDir(), "datastore"), fileName);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}

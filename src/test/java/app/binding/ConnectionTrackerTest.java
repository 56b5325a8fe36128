/*
 * Robolectric tests of ConnectionTracker's bookkeeping. A successful bind keeps the connection in
 * connections until unbindService removes it and unbinds it with the platform. A bind that fails
 * leaves the connection out.
 */
package app.binding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectionTracker tracker = ConnectionTracker.getInstance();
    private final ServiceConnection conn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {}
        public void onServiceDisconnected(ComponentName name) {}
    };

    /**
     * Binds conn through the tracker to an explicit component with BIND_AUTO_CREATE and returns
     * what the tracker reports.
     */
    private boolean bind(String pkg, String cls) {
        return tracker.bindService(app, "test", new Intent().setComponent(new ComponentName(pkg, cls)), conn, Context.BIND_AUTO_CREATE, null);
    }

    @Test
    public void bindsAndUnbindsTrackingTheConnection() {
        assertTrue(bind(app.getPackageName(), "app.Sync"));
        // The tracked entry for conn is conn itself.
        assertSame(conn, tracker.connections.get(conn));
        tracker.unbindService(app, conn);
        assertFalse(tracker.connections.containsKey(conn));
        // The shadow application records the platform unbind.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(conn));
    }

    @Test
    public void failedOrStoppedBindLeavesNothingTracked() {
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        // Binding to this stopped package must return false, with no bind reaching the shadow.
        shadowOf(app.getPackageManager()).installPackage(stopped);
        assertFalse(bind("com.stopped", "com.stopped.S"));
        assertTrue(!tracker.connections.containsKey(conn) && shadowOf(app).getBoundServiceConnections().isEmpty());

        // The shadow makes binding to this component fail, so the tracker must report false and
        // keep nothing.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, "app.Refused"));
        assertFalse(bind(app.getPackageName(), "app.Refused"));
        assertFalse(tracker.connections.containsKey(conn));
    }
}

// Stand-in for Play services' own service connection type: connections Play services makes for
// itself, which ConnectionTracker does not track.
package support;

import android.content.ServiceConnection;

public interface InternalServiceConnection extends ServiceConnection {
}

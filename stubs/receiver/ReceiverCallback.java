// Stand-in for Play services' broadcast receiver base: a BroadcastReceiver whose subclass says
// what to do with each broadcast.
package receiver;

import android.content.BroadcastReceiver;

public abstract class ReceiverCallback extends BroadcastReceiver {
}

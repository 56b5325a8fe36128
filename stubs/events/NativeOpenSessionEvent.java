// Stand-in for the crash reporter's deferred "open native session" request: the session id, its
// start time and the listener to tell.
package events;

import model.NativeSessionListener;

public final class NativeOpenSessionEvent {
    public final String sessionId;
    public final long timestamp;
    public final NativeSessionListener listener;

    public NativeOpenSessionEvent(String sessionId, long timestamp, NativeSessionListener listener) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.listener = listener;
    }
}

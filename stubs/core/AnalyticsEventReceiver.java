// Stand-in for the crash reporter's analytics receiver: the session recorder that analytics
// events are written to as breadcrumbs.
package core;

public final class AnalyticsEventReceiver {
    public final SessionRecorder recorder;

    public AnalyticsEventReceiver(SessionRecorder recorder) {
        this.recorder = recorder;
    }
}

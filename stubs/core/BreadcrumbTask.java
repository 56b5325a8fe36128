// Stand-in for the crash reporter's breadcrumb write: run on the recorder's executor, it adds
// "<ms since the recorder started> <message>" to the recorder's log (kind 0 is a log line).
package core;

public final class BreadcrumbTask implements Runnable {
    private final SessionRecorder recorder;
    private final String entry;

    public BreadcrumbTask(SessionRecorder recorder, long elapsed, String message, int kind) {
        this.recorder = recorder;
        this.entry = elapsed + " " + message;
    }

    @Override
    public void run() {
        recorder.log.add(entry);
    }
}

// Stand-in for Play services' Task: a result that arrives later; it completes once, with a value
// or with a failure (later attempts are ignored), and then runs the listeners added to it.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void complete(Object value) {
        finish(value, null);
    }

    public void fail(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Gives null while the task is incomplete or failed in this stub; Play services' getResult
     * throws instead.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Runs the listener once this task is complete: now, if it already is. */
    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}

// Stand-in for the crash reporter's session recorder: when it started, its workers (the executor
// it records on in the background) and the breadcrumb log it keeps, here in memory.
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class SessionRecorder {
    public final long startTime;
    public final Workers workers;
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public SessionRecorder(long startTime, Executor background) {
        this.startTime = startTime;
        this.workers = new Workers(background);
    }

    public static final class Workers {
        public final Executor background;

        Workers(Executor background) {
            this.background = background;
        }
    }
}

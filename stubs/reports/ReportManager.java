// Stand-in for the crash reporter's report manager: the sender it works for, and the upload of
// the reports handed to it, which here moves them to `uploaded` (no network).
package reports;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import core.CrashReportSender;
import tasks.Task;

public class ReportManager {
    public final CrashReportSender sender;
    public final List<String> pending = Collections.synchronizedList(new ArrayList<>());
    public final List<String> uploaded = Collections.synchronizedList(new ArrayList<>());

    public ReportManager(CrashReportSender sender) {
        this.sender = sender;
    }

    /** Uploads the pending reports on the executor (of every session: sessionId is not used here). */
    public Task uploadReports(Executor executor, String sessionId) {
        Task done = new Task();
        executor.execute(() -> {
            synchronized (pending) {
                uploaded.addAll(pending);
                pending.clear();
            }
            done.complete(null);
        });
        return done;
    }
}

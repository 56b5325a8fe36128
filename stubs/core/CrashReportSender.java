// Stand-in for the crash reporter's report sender: keeps the reports of crashes (cachedReports)
// until they are sent to its report manager, which uploads them (no network); its settings
// provider holds the app settings and the worker that runs the jobs needing them.
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import async.Tasks;
import reports.ReportManager;
import settings.AppSettings;
import tasks.Task;

public class CrashReportSender {
    public final List<String> cachedReports = Collections.synchronizedList(new ArrayList<>());
    public final SettingsProvider settingsProvider;
    public final ReportManager reportUploader = new ReportManager(this);
    /** Completes once the reports cached at start-up have been handled. */
    public final Task reportStore = new Task();

    /** settings is null when none could be loaded. */
    public CrashReportSender(Executor worker, AppSettings settings) {
        settingsProvider = new SettingsProvider(new Worker(worker), settings);
    }

    /** Hands the cached reports to the report manager, for its next upload. */
    public static Task sendCachedReports(CrashReportSender sender) {
        synchronized (sender.cachedReports) {
            sender.reportUploader.pending.addAll(sender.cachedReports);
            sender.cachedReports.clear();
        }
        return Tasks.forResult(null);
    }

    public static final class SettingsProvider {
        public final Worker settings;
        public final AppSettings appSettings;

        SettingsProvider(Worker settings, AppSettings appSettings) {
            this.settings = settings;
            this.appSettings = appSettings;
        }
    }

    public static final class Worker implements Executor {
        private final Executor executor;

        Worker(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        /** Runs the job here; the task returned completes as the job's own task does. */
        public Task submit(CrashSettingsHolder job) {
            Task task = new Task();
            executor.execute(() -> {
                try {
                    Task next = job.call();
                    next.addListener(() -> {
                        if (next.getException() != null) {
                            task.fail(next.getException());
                        } else {
                            task.complete(next.getResult());
                        }
                    });
                } catch (RuntimeException e) {
                    task.fail(e);
                }
            });
            return task;
        }
    }
}

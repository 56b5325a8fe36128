// Stand-in for the crash reporter's crash-time job: it caches a report of one uncaught exception,
// then, given the app settings, sends the cached reports through AppState's crash-time role.
package core;

import app.crashlytics.AppState;
import crash.UncaughtExceptionInfo;
import tasks.Task;

public final class CrashSettingsHolder {
    public final CrashReportSender sender;
    private final String report;

    public CrashSettingsHolder(CrashReportSender sender, long time, Throwable throwable, Thread thread,
            UncaughtExceptionInfo info) {
        this.sender = sender;
        this.report = time + " " + thread.getName() + ": " + throwable;
    }

    public Task call() {
        sender.cachedReports.add(report);
        return new AppState(this, report).onSettingsLoaded(sender.settingsProvider.appSettings);
    }
}

/*
 * Robolectric tests of the crash-reporting parts: AppState in the roles chosen by its
 * constructor's arguments, the crash report sender and its settings task, the deferred native
 * session provider and the process detail lookups. Executors given as queue::add hold their work
 * until runQueue runs it in order and empties it. This lets a test check state both before and
 * after the deferred work.
 */
package app.crashlytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Process;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import analytics.AnalyticsEventHandler;
import com.google.android.gms.internal.measurement.MeasurementEngine;
import core.*;
import crash.UncaughtExceptionInfo;
import deferred.DeferredEventBus;
import events.NativeOpenSessionEvent;
import model.*;
import proxy.ProxyCallback;
import settings.AppSettings;
import tasks.Task;
import view.WindowInsetsCompat;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int uid = app.getApplicationInfo().uid;
    private final List<Runnable> queue = new ArrayList<>();

    private void runQueue() {
        queue.forEach(Runnable::run);
        queue.clear();
    }

    @Test
    public void analyticsEventBecomesABreadcrumbOnTheRecordersExecutor() {
        // The recorder's start lies 1500 ms in the past, and its work waits in queue.
        SessionRecorder recorder = new SessionRecorder(System.currentTimeMillis() - 1500, queue::add);
        AppState listener = new AppState();
        Bundle params = new Bundle();
        params.putInt("a", 1);
        // Sent before any receiver is set, this event leaves no entry.
        listener.onAnalyticsEvent("dropped", params);
        listener.setAnalyticsReceiver(new AnalyticsEventReceiver(recorder));
        listener.onAnalyticsEvent("x", params);
        // The breadcrumb is written only when the executor's work runs.
        assertTrue(recorder.log.isEmpty());
        runQueue();
        // Each entry is the milliseconds since the recorder's start, a space, then "$A$:" and JSON
        // of the event's name and parameters.
        String[] entry = recorder.log.get(0).split(" ", 2);
        assertTrue(Long.parseLong(entry[0]) >= 1500);
        assertEquals("$A$:{\"name\":\"x\",\"parameters\":{\"a\":1}}", entry[1]);
    }

    @Test
    public void appExceptionEventIsForwardedUnlessExcluded() {
        MeasurementEngine engine = new MeasurementEngine();
        // With 5 and a handler over the engine, AppState logs app exception events.
        AppState logger = new AppState(5, new AnalyticsEventHandler(engine));
        Bundle params = new Bundle();
        logger.sendAppExceptionEvent(params);
        assertEquals("clx _ae", engine.events.get(0).origin + " " + engine.events.get(0).name);
        assertSame(params, engine.events.get(0).params);
        // Forwarding logs the same Bundle as event _ae with origin clx and sets its _r to 1.
        assertEquals(1, params.getLong("_r"));

        params.putLong("_r", 7);
        logger.sendAppExceptionEvent(params);
        // A bundle that already holds _r 7 is not logged again, and its value is kept.
        assertEquals(1, engine.events.size());
        assertEquals(7, params.getLong("_r"));
    }

    @Test
    public void uncaughtExceptionIsHandledThroughTheSettingsTask() {
        for (AppSettings settings : new AppSettings[] { new AppSettings(), null }) {
            // Runnable::run runs the sender's work inline; without settings the report is cached
            // rather than uploaded.
            CrashReportSender sender = new CrashReportSender(Runnable::run, settings);
            new AppState(7, sender).uncaughtException(new UncaughtExceptionInfo(), Thread.currentThread(), new Error("boom"));
            List<String> sent = settings == null ? sender.cachedReports : sender.reportUploader.uploaded;
            assertEquals(1, sent.size());
            // The report ends with the throwable's class and message.
            assertTrue(sent.get(0).endsWith(": java.lang.Error: boom"));
        }
    }

    @Test
    public void settingsAtStartUpOrCrashTimeSendTheCachedReports() {
        CrashReportSender sender = new CrashReportSender(queue::add, null);
        sender.cachedReports.add("r1");
        // Null settings complete the task at once and leave the cached report in place.
        assertTrue(new AppState(0, sender.reportUploader).onSettingsLoaded(null).isComplete());
        assertEquals(List.of("r1"), sender.cachedReports);

        assertTrue(new AppState(0, sender.reportUploader).onSettingsLoaded(new AppSettings()).isComplete());
        // With settings, the task and the report store complete at once, while the upload itself
        // waits in queue.
        assertTrue(sender.reportStore.isComplete());
        runQueue();
        assertEquals(List.of("r1"), sender.reportUploader.uploaded);

        sender.cachedReports.add("r2");
        // This AppState reaches the sender through CrashSettingsHolder, whose task completes only
        // after the queued upload runs.
        Task crashTime = new AppState(new CrashSettingsHolder(sender, 0, null, Thread.currentThread(), null), "")
                .onSettingsLoaded(new AppSettings());
        assertFalse(crashTime.isComplete());
        runQueue();
        assertTrue(crashTime.isComplete());
        // Both cached reports end up uploaded once each, in order.
        assertEquals(List.of("r1", "r2"), sender.reportUploader.uploaded);
    }

    @Test
    public void insetsAreAppliedToACoordinatorLayoutOnceWhileEqual() {
        CoordinatorLayout layout = new CoordinatorLayout(app);
        AppState listener = new AppState(6, layout);
        WindowInsetsCompat top = insets(24);
        assertSame(top, listener.onApplyWindowInsets(layout, top));
        // A non-zero top inset turns on the status bar background, lets the layout draw and
        // requests layout.
        assertTrue(layout.drawStatusBarBackground && !layout.willNotDraw() && layout.isLayoutRequested());
        listener.onApplyWindowInsets(layout, insets(24));
        // Equal insets leave the first object stored.
        assertSame(top, layout.lastInsets);
        listener.onApplyWindowInsets(layout, insets(0));
        // A zero top inset turns the background off and sets willNotDraw again.
        assertFalse(layout.drawStatusBarBackground || !layout.willNotDraw());
    }

    private static WindowInsetsCompat insets(int top) {
        return new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void answersWithItsFallbackAndQueuesOpenRequests() {
        DeferredEventBus bus = new DeferredEventBus();
        DeferredNativeSessionProvider provider = new DeferredNativeSessionProvider(bus);
        // The provider registers itself with the bus through a ProxyCallback when it is built.
        assertSame(provider, ((ProxyCallback) bus.queued.get(0)).target);
        assertSame(DeferredNativeSessionProvider.FALLBACK_HELPER, provider.getHelper("s1"));
        // Until a delegate answers, it gives the fallback helper and reports no native session.
        assertFalse(provider.isEnabled() || provider.hasNativeSession("s1"));

        NativeSessionListener listener = new NativeSessionListener() {};
        provider.openSession("s1", 5, listener);
        provider.delegate.set(new DeferredNativeSessionProvider(new DeferredEventBus()));
        provider.openSession("s2", 6, listener);
        NativeOpenSessionEvent first = (NativeOpenSessionEvent) bus.queued.get(1);
        assertEquals("s1 5", first.sessionId + " " + first.timestamp);
        assertSame(listener, first.listener);
        // Open requests are queued on the bus as events holding the session id, timestamp and
        // listener, and s2 is queued even after a delegate is set.
        assertEquals("s2", ((NativeOpenSessionEvent) bus.queued.get(2)).sessionId);
    }

    private RunningAppProcessInfo process(String name, int pid, int uid) {
        RunningAppProcessInfo p = new RunningAppProcessInfo(name, pid, null);
        p.uid = uid;
        p.importance = IMPORTANCE_FOREGROUND;
        return p;
    }

    private void running(RunningAppProcessInfo... p) {
        // Replaces the shadow ActivityManager's list of running processes.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(p));
    }

    @Test
    public void listsThisAppsProcessesAndTheCurrentOne() {
        String main = app.getApplicationInfo().processName;
        running(process("other", 7, uid + 1), process(main, Process.myPid(), uid));
        List list = ProcessLogHelper.getAppProcessDetails(app);
        // Only processes with this app's uid are listed, so the one with uid + 1 is left out.
        assertEquals(1, list.size());
        ProcessDetailsImpl current = (ProcessDetailsImpl) new ProcessLogHelper().getCurrentProcessDetails(app);
        // The current process's details take the running entry's name, pid and importance, and it
        // counts as the default process.
        assertEquals(List.of(main, Process.myPid(), IMPORTANCE_FOREGROUND, true),
                List.of(current.processName, current.pid, current.importance, current.isDefaultProcess));
    }

    @Test
    public void currentProcessNotListedIsBuiltFromThePlatformName() {
        running(process("app:sync", 9999, uid));
        ProcessDetailsImpl sync = (ProcessDetailsImpl) ProcessLogHelper.getAppProcessDetails(app).get(0);
        assertEquals(9999, sync.pid);
        assertFalse(sync.isDefaultProcess);

        ProcessDetailsImpl current = (ProcessDetailsImpl) new ProcessLogHelper().getCurrentProcessDetails(app);
        // With its pid not running, the current details fall back to the platform process name,
        // importance 0 and not default.
        assertEquals(List.of(Process.myProcessName(), Process.myPid(), 0, false),
                List.of(current.processName, current.pid, current.importance, current.isDefaultProcess));
    }
}

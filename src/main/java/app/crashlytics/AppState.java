/*
 * Bundles several unrelated callbacks into one class, where the untyped target field holds a
 * different collaborator for each role and kind records which constructor made the instance. Each
 * interface method casts target to the type it needs, so an instance must only get calls that
 * match the object it was built with; only onSettingsLoaded branches on kind. The roles cover
 * forwarding analytics events as crash breadcrumbs, applying coordinator-layout insets, and
 * reading font size and night mode from shared preferences. The others send crash reports once
 * settings arrive, either at startup or while an uncaught exception is handled.
 */
package app.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.BaseActivity;

import model.CrashlyticsUtils;

import com.google.android.gms.internal.measurement.LogEventCall;
import com.google.android.gms.internal.measurement.MeasurementEngine;

import crash.UncaughtExceptionInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import tasks.Task;
import tasks.TaskSource;

import view.WindowInsetsImpl;
import view.OnApplyWindowInsetsListener;
import view.WindowInsetsCompat;

import lists.BreadcrumbList;

import org.json.JSONException;
import org.json.JSONObject;

import coordinator.CoordinatorLayoutParams;

import core.CrashSettingsHolder;
import core.CrashReportSender;
import core.BreadcrumbTask;
import core.SessionRecorder;
import core.TaskAwaiter;
import core.AnalyticsEventReceiver;

import analytics.AnalyticsEventHandler;
import reports.CrashlyticsConstants;
import reports.ReportManager;

import settings.AppSettings;
import async.Tasks;

import listeners.AnalyticsEventListener;
import listeners.ExceptionListener;
import sources.SettingsListener;

public final class AppState implements AnalyticsEventListener, SettingsListener, ExceptionListener, OnApplyWindowInsetsListener, TaskSource
{
    /**
     * Role tag set by each constructor; onSettingsLoaded treats 10 as the crash-time path and
     * every other value as the startup path.
     */
    public final int kind;
    /**
     * Collaborator for the current role; its runtime type must match whichever method is called,
     * or the cast there throws ClassCastException. It is null after the no-argument constructor
     * until setAnalyticsReceiver assigns it.
     */
    public Object target;

    /**
     * Serializes an analytics event as a JSON object with a name string and a parameters object
     * holding every bundle entry. For example, name purchase with a bundle mapping value to 5
     * gives name purchase and parameters {value: 5}; an empty bundle gives an empty parameters
     * object.
     */
    public static String eventToJson(String str, Bundle bundle) throws JSONException
    {
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();

        for (String key : bundle.keySet())
        {
            Object value = bundle.get(key);
            json2.put(key, value);
        }
        json.put("name", str);
        json.put("parameters", json2);
        return json.toString();
    }

    /**
     * Stores the receiver in target so later onAnalyticsEvent calls can turn events into
     * breadcrumbs.
     */
    @Override
    public void setAnalyticsReceiver(AnalyticsEventReceiver analyticsEventReceiver)
    {
        target = analyticsEventReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
        {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Applies new window insets to the coordinator layout held in target, and does nothing when
     * they equal the last insets it recorded. The insets object is returned unchanged in every
     * case.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat)
    {
        WindowInsetsImpl impl = windowInsetsCompat.impl;
        CoordinatorLayout layout = (CoordinatorLayout) target;

        if (!Objects.equals(layout.lastInsets, windowInsetsCompat))
        {
            layout.lastInsets = windowInsetsCompat;
            boolean hasTopInset = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            layout.drawStatusBarBackground = hasTopInset;
            // Drawing stays off only when the top inset is not positive and there is no background.
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);

            if (!impl.isConsumed())
            {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++)
                {
                    View child = layout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((CoordinatorLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed())
                    {
                        break;
                    }
                }
            }
            // Only reached when the insets changed, so repeated identical insets do not cause
            // extra layout passes.
            layout.requestLayout();
        }
        return windowInsetsCompat;
    }

    /**
     * Turns an analytics event into a breadcrumb when a receiver has been registered; with none
     * registered, the event is dropped without logging.
     */
    @Override
    public void onAnalyticsEvent(String str, Bundle bundle)
    {
        AnalyticsEventReceiver analyticsEventReceiver = (AnalyticsEventReceiver)target;
        if (analyticsEventReceiver != null)
        {
            try
            {
                // Breadcrumb text is the fixed $A$: prefix followed by the event JSON.
                String json2 = "$A$:" + eventToJson(str, bundle);
                SessionRecorder recorder = analyticsEventReceiver.recorder;
                // Timestamp is relative to the recorder's start time; for example, a start of 1000
                // ms and a current time of 1500 ms records 500.
                long elapsed = System.currentTimeMillis() - recorder.startTime;
                // The breadcrumb is written by a task on the recorder's background executor, not
                // on the calling thread.
                recorder.workers.background.execute(new BreadcrumbTask(recorder, elapsed, json2, 0));
            }
            catch (JSONException ex)
            {
                // A serialization failure drops only this event, after a warning.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Reads the font_size preference and defaults to 20. Target must be an AppState whose own
     * target is SharedPreferences, which is what the BaseActivity constructor builds.
     */
    public int getFontSize()
    {
        AppState appState = (AppState) target;
        return ((SharedPreferences) appState.target).getInt("font_size", 20);
    }

    /**
     * Forwards an app-exception event to the measurement engine unless the clx origin, the _ae
     * event name or any of the bundle's keys is on the exclusion lists.
     */
    @Override
    public void sendAppExceptionEvent(Bundle bundle)
    {
        AnalyticsEventHandler analyticsEventHandler = (AnalyticsEventHandler)target;
        if (!CrashlyticsConstants.excludedOrigins.contains("clx") && !CrashlyticsConstants.excludedEvents.contains("_ae"))
        {
            // Events carrying any excluded parameter are not forwarded.
            BreadcrumbList excludedParams = CrashlyticsConstants.excludedParams;
            int size = excludedParams.size;
            for (int i = 0; i < size; i++)
            {
                if (bundle.containsKey((String) excludedParams.get(i)))
                {
                    return;
                }
            }
            // Sets _r to 1 on the caller's own bundle before logging, so the caller sees the added
            // key.
            bundle.putLong("_r", 1);
            MeasurementEngine engine = (MeasurementEngine)analyticsEventHandler.sdk.target;
            // The call logs event _ae from origin clx with the bundle and runs on the engine held
            // by the handler's sdk target.
            LogEventCall call = new LogEventCall(engine, "clx", "_ae", bundle, 1);
            engine.execute(call);
        }
    }

    /**
     * Returns true only when the modo preference equals noturno. A missing, null or empty value
     * gives false, and so does any other text. It uses the same nested preferences target as
     * getFontSize.
     */
    public Boolean isNightMode()
    {
        AppState appState = (AppState) target;
        String string = ((SharedPreferences)appState.target).getString("modo", "");
        return string == null || string.equals("") ? Boolean.FALSE : string.equals("noturno");
    }

    /**
     * Handles a crash by fetching settings on the sender's settings executor and blocking until
     * that work ends or times out. Locking on the sender serializes crashes that arrive on several
     * threads at once.
     */
    public void uncaughtException(UncaughtExceptionInfo uncaughtExceptionInfo, Thread thread, Throwable th)
    {
        CrashReportSender crashReportSender = (CrashReportSender)target;
        synchronized (crashReportSender)
        {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            {
                Log.d("FirebaseCrashlytics", message, null);
            }
            CrashlyticsUtils.checkState();

            // The holder captures the crash time, throwable, thread and info; a kind-10 AppState
            // expects a holder like this as its target.
            CrashSettingsHolder crashSettingsHolder = new CrashSettingsHolder(crashReportSender, System.currentTimeMillis(), th, thread, uncaughtExceptionInfo);

            Task task = crashReportSender.settingsProvider.settings.submit(crashSettingsHolder);
            try
            {
                // Failures are logged rather than rethrown, so the handler returns normally even
                // when settings never arrive.
                TaskAwaiter.await(task);
            }
            catch (TimeoutException ex)
            {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            }
            catch (Exception ex)
            {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex);
            }
        }
    }

    /**
     * Runs once app settings are available. Null settings log a warning and yield an
     * already-completed task with a null result.
     */
    @Override
    public Task onSettingsLoaded(Object obj)
    {
        switch (kind)
        {
            default:
                // Startup path, where target is a ReportManager. Cached reports are sent, uploads
                // start and the report store completes, but the returned task is already complete
                // and does not wait for those steps.
                AppSettings appSettings = (AppSettings)obj;
                ReportManager reportManager = (ReportManager)target;
                if (appSettings == null)
                {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    return Tasks.forResult(null);
                }

                CrashReportSender sender = (CrashReportSender)reportManager.sender;
                CrashReportSender.sendCachedReports(sender);
                sender.reportUploader.uploadReports(sender.settingsProvider.settings, null);
                sender.reportStore.complete(null);
                return Tasks.forResult(null);
            // Crash-time path, where target is a CrashSettingsHolder; the returned task finishes
            // only when both the cached-report send and the upload finish.
            case 10:
                AppSettings settings = (AppSettings) obj;
                CrashSettingsHolder crashSettingsHolder = (CrashSettingsHolder)target;
                CrashReportSender crashReportSender = crashSettingsHolder.sender;
                if (settings == null)
                {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    return Tasks.forResult(null);
                }

                Task[] tasks = new Task[]{CrashReportSender.sendCachedReports(crashReportSender), crashReportSender.reportUploader.uploadReports(crashReportSender.settingsProvider.settings, null)};
                List asList = Arrays.asList(tasks);
                return Tasks.whenAll(asList);
        }
    }

    /**
     * Kind 1: target wraps the flag in an AtomicBoolean.
     */
    public AppState(boolean b)
    {
        kind = 1;
        target = new AtomicBoolean(b);
    }

    /**
     * Kind 2: target is a kind-3 AppState over the activity's default preferences, which is the
     * shape getFontSize and isNightMode expect.
     */
    public AppState(BaseActivity baseActivity)
    {
        kind = 2;
        target = new AppState((Context) baseActivity);
    }

    public AppState(Context context)
    {
        kind = 3;
        target = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Lets the caller set both kind and target directly; nothing checks that they match.
     */
    public AppState(int i, Object target)
    {
        kind = i;
        this.target = target;
    }

    /**
     * Kind 4 with target left null; setAnalyticsReceiver can fill it in later.
     */
    public AppState()
    {
        kind = 4;
    }

    /**
     * Kind 10 for the crash-time settings path; the string argument is not stored.
     */
    public AppState(CrashSettingsHolder crashSettingsHolder, String str)
    {
        kind = 10;
        target = crashSettingsHolder;
    }
}

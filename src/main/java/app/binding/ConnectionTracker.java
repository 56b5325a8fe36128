/*
 * Binds and unbinds Android services while keeping a record of the non-internal ServiceConnections
 * it has bound, in a single process-wide instance created lazily with double-checked locking.
 * bindService first refuses explicit intents whose target package is in the stopped state. It then
 * records an ordinary connection in the concurrent map before binding, and drops the record again
 * if binding fails or throws. unbindService looks a recorded connection up in that map, unbinds it
 * and always removes the entry. InternalServiceConnection instances bypass the map in both
 * directions.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import support.Checks;
import support.InternalServiceConnection;

import wrappers.AppContextWrapper;

public final class ConnectionTracker {

    /**
     * Guards only the lazy creation of instance in getInstance.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so that double-checked locking publishes a fully constructed tracker to threads
     * that skip the lock.
     */
    public static volatile ConnectionTracker instance = null;

    /**
     * Key is the caller's connection and value is the connection actually passed to
     * Context.bindService; bindService stores each connection as its own value.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    /**
     * The outer null check keeps the common path lock-free, and the inner check stops two racing
     * threads from each creating a tracker.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        // Reads the volatile field once, so the value checked is the value returned.
        ConnectionTracker tracker = instance;
        Checks.checkNotNull(tracker);
        return tracker;
    }

    private static final String TAG = "ConnectionTracker";

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Only non-internal connections that bindService recorded and has not yet removed take the
        // map path; everything else is unbound directly.
        if (!(serviceConnection instanceof InternalServiceConnection) && this.connections
                .containsKey(serviceConnection)) {

            try {
                final ServiceConnection wrappedServiceConnection =
                        (ServiceConnection) this.connections.get(serviceConnection);

                try {
                    // The listed exceptions are swallowed, so unbinding a connection the system no
                    // longer knows is silent.
                    context.unbindService(wrappedServiceConnection);
                }
                catch (IllegalArgumentException
                        | IllegalStateException
                        | NoSuchElementException e) {
                }
            } finally {
                // In finally, so the record is dropped even if the lookup or unbind throws
                // something not caught above.
                this.connections.remove(serviceConnection);
            }
        } else {
            try {
                // Same exception handling as the tracked path; nothing is added to or removed from
                // the map here.
                context.unbindService(serviceConnection);
            }
            catch (IllegalArgumentException
                    | IllegalStateException
                    | NoSuchElementException e) {
            }
        }
    }

    /**
     * Returns false without binding when the target package is stopped; application_context is
     * used only in the duplicate-binding warning.
     */
    public final boolean bindService(
            Context context,
            String application_context,
            Intent target_intent,
            ServiceConnection service_connection,
            int flags,
            Executor executor) {

        // Check for stopped service.
        final ComponentName componentName = target_intent.getComponent();
        // Implicit intents have no component and skip the stopped-package check.
        if (componentName != null) {
            String service_package = componentName.getPackageName();
            final boolean isGmsService = "com.google.android.gms".equals(service_package);

            int intentPackageFlags;
            try {
                // Looks up the package through the wrapper's context rather than the caller's.
                ApplicationInfo info = AppContextWrapper.forContext(context).context.getPackageManager().getApplicationInfo(service_package, 0);
                intentPackageFlags = info.flags;
            }
            catch (PackageManager.NameNotFoundException e) {
                // An unknown package counts as not stopped, so binding goes ahead and the system
                // decides.
                intentPackageFlags = 0;
            }

            // FLAG_STOPPED is set while a package is in the stopped state.
            final boolean STOPPED_APPLICATION =
                    (intentPackageFlags & ApplicationInfo.FLAG_STOPPED) != 0;
            if (STOPPED_APPLICATION) {
                Log.w(
                        TAG,
                        new StringBuilder(88)
                                .append("Attempted to bind to a service in a STOPPED package.")
                                .toString());
                // Reports failure before anything is recorded, so there is nothing to undo.
                return false;
            }
        }

        boolean bindSuccessful;
        // Internal connections are bound but never recorded, matching unbindService's direct path.
        if (service_connection instanceof InternalServiceConnection) {
            Executor e = executor;
            if (executor == null) {
                e = null;
            }
            // The executor overload of bindService exists from API 29; older devices or a null
            // executor use the flags overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e != null) {
                bindSuccessful =
                        context.bindService(
                                target_intent,
                                flags,
                                e,
                                service_connection);
            }
            else {
                bindSuccessful =
                        context.bindService(
                                target_intent,
                                service_connection,
                                flags);
            }
        } else {
            // putIfAbsent returns null for a new key, or the value already stored for it.
            ServiceConnection interceptServiceConnection =
                    (ServiceConnection) this.connections.putIfAbsent(
                            service_connection, service_connection);
            // The warning fires only when the existing entry maps to a different object; binding
            // the same self-mapped connection again logs nothing.
            if (interceptServiceConnection != null
                    && service_connection
                    != interceptServiceConnection) {
                Log.w(
                        TAG,
                        String.format(
                                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                service_connection,
                                application_context,
                                target_intent.getAction()));
            }
            // Stays false if bindService throws, so the finally block also cleans up on
            // exceptions.
            boolean isSuccess=false;
            try {
                Executor e = executor;
                if (executor == null) {
                    e = null;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e != null) {
                    bindSuccessful =
                            context.bindService(
                                    target_intent,
                                    flags,
                                    e,
                                    service_connection);
                }
                  else {
                    bindSuccessful =
                            context.bindService(
                                    target_intent,
                                    service_connection,
                                    flags);
                }
                isSuccess = bindSuccessful;
            } finally {
                if (!isSuccess) {
                    // The two-argument remove deletes the entry only while it still maps to this
                    // connection.
                    this.connections.remove(service_connection, service_connection);
                }
            }
        }
        return bindSuccessful;
    }
}

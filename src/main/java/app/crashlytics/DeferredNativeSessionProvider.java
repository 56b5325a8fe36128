/*
 * Stands in for a native session provider that may not be ready yet. It forwards queries to a
 * delegate held in an atomic reference and returns fixed defaults while none is set. Opening a
 * session is never forwarded directly; it is queued as an event on the deferred bus.
 */
package app.crashlytics;

import android.util.Log;

import proxy.ProxyCallback;

import model.NativeSessionListener;

import java.util.concurrent.atomic.AtomicReference;

import events.NativeOpenSessionEvent;

import deferred.DeferredEventBus;

import util.SqlUtils;

public final class DeferredNativeSessionProvider
{
    public static final ProcessLogHelper FALLBACK_HELPER;
    public final DeferredEventBus eventBus;
    /**
     * Starts null; while it is empty, getHelper returns the shared fallback helper and both
     * boolean checks return false.
     */
    public final AtomicReference delegate;

    static
    {
        FALLBACK_HELPER = new ProcessLogHelper();
    }

    public DeferredNativeSessionProvider(DeferredEventBus eventBus)
    {
        delegate = new AtomicReference(null);
        this.eventBus = eventBus;
        // A callback tagged 13 that holds this provider is queued on the bus as soon as the
        // provider exists.
        eventBus.enqueue(new ProxyCallback(13, this));
    }

    public final ProcessLogHelper getHelper(String s)
    {
        DeferredNativeSessionProvider provider = (DeferredNativeSessionProvider) delegate.get();
        if (provider == null)
        {
            return FALLBACK_HELPER;
        }
        return provider.getHelper(s);
    }

    public final boolean isEnabled()
    {
        DeferredNativeSessionProvider provider = (DeferredNativeSessionProvider) delegate.get();
        return provider != null && provider.isEnabled();
    }

    public final boolean hasNativeSession(String sessionId)
    {
        DeferredNativeSessionProvider provider = (DeferredNativeSessionProvider) delegate.get();
        return provider != null && provider.hasNativeSession(sessionId);
    }

    /**
     * Queues the open request with its id, time and listener instead of calling the delegate, and
     * logs only when verbose logging is enabled for the tag.
     */
    public final void openSession(String s, long j, NativeSessionListener nativeSessionListener)
    {
        String message = SqlUtils.concat("Deferring native open session: ", s);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
        {
            Log.v("FirebaseCrashlytics", message, null);
        }
        NativeOpenSessionEvent event = new NativeOpenSessionEvent(s, j, nativeSessionListener);
        eventBus.enqueue(event);
    }
}

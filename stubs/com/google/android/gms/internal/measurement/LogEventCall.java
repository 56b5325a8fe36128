// Stand-in for the measurement engine's log-event call: one event's origin, name and parameters,
// made for an engine (flags 1: log it as an event).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventCall {
    public final String origin;
    public final String name;
    public final Bundle params;

    public LogEventCall(MeasurementEngine engine, String origin, String name, Bundle params, int flags) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}

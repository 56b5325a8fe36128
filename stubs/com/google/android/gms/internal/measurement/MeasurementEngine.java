// Stand-in for the measurement engine: keeps, in order, each event call it is given (no network).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeasurementEngine {
    public final List<LogEventCall> events = Collections.synchronizedList(new ArrayList<>());

    public void execute(LogEventCall call) {
        events.add(call);
    }
}

// Stand-in for the measurement engine: keeps, in order, each event call it is given (no network).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class k1_2 {
    public final List<x0_2> events = Collections.synchronizedList(new ArrayList<>());

    public void a(x0_2 call) {
        events.add(call);
    }
}

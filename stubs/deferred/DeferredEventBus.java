// Stand-in for the crash reporter's deferred-component queue: keeps, in order, what is queued
// for the component until it arrives.
package deferred;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeferredEventBus {
    public final List<Object> queued = Collections.synchronizedList(new ArrayList<>());

    public void enqueue(Object event) {
        queued.add(event);
    }
}

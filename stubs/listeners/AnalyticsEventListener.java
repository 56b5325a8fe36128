// Stand-in for the crash reporter's analytics listener: registered with the receiver it writes
// to, then told each analytics event.
package listeners;

import android.os.Bundle;

import core.AnalyticsEventReceiver;

public interface AnalyticsEventListener {
    void setAnalyticsReceiver(AnalyticsEventReceiver receiver);

    void onAnalyticsEvent(String name, Bundle params);
}

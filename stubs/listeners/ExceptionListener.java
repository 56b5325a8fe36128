// Stand-in for the crash reporter's app-exception logger: sends an app exception event to
// analytics.
package listeners;

import android.os.Bundle;

public interface ExceptionListener {
    void sendAppExceptionEvent(Bundle params);
}

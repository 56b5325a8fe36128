// Stand-in for the crash reporter's settings continuation: given the loaded settings (or null),
// gives the task of the work that follows.
package sources;

import tasks.Task;

public interface SettingsListener {
    Task onSettingsLoaded(Object settings);
}

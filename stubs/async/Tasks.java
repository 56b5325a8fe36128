// Stand-in for Play services' Tasks: makes tasks that are already complete, and tasks that
// complete when others have.
package async;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.Task;

public final class Tasks {
    private Tasks() {
    }

    public static Task forResult(Object value) {
        Task task = new Task();
        task.complete(value);
        return task;
    }

    /** Completes when every task has; it fails with a failure of theirs, if any failed. */
    public static Task whenAll(List<Task> tasks) {
        Task all = new Task();
        AtomicInteger left = new AtomicInteger(tasks.size());
        if (tasks.isEmpty()) {
            all.complete(null);
        }
        for (Task task : tasks) {
            task.addListener(() -> {
                if (left.decrementAndGet() > 0) {
                    return;
                }
                for (Task t : tasks) {
                    if (t.getException() != null) {
                        all.fail(t.getException());
                        return;
                    }
                }
                all.complete(null);
            });
        }
        return all;
    }
}

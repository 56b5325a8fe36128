// Stand-in for the crash reporter's blocking wait on a task: waits a few seconds at most and gives
// the task's value, or throws its failure.
package core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.Task;

public final class TaskAwaiter {
    public static final long TIMEOUT_SECONDS = 4;

    private TaskAwaiter() {
    }

    public static Object await(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        task.addListener(done::countDown);
        if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task did not complete in " + TIMEOUT_SECONDS + " s");
        }
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}

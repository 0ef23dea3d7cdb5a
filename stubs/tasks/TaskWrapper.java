// Stands in for SequentialExecutor's submitted-task wrapper (Firebase's Guava copy): runs the task it wraps.
package tasks;

public final class TaskWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public TaskWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}

// Stands in for SequentialExecutor.QueueWorker (Firebase's Guava copy): drains the executor's queue
// one task at a time (state 4 = running, 1 = idle).
package workers;

import app.concurrent.SequentialExecutor;

public final class QueueWorker implements Runnable {
    public final SequentialExecutor executor;

    public QueueWorker(SequentialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        while (true) {
            Runnable task;
            synchronized (executor.queue) {
                if (executor.state != 4) {
                    executor.runCounter++;
                    executor.state = 4;
                }
                task = (Runnable) executor.queue.poll();
                if (task == null) {
                    executor.state = 1;
                    return;
                }
            }
            task.run();
        }
    }
}

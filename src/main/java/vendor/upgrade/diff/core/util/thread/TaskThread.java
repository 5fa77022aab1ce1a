/*
 * Runs Runnables one at a time on a daemon thread, taking them from an unbounded blocking queue.
 * addTask can be called from any thread, and tasks added before start wait in the queue.
 */
package vendor.upgrade.diff.core.util.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 工作线程：按加入的顺序逐个运行任务
 */
public class TaskThread extends Thread {

    public final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    public TaskThread(String name) {
        super(name);
        setDaemon(true);
    }

    public void addTask(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        try {
            while (true) {
                // take blocks while the queue is empty; an unchecked exception from a task is not
                // caught here, so it leaves the loop and the thread.
                tasks.take().run();
            }
        } catch (InterruptedException e) {
            // 线程结束
        }
    }
}

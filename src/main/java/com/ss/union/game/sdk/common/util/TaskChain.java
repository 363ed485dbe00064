package com.ss.union.game.sdk.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs tasks one after another: each starts when the one before it calls next()/finish(), and the
 * listener hears of every start and end and of the end of the chain.
 */
public class TaskChain {
    private final List<Task> tasks = new ArrayList<>();
    /**
     * The listener is a no-op by default, so the chain runs without one being set.
     */
    private Listener listener = new Listener();
    private int index = -1;
    private Task current;

    public TaskChain add(InitTask task) {
        return addTask(task);
    }

    public TaskChain addTask(Task task) {
        task.chain = this;
        tasks.add(task);
        return this;
    }

    public TaskChain setFinishListener(FinishListener listener) {
        return setListener(listener);
    }

    public TaskChain setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        runNext();
    }

    void next(Task task) {
        // A late or repeated next() from a task that is not the running one is ignored, so no task
        // runs twice.
        if (task != current) {
            return;
        }
        listener.onTaskEnd(task);
        runNext();
    }

    private void runNext() {
        // index starts at -1, so the first call runs task 0. Once the last task ends, onFinish
        // fires.
        if (++index < tasks.size()) {
            current = tasks.get(index);
            listener.onTaskStart(current);
            // run() may call next() at once. That recurses into runNext before this call returns.
            current.run();
        } else {
            current = null;
            listener.onFinish();
        }
    }

    public static class Listener {
        public void onTaskStart(Task task) {
        }

        public void onTaskEnd(Task task) {
        }

        public void onFinish() {
        }
    }

    public static class FinishListener extends Listener {
    }
}

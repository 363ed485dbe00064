/*
 * Runs three init tasks through a TaskChain with an InitTimingLogger listener and checks the order
 * of the start, end and finish callbacks. The list is checked right after start with no waiting,
 * so every task must run and end, each before the next starts, and onFinish must come last, all
 * before start returns.
 */
package com.ss.union.game.sdk.core.base.init.task;

import static org.junit.Assert.assertEquals;

import com.ss.union.game.sdk.common.util.Task;
import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.core.base.init.listener.InitTimingLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTaskChainTest {
    @Test
    public void tasksRunOneAfterAnotherThenFinish() {
        final List<String> events = new ArrayList<>();
        new TaskChain()
                .addTask(new PushInitTask())
                .addTask(new AccountInitTask())
                .addTask(new PayInitTask())
                .setListener(new InitTimingLogger() {
                    // Each override calls super first so the logger's own timing still runs, then
                    // records the task by its toString, which yields names such as "PushInit".
                    @Override
                    public void onTaskStart(Task task) {
                        super.onTaskStart(task);
                        events.add("start " + task);
                    }

                    @Override
                    public void onTaskEnd(Task task) {
                        super.onTaskEnd(task);
                        events.add("end " + task);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        events.add("finish");
                    }
                })
                .start();
        assertEquals(Arrays.asList("start PushInit", "end PushInit", "start AccountInit", "end AccountInit",
                "start PayInit", "end PayInit", "finish"), events);
    }
}

/*
 * Checks two contracts. A batch holds submitted work until every pending result is settled,
 * failures included. A runner delivers its outcome to each handler pair and counts it once. The
 * log is synchronized because the batch's work runs on the executor thread, not the test thread.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TaskUtilitiesTest {
    @Test
    public void batchRunsSubmittedWorkOnlyAfterAllPendingResults() throws Exception {
        SettableResult<String> first = new SettableResult<>();
        SettableResult<String> second = new SettableResult<>();
        List<String> log = new ArrayList<>();
        // A single-thread executor runs the work off the test thread, so the test can see it still
        // pending.
        Batch batch = new Batch(new TaskContext(Executors.newSingleThreadExecutor()), "tag", List.of(first, second));
        BatchTask<String> task = batch.submit(() -> {
            synchronized (log) {
                log.add("work");
            }
            return "done";
        });
        first.set("a");
        // The 100 ms pause gives the executor a chance to run the work early; it must still be
        // waiting on second.
        Thread.sleep(100);
        assertFalse(task.isDone());
        synchronized (log) {
            log.add("second");
        }
        // second fails rather than succeeds, which shows a failed pending result still releases
        // the work.
        second.setException(new IllegalStateException("failed pending results count as complete"));
        assertEquals("done", task.get(5, TimeUnit.SECONDS));
        // "second" was logged just before second was settled, so this order proves the work ran
        // only afterward.
        assertEquals(List.of("second", "work"), log);
        assertTrue(task.after.isDone());
    }

    @Test
    public void runnerHandsItsOutcomeToEachHandler() {
        List<Object> outcomes = new ArrayList<>();
        TaskRunner<String> succeeding = new TaskRunner<>();
        succeeding.addTask(outcomes::add, outcomes::add);
        // The outcome is checked right after set, with no wait, so the test expects delivery on
        // this thread.
        succeeding.results.set("value");
        assertEquals(List.of("value"), outcomes);
        assertEquals(1, succeeding.getCount());

        TaskRunner<String> failing = new TaskRunner<>();
        failing.addTask(value -> outcomes.add("unexpected"), outcomes::add);
        failing.fail();
        assertEquals(2, outcomes.size());
        // fail() must hand the failure handler an instance of exactly Exception, not a subclass.
        assertEquals(Exception.class, outcomes.get(1).getClass());
        // A failure also counts as one outcome, because TaskRunnerCallback increments for both.
        assertEquals(1, failing.getCount());
    }
}

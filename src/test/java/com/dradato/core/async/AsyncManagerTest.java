/*
 * Runs AsyncManager with a job factory whose jobs echo their name and first argument; any name
 * starting with "broken" throws instead. A listener records started, success and failed events and
 * releases a latch when a job ends. Each test schedules through scheduleAndWait, which waits only
 * when a new run starts. Together the tests show that a name runs once until it is removed, and
 * that a throwing job is reported as failed.
 */
package com.dradato.core.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AsyncManagerTest {

    private final AsyncManager manager = AsyncManager.getInstance();

    private final List<String> heard = new CopyOnWriteArrayList<String>();

    /**
     * Replaced on each schedule; the listener counts down whichever latch is current.
     */
    private CountDownLatch ended;

    @Before
    public void listen() {
        manager.setJobFactory(new JobFactory() {
            @Override
            public Job newInstance(final String name) {
                return new Job() {
                    @Override
                    public Object execute(Object... arguments) {
                        if (name.startsWith("broken")) {
                            throw new IllegalStateException("broken job");
                        }
                        // For example, scheduling "deal" with "hand" gives the result "deal hand".
                        return name + " " + arguments[0];
                    }
                };
            }
        });
        manager.registerListener(new AsyncListener() {
            public void started(String name) {
                heard.add("started " + name);
            }

            public void success(String name, Object result) {
                heard.add("success " + result);
                ended.countDown();
            }

            public void failed(String name) {
                heard.add("failed " + name);
                ended.countDown();
            }
        });
    }

    /**
     * A null status means a new run started, so it waits up to 10 seconds for success or failed,
     * then runs whatever is queued on the main looper. A non-null status means the name was
     * already known, and it returns without waiting.
     */
    private AsyncTask.Status scheduleAndWait(String name) throws InterruptedException {
        ended = new CountDownLatch(1);
        AsyncTask.Status status = manager.schedule(name, "hand");
        if (status == null) {
            assertTrue(ended.await(10, TimeUnit.SECONDS));
            ShadowLooper.idleMainLooper();
        }
        return status;
    }

    @Test
    public void namedJobRunsOnceUntilRemoved() throws InterruptedException {
        assertNull(scheduleAndWait("deal"));
        assertEquals("[started deal, success deal hand]", heard.toString());

        // Scheduling the same name again reports FINISHED and runs nothing; heard stays at two
        // entries.
        assertEquals(AsyncTask.Status.FINISHED, scheduleAndWait("deal"));
        assertEquals(2, heard.size());

        assertTrue(manager.removeAsync("deal", false));
        // After removal, the name runs again and adds another started and success pair, for four
        // entries.
        assertNull(scheduleAndWait("deal"));
        assertEquals(4, heard.size());
    }

    @Test
    public void throwingJobReportsFailed() throws InterruptedException {
        assertNull(scheduleAndWait("broken shuffle"));
        // The exception reaches the listener as failed, with no success.
        assertEquals("[started broken shuffle, failed broken shuffle]", heard.toString());
    }
}

/*
 * Runs the application base under Robolectric with a minimal SFApplication subclass and checks
 * three shared singletons: the tracker chosen from the analytics consent, the coordinator that
 * orders MultithreadedAsyncTask instances, and the push token store with its listeners. The task
 * tests share one pattern. Each Task logs "started" in onPreExecute and "<result> done" in
 * onPostExecute, and blocks in doInBackground on a latch the test releases. The test then drives
 * the main looper through idleUntil until the log reaches the expected length, so the order of the
 * log lines shows whether the coordinator held a task back.
 */
package com.jaldavik.mobile.android.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.mobile.android.base.gcm.IGcmListener;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.tracking.DummyTracker;
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The application base: the tracking consent, the task coordinator and the push token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppTest.TestApplication.class)
public class BaseAppTest {

    /**
     * Robolectric starts this application for every test here; apart from the "dev" flavor name,
     * its hooks return null or do nothing, so the code under test must get by without them.
     */
    public static class TestApplication extends SFApplication {
        @Override
        protected String getFlavorName() {
            return "dev";
        }

        @Override
        public Protocol.Builder getProtocolBuilder() {
            return null;
        }

        @Override
        public BaseGiroPayManager getBaseGiroPayManager() {
            return null;
        }

        @Override
        protected void startReloginActivity(Activity activity) {
        }

        @Override
        public FeatureManager getFeatureManager() {
            return null;
        }

        @Override
        public ViewModelProvider.Factory getViewModelFactory() {
            return null;
        }

        @Override
        public SfpContentInterface getSfpContentListener() {
            return null;
        }
    }

    /**
     * Before any choice, TrackingUtils hands out a DummyTracker. Allowing analytics swaps in the
     * GoogleAnalyticsTracker singleton, and withdrawing consent goes back to a dummy. The hint
     * flag turns true on the first choice and stays true after consent is withdrawn.
     */
    @Test
    public void analyticsTrackerOnlyAfterConsent() {
        TrackingManager tracking = TrackingManager.getInstance();
        assertTrue(TrackingUtils.getTracker() instanceof DummyTracker);
        assertFalse(tracking.isGoogleAnalyticsHintAlreadyShown());

        tracking.setGoogleAnalyticsAllowed(true);
        assertSame(GoogleAnalyticsTracker.getInstance(), TrackingUtils.getTracker());
        assertTrue(tracking.isGoogleAnalyticsHintAlreadyShown());

        tracking.setGoogleAnalyticsAllowed(false);
        assertTrue(TrackingUtils.getTracker() instanceof DummyTracker);
        assertTrue(tracking.isGoogleAnalyticsHintAlreadyShown());
    }

    /**
     * first blocks on release, so a task is still running when exclusive is enqueued; a log
     * holding only "first started" shows that the coordinator held exclusive back instead of
     * starting it alongside.
     */
    @Test
    public void exclusiveTaskWaitsForTheRunningOne() throws Exception {
        List<String> log = new ArrayList<>();
        CountDownLatch release = new CountDownLatch(1);
        Task first = new Task("first", log, release);
        Task exclusive = new Task("exclusive", log, new CountDownLatch(0));
        exclusive.setRunExclusively(true);

        SFApplication.getAsyncTaskCoordinator().enqueue(first);
        SFApplication.getAsyncTaskCoordinator().enqueue(exclusive);
        assertEquals(List.of("first started"), log);

        release.countDown();
        // Size 3 is reached once first has finished and exclusive has started, and size 4 once
        // exclusive has finished.
        idleUntil(log, 3);
        idleUntil(log, 4);
        assertEquals(List.of("first started", "first done", "exclusive started", "exclusive done"), log);
    }

    /**
     * failing has no latch, so its doInBackground throws. The expected "null done" shows that
     * onPostExecute still runs with a null result, and exclusive starts after that, so a thrown
     * exception does not leave the coordinator blocked.
     */
    @Test
    public void aFailingTaskStillLetsTheExclusiveOneRun() throws Exception {
        List<String> log = new ArrayList<>();
        Task failing = new Task("failing", log, null);
        Task exclusive = new Task("exclusive", log, new CountDownLatch(0));
        exclusive.setRunExclusively(true);

        SFApplication.getAsyncTaskCoordinator().enqueue(failing);
        SFApplication.getAsyncTaskCoordinator().enqueue(exclusive);
        idleUntil(log, 3);
        idleUntil(log, 4);
        assertEquals(List.of("failing started", "null done", "exclusive started", "exclusive done"), log);
    }

    /**
     * The foes of the running task count too: first lists String as a foe, and second's param is a
     * String name set by setParams, so second waits even though its own foes list only Integer.
     */
    @Test
    public void taskWithOwnFoesWaitsWhileARunningTaskListsItsParamTypeAsFoe() throws Exception {
        List<String> log = new ArrayList<>();
        CountDownLatch release = new CountDownLatch(1);
        Task first = new Task("first", log, release);
        first.setParamClassFoes(new HashSet<>(Arrays.asList(String.class)));
        Task second = new Task("second", log, new CountDownLatch(0));
        second.setParamClassFoes(new HashSet<>(Arrays.asList(Integer.class)));

        SFApplication.getAsyncTaskCoordinator().enqueue(first);
        SFApplication.getAsyncTaskCoordinator().enqueue(second);
        assertEquals(List.of("first started"), log);

        release.countDown();
        idleUntil(log, 4);
        assertEquals(List.of("first started", "first done", "second started", "second done"), log);
    }

    /**
     * This is the reverse of the exclusive case: a task with no flags still waits while an
     * exclusive one runs.
     */
    @Test
    public void plainTaskWaitsForTheRunningExclusiveOne() throws Exception {
        List<String> log = new ArrayList<>();
        CountDownLatch release = new CountDownLatch(1);
        Task exclusive = new Task("exclusive", log, release);
        exclusive.setRunExclusively(true);
        Task plain = new Task("plain", log, new CountDownLatch(0));

        SFApplication.getAsyncTaskCoordinator().enqueue(exclusive);
        SFApplication.getAsyncTaskCoordinator().enqueue(plain);
        // The log is copied before release, so the copy shows what had started while exclusive was
        // still blocked.
        List<String> whileExclusiveRuns = new ArrayList<>(log);

        release.countDown();
        idleUntil(log, 4);
        assertEquals(List.of("exclusive started"), whileExclusiveRuns);
        assertEquals(List.of("exclusive started", "exclusive done", "plain started", "plain done"), log);
    }

    /**
     * AllAsyncTasksDoneEvent must not arrive while any task runs. A log size of 3 means slow
     * started and quick started and finished, and no event may have been counted by then. Once
     * slow finishes, the test polls for up to 5 s for at least one event.
     */
    @Test
    public void allTasksDoneOnlyAfterTheLastRunningTask() throws Exception {
        List<String> log = new ArrayList<>();
        CountDownLatch release = new CountDownLatch(1);
        SFApplication.getAsyncTaskCoordinator().enqueue(new Task("slow", log, release));
        DoneCounter done = new DoneCounter();
        // EventBus calls the public onEvent method whose parameter type matches the posted event;
        // the finally block unregisters the counter so it doesn't stay subscribed to the default
        // bus after this test.
        EventBus.getDefault().register(done);
        try {
            SFApplication.getAsyncTaskCoordinator().enqueue(new Task("quick", log, new CountDownLatch(0)));
            idleUntil(log, 3);
            // The pause gives any event posted while slow still runs time to be delivered before
            // the count is read.
            Thread.sleep(1500);
            int whileSlowRuns = done.count.get();

            release.countDown();
            idleUntil(log, 4);
            long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
            while (done.count.get() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals(0, whileSlowRuns);
            assertTrue(done.count.get() > 0);
        } finally {
            EventBus.getDefault().unregister(done);
        }
    }

    /**
     * Setting a token stores it under "regId" in the GcmManager preferences file and passes it to
     * each registered listener; setting null removes the key and passes null on, as the expected
     * list ["token-1", null] shows.
     */
    @Test
    public void newPushTokenIsStoredAndHandedToTheListeners() {
        List<String> tokens = new ArrayList<>();
        IGcmListener listener = new IGcmListener() {
            @Override
            public boolean handleGcmMessage(Context context, Bundle extraData) {
                return false;
            }

            @Override
            public void setGcmRegistrationToken(Context context, String token) {
                tokens.add(token);
            }
        };
        GcmManager.getInstance().addGcmListener(listener);

        SharedPreferences prefs = SFApplication.getContext()
                .getSharedPreferences(GcmManager.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        GcmManager.getInstance().setGcmRegistrationToken("token-1");
        assertEquals("token-1", prefs.getString("regId", null));
        GcmManager.getInstance().setGcmRegistrationToken(null);
        // GcmManager is a singleton, so the listener is removed to keep it from collecting tokens
        // set later.
        GcmManager.getInstance().removeGcmListener(listener);

        assertFalse(prefs.contains("regId"));
        assertEquals(Arrays.asList("token-1", null), tokens);
    }

    /**
     * Main-looper work only runs when the test idles the looper, so every 20 ms this runs what is
     * queued until the log holds size lines or 10 s pass. A timeout returns quietly and leaves the
     * failure to the assertion that follows.
     */
    private static void idleUntil(List<String> log, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (log.size() < size && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The count is an AtomicInteger so the test thread sees increments made on whichever thread
     * delivers the event.
     */
    public static final class DoneCounter {
        final AtomicInteger count = new AtomicInteger();

        public void onEvent(AllAsyncTasksDoneEvent event) {
            count.incrementAndGet();
        }
    }

    /**
     * A task whose param and result are its own name, so its log lines read "<name> started" and
     * "<name> done". A null latch makes doInBackground throw, a latch already at zero lets it
     * finish at once, and a latch of one holds it until the test counts down.
     */
    private static final class Task extends MultithreadedAsyncTask<String, Void, String> {
        private final String name;
        private final List<String> log;
        private final CountDownLatch release;

        Task(String name, List<String> log, CountDownLatch release) {
            this.name = name;
            this.log = log;
            this.release = release;
            // This makes params[0] the name in doInBackground, and it is the String param that the
            // foes test matches against String.class.
            setParams(name);
        }

        @Override
        protected void onPreExecute() {
            log.add(name + " started");
        }

        @Override
        protected String doInBackground(String... params) {
            // A task without a latch fails.
            if (release == null) {
                throw new IllegalStateException(name);
            }
            try {
                // The 10 s bound keeps a test whose latch is never released from hanging; the
                // await result is ignored, so a timeout still returns the name.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException clears, so the
                // thread's owner can still see it.
                Thread.currentThread().interrupt();
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            log.add(result + " done");
        }
    }
}

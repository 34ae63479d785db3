package com.jaldavik.mobile.android.base.app;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.eventbus.MultithreadedTaskFinishedEvent;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Coordinates the {@link MultithreadedAsyncTask}s so that only tasks which may
 * run in parallel are started together. <br />
 * <br />
 * Tasks which should not run parallel to other tasks can declare themselves as
 * "run exclusively", so they are only started while no other task runs, and
 * no other task is started while they run. <br />
 * Tasks can declare a "foe set" of classes. A task is not started while a
 * running task uses one of its foe classes as a param type, nor while a
 * running task has one of the new task's param types in its foe set. <br />
 * <br />
 * All starting and cancelling of {@link MultithreadedAsyncTask}s should go
 * through this coordinator, otherwise it cannot keep track of running tasks.
 */
public final class AsyncTaskCoordinator {

    private static final String TAG = LogUtils.getLogTag(AsyncTaskCoordinator.class);

    /**
     * the time to sleep in ms after the last task ended before firing
     * {@link AllAsyncTasksDoneEvent}, so tasks enqueued shortly afterwards
     * prevent the event.
     */
    private static final long SLEEP_TIME_FOR_ALL_TASKS_DONE_EVENT = 1000;

    /** the queue with all tasks waiting to be started. */
    private static final BlockingQueue<MultithreadedAsyncTask> TASK_QUEUE = new LinkedBlockingQueue<>();

    /** the list of started, not yet ended tasks. */
    private static final List<MultithreadedAsyncTask> RUNNING_TASKS = new ArrayList<>();

    /** the instance. */
    private static final AsyncTaskCoordinator INSTANCE = new AsyncTaskCoordinator();

    /** the instance of this class, because it is a singleton. */
    static AsyncTaskCoordinator getInstance() {
        return INSTANCE;
    }

    /** simple constructor. */
    private AsyncTaskCoordinator() {
        EventBus.getDefault().register(this);
    }

    /**
     * @param task
     *            the task to enqueue for execution.
     */
    public void enqueue(final MultithreadedAsyncTask task) {
        synchronized (TASK_QUEUE) {
            TASK_QUEUE.add(task);
        }
        executeTasks();
    }

    /** executes all queued tasks which fit the rules, in queue order. */
    private void executeTasks() {
        synchronized (TASK_QUEUE) {
            synchronized (RUNNING_TASKS) {
                MultithreadedAsyncTask pollTask;
                while (!TASK_QUEUE.isEmpty() && (pollTask = TASK_QUEUE.peek()) != null && checkMayBeStarted(pollTask)) {
                    RUNNING_TASKS.add(pollTask);
                    pollTask.execute();
                    TASK_QUEUE.remove();
                }
            }
        }
    }

    /**
     * Checks against the rules whether the task can be started.
     *
     * @param task
     *            the tested task for execution.
     * @return true if the given task can be executed, false if a running task
     *         collides with it.
     */
    private boolean checkMayBeStarted(final MultithreadedAsyncTask task) {
        boolean result = true;
        for (final MultithreadedAsyncTask runningTask : RUNNING_TASKS) {
            if (runningTask.isRunExclusively()) {
                result = false;
            }
        }
        if (task.isRunExclusively()) {
            if (RUNNING_TASKS.size() != 0) {
                result = false;
            }
        } else if (task.hasParamClassFoes() && RUNNING_TASKS.size() > 0) {
            final Set<Class<?>> paramClassFoes = task.getParamClassFoes();
            if (paramClassFoes != null && paramClassFoes.size() > 0) {
                inner: for (final MultithreadedAsyncTask runningTask : RUNNING_TASKS) {
                    final Object[] paramz = runningTask.getParams();
                    for (final Object param : paramz) {
                        if (paramClassFoes.contains(param.getClass())) {
                            result = false;
                            break inner;
                        }
                    }
                    if (!result) {
                        break;
                    }
                }
            }
        }
        if (result && RUNNING_TASKS.size() > 0) {
            inner: for (final MultithreadedAsyncTask runningTask : RUNNING_TASKS) {
                final Set<Class<?>> paramClassFoes = runningTask.getParamClassFoes();
                if (paramClassFoes != null && paramClassFoes.size() > 0) {
                    final Object[] paramz = task.getParams();
                    for (final Object param : paramz) {
                        if (paramClassFoes.contains(param.getClass())) {
                            result = false;
                            break inner;
                        }
                    }
                    if (!result) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Removes the task from the running tasks list and starts other tasks.
     *
     * @param event
     *            {@link MultithreadedTaskFinishedEvent} informs us that this task ended.
     */
    public void onEvent(final MultithreadedTaskFinishedEvent event) {
        synchronized (RUNNING_TASKS) {
            RUNNING_TASKS.remove(event.getTask());
        }

        if (TASK_QUEUE.isEmpty() && noTaskRunning()) {
            new Thread() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(
                                AsyncTaskCoordinator.SLEEP_TIME_FOR_ALL_TASKS_DONE_EVENT);
                    } catch (final InterruptedException e) {
                        // ignore
                    }

                    if (TASK_QUEUE.isEmpty() && noTaskRunning()) {
                        EventBus.getDefault().post(new AllAsyncTasksDoneEvent());
                    }
                }
            }.start();
        }

        executeTasks();
    }

    /** @return true if every started task has ended. */
    private static boolean noTaskRunning() {
        synchronized (RUNNING_TASKS) {
            return RUNNING_TASKS.isEmpty();
        }
    }

    /** cancels all running tasks and clears the queue. */
    public void cancelAllTasks() {
        synchronized (RUNNING_TASKS) {
            final Iterator<MultithreadedAsyncTask> iter = RUNNING_TASKS.iterator();
            while (iter.hasNext()) {
                iter.next().cancel(true);
            }
            TASK_QUEUE.clear();
            RUNNING_TASKS.clear();
        }
    }

    /**
     * Cancels all running tasks and removes all queued tasks which use one
     * or more of the given param classes.
     *
     * @param cancelWishedTasks
     *            the param classes of tasks to cancel.
     */
    public void cancelTasks(final Class<?>... cancelWishedTasks) {
        synchronized (RUNNING_TASKS) {
            final List<MultithreadedAsyncTask> foundTasks = new ArrayList<>();
            for (final MultithreadedAsyncTask task : RUNNING_TASKS) {
                for (final Class<?> cls : cancelWishedTasks) {
                    final Object[] params = task.getParams();
                    for (final Object param : params) {
                        if (cls.equals(param.getClass())) {
                            task.cancel(true);
                            foundTasks.add(task);
                        }
                    }
                }
            }
            RUNNING_TASKS.removeAll(foundTasks);
            foundTasks.clear();
            for (final MultithreadedAsyncTask task : TASK_QUEUE) {
                for (final Class<?> cls : cancelWishedTasks) {
                    final Object[] params = task.getParams();
                    for (final Object param : params) {
                        if (cls.equals(param.getClass())) {
                            foundTasks.add(task);
                        }
                    }
                }
            }
            TASK_QUEUE.removeAll(foundTasks);
        }
    }
}

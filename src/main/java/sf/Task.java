package sf;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A piece of work run on one executor whose result is delivered on another.
 */
public class Task<T> {

    private final Callable<T> work;
    private Executor runOn = Runnable::run;
    private Executor deliverOn = Runnable::run;

    public Task(Callable<T> work) {
        this.work = work;
    }

    public Task<T> runOn(Executor executor) {
        this.runOn = executor;
        return this;
    }

    public Task<T> deliverOn(Executor executor) {
        this.deliverOn = executor;
        return this;
    }

    /** Starts the work; the result reaches the consumer unless the subscription was disposed. */
    public Subscription subscribe(Consumer<T> consumer) {
        Subscription subscription = new Subscription();
        runOn.execute(() -> {
            final T result;
            try {
                result = work.call();
            } catch (Exception e) {
                return;
            }
            deliverOn.execute(() -> {
                if (!subscription.disposed) {
                    consumer.accept(result);
                }
            });
        });
        return subscription;
    }

    public static class Subscription {
        private volatile boolean disposed;

        public void dispose() {
            disposed = true;
        }
    }
}

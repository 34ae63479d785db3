/*
 * Collects Task.Subscription objects so that all of them can be disposed at once. Both methods are
 * synchronized on the bag, so an add and a dispose running on different threads do not interleave.
 */
package sf;

import java.util.ArrayList;
import java.util.List;

/**
 * The running subscriptions of a screen, disposed together when it ends.
 */
public class DisposableBag {

    private final List<Task.Subscription> subscriptions = new ArrayList<>();

    public DisposableBag() {
    }

    public DisposableBag(Task.Subscription... subscriptions) {
        for (Task.Subscription subscription : subscriptions) {
            add(subscription);
        }
    }

    public synchronized void add(Task.Subscription subscription) {
        subscriptions.add(subscription);
    }

    public synchronized void dispose() {
        for (Task.Subscription subscription : subscriptions) {
            subscription.dispose();
        }
        // Clearing lets the bag be reused; a second dispose with nothing added in between does
        // nothing.
        subscriptions.clear();
    }
}

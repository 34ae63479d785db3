/*
 * Keeps a list of observers held through weak references, so registering with a repository does
 * not by itself keep an observer alive; subclasses walk the list to notify them.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Very simplified observable
 */
public class ObservableKwittRepository<T extends ObservableKwittRepository.IKwittRepoObserver> {

    /**
     * Protected so subclasses can iterate it; entries whose referent was collected stay here until
     * removeObserver runs, and adding the same observer twice stores two references.
     */
    protected List<WeakReference<T>> observers = new ArrayList<>();

    public void addObserver(T observer) {
        this.observers.add(new WeakReference<T>(observer));
    }

    /**
     * Removes the given observer and all observers that have already been garbage collected.
     */
    public void removeObserver(T observerToRemove) {
        Iterator<WeakReference<T>> iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            WeakReference<T> item = iterator.next();
            // Compares by identity, not equals, and removes every matching entry; a null argument
            // removes only the cleared references.
            if (item.get() == observerToRemove || item.get() == null) {
                iterator.remove();
            }
        }
    }

    public interface IKwittImageRepoObserver extends IKwittRepoObserver {
        void onKwittImageChangedInRepository(String originId);
    }

    public interface IKwittEventRepoObserver extends IKwittRepoObserver {
        void onKwittEventChangedInRepository(String eventId);
    }

    /**
     * Marker type bounding T, so one base class can serve both the image and the event observer
     * interfaces.
     */
    public interface IKwittRepoObserver {
        // empty Interface to build generic versions of Repository
    }
}

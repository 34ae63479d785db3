package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Mobile Vision's multi-processor: one tracker per item id, made by a factory when
 * the item first appears, updated while it is seen, told when it is missing and, after a few
 * frames without it, done.
 */
public class MultiProcessor<T> implements Detector.Processor<T> {

    /**
     * The gap is fixed at three frames here; Mobile Vision's Builder also offers setMaxGapFrames
     * to change it, with three as its default.
     */
    private static final int MAX_GAP_FRAMES = 3;

    /** Makes the tracker of a new item. */
    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    private final Factory<T> factory;
    private final Map<Integer, Tracker<T>> trackers = new HashMap<>();
    private final Map<Integer, Integer> gaps = new HashMap<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            if (factory == null) {
                throw new IllegalArgumentException("No factory supplied.");
            }
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory);
        }
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                trackers.put(id, tracker);
                tracker.onNewItem(id, item);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, item);
        }
        Iterator<Map.Entry<Integer, Tracker<T>>> it = trackers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Tracker<T>> entry = it.next();
            if (items.indexOfKey(entry.getKey()) >= 0) {
                continue;
            }
            int gap = gaps.get(entry.getKey()) + 1;
            gaps.put(entry.getKey(), gap);
            entry.getValue().onMissing(detections);
            if (gap >= MAX_GAP_FRAMES) {
                entry.getValue().onDone();
                gaps.remove(entry.getKey());
                it.remove();
            }
        }
    }

    @Override
    public void release() {
        for (Tracker<T> tracker : trackers.values()) {
            tracker.onDone();
        }
        trackers.clear();
        gaps.clear();
    }
}

package net.melviren.android.capture.tracking;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the capture SDK's tracking event (not in the tree): the event's type, one of the
 * screen event enums, and its details.
 */
public class Event<T extends Enum<T>> {

    private final T type;
    private final Map<String, Object> details;

    public Event(T type) {
        this(type, Collections.<String, Object>emptyMap());
    }

    public Event(T type, Map<String, Object> details) {
        this.type = type;
        this.details = details;
    }

    public T getType() {
        return type;
    }

    public Map<String, Object> getDetails() {
        return details;
    }
}

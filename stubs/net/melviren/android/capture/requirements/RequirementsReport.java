package net.melviren.android.capture.requirements;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the capture SDK's check result: fulfilled when no requirement is left unmet.
 */
public final class RequirementsReport {

    private final List<String> unfulfilled;

    RequirementsReport(List<String> unfulfilled) {
        this.unfulfilled = Collections.unmodifiableList(unfulfilled);
    }

    public boolean isFulfilled() {
        return unfulfilled.isEmpty();
    }
}

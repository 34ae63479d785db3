/*
 * The private constructor limits outcomes to the three nested kinds; Success returns a read-only
 * view of its map.
 */
package net.melviren.android.bank.sdk.capture;

import java.util.Collections;
import java.util.Map;

import net.melviren.android.capture.network.model.GiniCaptureSpecificExtraction;

/** Stand-in for the capture SDK's flow result (not in the tree): extractions, an error or a cancel. */
public abstract class CaptureResult {

    private CaptureResult() {
    }

    public static final class Success extends CaptureResult {
        private final Map<String, GiniCaptureSpecificExtraction> specificExtractions;

        public Success(Map<String, GiniCaptureSpecificExtraction> specificExtractions) {
            this.specificExtractions = specificExtractions;
        }

        public Map<String, GiniCaptureSpecificExtraction> getSpecificExtractions() {
            return Collections.unmodifiableMap(specificExtractions);
        }
    }

    public static final class Error extends CaptureResult {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class Cancel extends CaptureResult {
    }
}

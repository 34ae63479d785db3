package net.melviren.android.bank.sdk;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import java.util.LinkedHashMap;
import java.util.Map;
import net.melviren.android.bank.sdk.capture.CaptureConfiguration;
import net.melviren.android.bank.sdk.capture.CaptureImportInput;
import net.melviren.android.capture.Amount;

/**
 * Stand-in for the invoice capture SDK's entry (not in the tree). The SDK sends the transfer the
 * user finally made from a captured invoice to its server as feedback on the extraction; there is
 * no such server here, so the summary is kept until the capture is released and sent nowhere.
 */
public final class GiniBank {

    private static Map<String, Object> transferSummary;
    private static CaptureConfiguration captureConfiguration;

    private GiniBank() {
    }

    public static void sendTransferSummary(String paymentRecipient, String paymentReference, String paymentPurpose,
                                           String iban, String bic, Amount amount) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("paymentRecipient", paymentRecipient);
        summary.put("paymentReference", paymentReference);
        summary.put("paymentPurpose", paymentPurpose);
        summary.put("iban", iban);
        summary.put("bic", bic);
        summary.put("amountToPay", amount);
        transferSummary = summary;
    }

    /** The last transfer summary of the current capture, or null when none is pending. */
    public static Map<String, Object> getTransferSummary() {
        return transferSummary;
    }

    /** Ends the capture: its pending summary is dropped. */
    public static void releaseCapture(Context context) {
        transferSummary = null;
    }

    /** The configuration the next capture flow runs with. */
    public static void setCaptureConfiguration(Context context, CaptureConfiguration configuration) {
        captureConfiguration = configuration;
    }

    public static CaptureConfiguration getCaptureConfiguration() {
        return captureConfiguration;
    }

    /** Starts the capture flow for a shared file through the caller's launcher; it needs a configuration first. */
    public static void startCaptureFlowForIntent(ActivityResultLauncher<CaptureImportInput> launcher, Context context,
                                                 Intent intent) {
        if (captureConfiguration == null) {
            throw new IllegalStateException("capture configuration not set");
        }
        launcher.launch(new CaptureImportInput(intent));
    }
}

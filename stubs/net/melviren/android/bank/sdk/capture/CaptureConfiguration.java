/*
 * Keeps the settings as passed: service, file types and tracker in fields, the ten switches in one
 * array in parameter order, of which only file import can be read back; networkApi is dropped.
 */
package net.melviren.android.bank.sdk.capture;

import net.melviren.android.capture.DocumentImportEnabledFileTypes;
import net.melviren.android.capture.network.GiniCaptureDefaultNetworkService;
import net.melviren.android.capture.tracking.EventTracker;

/**
 * Stand-in for the capture SDK's configuration (not in the tree): the network service, the
 * importable files, the event tracker and the flow's switches in the order the caller passes them.
 */
public class CaptureConfiguration {

    private final GiniCaptureDefaultNetworkService networkService;
    private final DocumentImportEnabledFileTypes documentImportEnabledFileTypes;
    private final EventTracker eventTracker;
    private final boolean[] flags;

    public CaptureConfiguration(GiniCaptureDefaultNetworkService networkService, boolean fileImportEnabled,
                                Object networkApi, boolean qrCodeScanningEnabled, boolean onlyQRCodeScanning,
                                DocumentImportEnabledFileTypes documentImportEnabledFileTypes,
                                boolean flashButtonEnabled, boolean isFlashOnByDefault, boolean multiPageEnabled,
                                boolean shouldShowOnboardingAtFirstRun, boolean shouldShowOnboarding,
                                boolean supportedFormatsHelpScreenEnabled, boolean returnAssistantEnabled,
                                EventTracker eventTracker) {
        this.networkService = networkService;
        this.documentImportEnabledFileTypes = documentImportEnabledFileTypes;
        this.eventTracker = eventTracker;
        this.flags = new boolean[] {fileImportEnabled, qrCodeScanningEnabled, onlyQRCodeScanning, flashButtonEnabled,
                isFlashOnByDefault, multiPageEnabled, shouldShowOnboardingAtFirstRun, shouldShowOnboarding,
                supportedFormatsHelpScreenEnabled, returnAssistantEnabled};
    }

    public GiniCaptureDefaultNetworkService getNetworkService() {
        return networkService;
    }

    public DocumentImportEnabledFileTypes getDocumentImportEnabledFileTypes() {
        return documentImportEnabledFileTypes;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public boolean isFileImportEnabled() {
        return flags[0];
    }
}

/*
 * Answers biometric capability queries through the androidx BiometricManager built from the
 * application context, and returns the system KeyguardManager looked up from the same context.
 */
package com.jaldavik.mobile.android.base.biometric;

import android.app.KeyguardManager;

import androidx.biometric.BiometricManager;

import com.jaldavik.mobile.android.base.app.SFApplication;

import app.strings.StringTable;

public class BiometricAuthenticationUtils {

    private static BiometricManager getBiometricManager() {
        return BiometricManager.from(SFApplication.getContext());
    }

    public static KeyguardManager getKeyguardManager() {
        return (KeyguardManager) SFApplication.getContext().getSystemService(StringTable.get(5014));
    }

    public static boolean canAuthenticate() {
        return getBiometricManager().canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Returns true for every status except missing hardware, so a device with a sensor but no
     * enrolled biometrics still counts as supported; canAuthenticate, by contrast, needs
     * BIOMETRIC_SUCCESS.
     */
    public static boolean isBiometricAuthenticationSupported() {
        return isBiometricAuthenticationSupportedByHardware();
    }

    private static boolean isBiometricAuthenticationSupportedByHardware() {
        return getBiometricManager().canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
    }
}

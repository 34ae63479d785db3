package com.jaldavik.mobile.android.base.biometric;

import com.jaldavik.mobile.android.base.CryptoManagerException;

public interface BiometricAuthenticationUiCallbacks {

    /**
     * Interface for UI callbacks of a biometric registration
     */
    interface IBiometricAuthenticationRegistrationUiCallback {

        void onRegistrationSuccessful();

        void onRegistrationError(int errorCode, CharSequence errorString);

        void onRegistrationException();
    }

    /**
     * Interface for UI callbacks of a biometric authentication
     */
    interface IBiometricAuthenticationUiCallback {

        /**
         * The password is passed as a char array so the receiver can overwrite it once it has been
         * used.
         */
        void onAuthenticationSuccessful(char[] password);

        void onAuthenticationError(int errorCode, CharSequence errString);

        /**
         * Crypto failures arrive here, apart from the error codes delivered to
         * onAuthenticationError.
         */
        void onAuthenticationException(CryptoManagerException e);
    }
}

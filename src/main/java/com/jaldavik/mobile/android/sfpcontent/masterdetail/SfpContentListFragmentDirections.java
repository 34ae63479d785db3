/*
 * Static navigation helpers for the content list screen. Each method delegates to
 * NbfNavigationDirections and returns its result unchanged, so the list fragment can reach the
 * notifications, help and device-registration destinations through one class.
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class SfpContentListFragmentDirections {
    /**
     * The private constructor stops instances from being created, so the class is used only
     * through its static methods.
     */
    private SfpContentListFragmentDirections() {
    }

    @NonNull
    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    @NonNull
    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Passes the non-null pending registrations array and the nullable import user straight
     * through, and returns the typed directions object that NbfNavigationDirections builds from
     * them.
     */
    @NonNull
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(@NonNull PendingDeviceRegistrationPresentation[] pendingRegistrations, @Nullable String smImportUser) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingRegistrations, smImportUser);
    }

    /**
     * Same arguments as the bottom-sheet variant, but the directions lead to the institute chooser
     * for device registration.
     */
    @NonNull
    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(@NonNull PendingDeviceRegistrationPresentation[] pendingRegistrations, @Nullable String smImportUser) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingRegistrations, smImportUser);
    }
}

/*
 * Builds the ViewModels that need constructor arguments, passing in application-bound
 * collaborators. A content ViewModel gets a thread strategy and a content base created from the
 * application. A messages ViewModel gets inbox, e-safe and messages models, a tracking service and
 * a resources repository. The inbox and e-safe models share one user repository and the branding
 * service taken from the global ServiceManager. Any other requested class makes create throw
 * IllegalArgumentException.
 */
package com.jaldavik.mobile.android;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.rx.RxThreadDefaultStrategy;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingService;
import com.jaldavik.mobile.android.handy2handy.repositories.ResourcesRepositoryImpl;
import com.jaldavik.mobile.android.sfpcontent.SFPContentBase;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentViewModel;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultMessagesDbAdapter;
import com.jaldavik.smob.android.messages.MessagesViewModel;
import com.jaldavik.smob.android.messages.model.ESafeModel;
import com.jaldavik.smob.android.messages.model.InboxModel;
import com.jaldavik.smob.android.messages.model.MessagesModel;
import com.jaldavik.smob.android.repository.impl.DataManagerBenutzerRepository;

import app.strings.StringTable;

/**
 * Factory class for android ViewModels which require additional parameters.
 */
@SuppressWarnings("WeakerAccess")
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;

    /**
     * Set only through withSharedViewModel; create never reads it.
     */
    private ViewModel sharedViewModel;

    public ViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ViewModelFactory withSharedViewModel(ViewModel value) {
        sharedViewModel = value;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // isAssignableFrom is true for the class itself or any of its supertypes. Branch order
        // therefore decides which model is built when a requested class matches more than one
        // branch.
        if (modelClass.isAssignableFrom(SfpContentViewModel.class)) {
            return (T) new SfpContentViewModel(
                    new RxThreadDefaultStrategy(),
                    new SFPContentBase(application));
        } else if (modelClass.isAssignableFrom(MessagesViewModel.class)) {
            // One repository instance is shared by the inbox and e-safe models built below.
            DataManagerBenutzerRepository benutzerRepo = new DataManagerBenutzerRepository();
            IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);

            // Stays null unless the application is a BankingApplication, and InboxModel is then
            // constructed with a null listener.
            SfpContentInterface sfpContentListener = null;
            if (application instanceof BankingApplication) {
                sfpContentListener = ((BankingApplication) application).getSfpContentListener();
            }
            InboxModel inboxModel = new InboxModel(benutzerRepo, sfpContentListener, brandingService);
            ESafeModel esafeModel = new ESafeModel(benutzerRepo, brandingService);
            DefaultMessagesDbAdapter defaultMessagesDbAdapter = DataManager.getInstance().getMessagesDbAdapter();
            MessagesModel messagesModel = new MessagesModel(defaultMessagesDbAdapter);

            return (T) new MessagesViewModel(new RxThreadDefaultStrategy(),
                    inboxModel,
                    esafeModel,
                    messagesModel,
                    new TrackingService(),
                    new ResourcesRepositoryImpl(application));
        }

        // The message is a string-table text followed by the requested class name.
        throw new IllegalArgumentException(StringTable.get(19687) + modelClass.getName());
    }
}

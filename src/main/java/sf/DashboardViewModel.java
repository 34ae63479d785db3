package sf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.SingleLiveEvent;

/**
 * The older dashboard's events, shared by its host and fragment: a refresh finished, the
 * widgets are ready to start, the accounts are to be synchronized.
 */
public class DashboardViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> refreshFinishedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> widgetsReadyEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> syncAccountsEvent = new SingleLiveEvent<>();

    public LiveData<Boolean> getRefreshFinishedEvent() {
        return refreshFinishedEvent;
    }

    public LiveData<Boolean> getWidgetsReadyEvent() {
        return widgetsReadyEvent;
    }

    public LiveData<Boolean> getSyncAccountsEvent() {
        return syncAccountsEvent;
    }

    public void onRefreshFinished() {
        refreshFinishedEvent.postValue(true);
    }

    public void onWidgetsReady() {
        widgetsReadyEvent.postValue(true);
    }

    public void syncAccounts() {
        syncAccountsEvent.postValue(true);
    }
}

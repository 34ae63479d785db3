package sf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.SingleLiveEvent;

/**
 * The older dashboard's events, which its fragment observes: a refresh finished, the widgets are
 * ready to start, the accounts are to be synchronized. Nothing in the tree posts them.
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
}

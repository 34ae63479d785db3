/*
 * Holds master-detail state that survives configuration changes: the current master selection with
 * its position, a stack of opened detail items, list items loaded once through an Rx Single, the
 * empty flags, the scroll target and the screen title. The activity and the list fragment observe
 * its LiveData, while selectItem, selectDetailItem and onBackPress change the selection and stack
 * and then recompute the title. The activity rebuilds its fragments from masterSelectionChanged
 * and the detail stack, so the stack must be cleared before a new master selection is published.
 */
package com.jaldavik.mobile.android.base.masterdetail;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.base.rx.RxThreadStrategy;
import com.jaldavik.mobile.android.SingleLiveEvent;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Stack;

public abstract class MasterDetailBaseViewModel<T extends MasterDetailListItem> extends ViewModel {
    //region members
    protected final MutableLiveData<Pair<T, Integer>> masterSelectionChanged;
    protected final MutableLiveData<Pair<T, Integer>> detailSelectionChanged = new SingleLiveEvent<>();
    protected final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();
    protected boolean isTwoPane;
    protected MutableLiveData<List<T>> listItems;
    protected final MutableLiveData<Boolean> masterEmptyViewVisible = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> detailEmptyViewVisible = new MutableLiveData<>();
    /**
     * Position of the latest master selection; it is updated even when selectItem does not publish
     * a change.
     */
    protected int currentMasterPosition;
    protected final MutableLiveData<String> title;
    //endregion

    protected boolean isUserSelected;
    public Stack<T> detailStack;
    protected String masterTitle;
    protected RxThreadStrategy threadStrategy;
    private Disposable loadListItemsSubscription;
    public MasterDetailBaseViewModel(RxThreadStrategy threadStrategy) {
        masterSelectionChanged = new MutableLiveData<>();

        title = new MutableLiveData<>();
        detailStack = new Stack<>();
        this.threadStrategy = threadStrategy;
    }

    public void setMasterTitle(String masterTitle) {
        this.masterTitle = masterTitle;
    }

    /**
     * This is a hook method to be called when the list is loaded; the initial selection will be made
     */
    protected void handleInitialListSelection(List<T> listItems) {
        // Runs only while nothing is selected and picks the first selectable item: items [header,
        // A, B] with a non-selectable header post (A, 1). isUserSelected is left untouched, so in
        // single-pane mode the initial selection does not open a detail.
        int currentPostition = 0;
        if (masterSelectionChanged.getValue() == null && listItems != null) {
            for (T item : listItems) {
                if (item.isSelectable()) {
                    masterSelectionChanged.postValue(new Pair<>(item, currentPostition));
                    currentMasterPosition = currentPostition;
                    break;
                }
                currentPostition++;
            }
        }
    }

    public boolean isTwoPane() {
        return isTwoPane;
    }

    void setTwoPane(boolean twoPane) {
        isTwoPane = twoPane;
    }

    /**
     * Posts the title and, if a selection survives from before, posts its position so the list
     * scrolls back to it.
     */
    public void start() {
       handleTitle();
        if (masterSelectionChanged.getValue() != null) {
            scrollPosition.postValue(masterSelectionChanged.getValue().second);
        }
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    MutableLiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    public LiveData<Boolean> getMasterEmptyViewVisible() {
        return masterEmptyViewVisible;
    }

    public LiveData<Boolean> getDetailEmptyViewVisible() {
        return detailEmptyViewVisible;
    }

    public int getCurrentMasterPosition() {
        return currentMasterPosition;
    }

    LiveData<Pair<T, Integer>> getMasterSelectionChanged() {
        return masterSelectionChanged;
    }

    public MutableLiveData<Pair<T, Integer>> getDetailSelectionChanged() {
        return detailSelectionChanged;
    }

    /**
     * Loading starts only on the first call, since listItems is set before the result arrives; a
     * failed load clears it, so the next call loads again. The subscription is disposed in
     * onCleared and clearItems.
     */
    LiveData<List<T>> getListItems() {
        if (listItems == null) {
            listItems = new MutableLiveData<>();

            // On success, the empty flag, the items and the initial selection are posted in that
            // order.
            loadListItemsSubscription = threadStrategy.applyThreads(loadListItems()).subscribe(o -> {
                masterEmptyViewVisible.postValue(o.isEmpty());
                listItems.postValue(o);
                handleInitialListSelection(o);
            }, throwable -> listItems = null);
        }
        else {
            // A cached list still gets an initial selection if none exists yet.
            handleInitialListSelection(listItems.getValue());
        }



        return listItems;

    }

    protected abstract Single<List<T>> loadListItems();

    public void selectItem(T item, int position, boolean isUserSelected) {
        this.isUserSelected = isUserSelected;
        this.currentMasterPosition = position;
        // The detail stack is cleared before publishing, because the activity's observer re-adds
        // one fragment per stacked item. setValue delivers synchronously and must run on the main
        // thread.
        if (changeSelectionCondition(position)) {
            detailStack.clear();
            masterSelectionChanged.setValue(new Pair<T, Integer>(item, position));
        }
        handleTitle();
    }

    protected boolean changeSelectionCondition(int position) {
        // Only two-pane mode ignores reselecting the current position: with the selection at 3,
        // position 3 returns false and position 4 returns true. In single-pane mode the selection
        // is always republished so the detail reopens.
        return !isTwoPane || masterSelectionChanged.getValue() == null || masterSelectionChanged.getValue().second != position;
    }

    public void selectDetailItem(T item) {
        isUserSelected = true;
        // The level is the stack size before the push, which is the index the item gets in the
        // stack, so the tags used in a rebuild match.
        detailSelectionChanged.postValue(new Pair<T, Integer>(item, detailStack.size()));
        detailStack.push(item);
        handleTitle();
    }



    public void onBackPress() {
        // Pops the detail that matches the fragment the activity just popped. When none is left in
        // single-pane mode, the list is showing again, so the user flag is cleared and the master
        // title is restored.
        if (!detailStack.isEmpty()) {
            detailStack.pop();
            handleTitle();
        }
        else {
            if (!isTwoPane) {
                isUserSelected = false;
            }

            resetTitle();

        }
    }

    void resetTitle() {
        title.postValue(masterTitle);
    }

    public void handleTitle() {
        String titleToSet = masterTitle;
        // In two-pane mode the master title always stays. In single-pane mode the top detail's
        // title wins, then a user-selected master item's title, and otherwise the master title.
        if (!isTwoPane) {
           if (masterSelectionChanged.getValue() != null && isUserSelected) {
                titleToSet = masterSelectionChanged.getValue().first.getTitle();
            }

            if (!this.detailStack.isEmpty()) {
                titleToSet = detailStack.get(detailStack.size() - 1).getTitle();
            }
        }

        title.postValue(titleToSet);
    }

    Stack<T> getDetailStack() {
        return detailStack;
    }



    boolean isUserSelected() {
        return isUserSelected;
    }

    @Override protected void onCleared() {
        super.onCleared();
        if (loadListItemsSubscription != null) {
            loadListItemsSubscription.dispose();
        }
    }

    /**
     * After this, the next getListItems call loads again into a new LiveData, and observers of the
     * old one receive nothing more.
     */
    public void clearItems() {
        if (loadListItemsSubscription != null) {
            loadListItemsSubscription.dispose();
        }
        listItems = null;
    }
}

package sf;

import com.jaldavik.smob.android.HbciViewModel;

/**
 * The base of the banking screen's view models: an HBCI view model that keeps the screen's UI
 * helper across recreation.
 */
public class BaseViewModel extends HbciViewModel {
}

/*
 * Singleton presenter for the flow. When the flow ends it finishes the view. Each time a step is
 * shown it sets the view title from a string resource for that step, using the base class's
 * current step. Steps other than the four listed keep their title, and updateData does nothing.
 */
package com.jaldavik.smob.android.kea;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

/**
 * Presenter for the Kundenbindungsanlage
 * <p>
 * Provides logic for navigation and data flow in the {@link KEABaseActivity}.
 *
 */
public class KeaPresenter extends KeaBasePresenter {

    private static final String TAG = LogUtils.getLogTag(KeaPresenter.class);

    /**
     * Singleton instance
     */
    private static KeaPresenter instance = new KeaPresenter();



    /**
     * Singleton getter
     */
    public static KeaPresenter getInstance() {
        // Created once when the class loads; every call returns that same object, so any state it
        // holds outlives a single activity.
        return instance;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinishedKea() {
        view.finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStepShown() {
        // The base step handling runs first, and only then does currentStep choose the title.
        super.onStepShown();
        switch (currentStep) {
            case STEP1:
                view.setTitle(view.getStringFromResource(R.string.kea_titel));
                break;

            case STEP2:
                view.setTitle(view.getStringFromResource(R.string.kea_titel_step2));
                break;

            case STEP3:
                view.setTitle(view.getStringFromResource(R.string.kea_titel_step3));
                break;

            case STEP4:
                view.setTitle(view.getStringFromResource(R.string.kea_step4_title));
                break;

            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateData(){}

}

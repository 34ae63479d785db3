/*
 * Runs a multi-step account setup flow in one fullscreen fragment container. onCreate picks the
 * second step when the "KEA_STEP" extra is 2 and the first step otherwise, shows that fragment,
 * and wraps it in a FlowState and a FlowNavigator. The FlowState value map is the store that
 * putValue and getValues expose to the steps, and it is cleared once the activity is finishing. A
 * back press either passes each navigator account to AccountActions while the KEA4 screen is
 * visible, or moves the recorded current step back one place; the default back handling runs
 * afterwards in both cases.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import java.util.HashMap;

import unnamed.AccountActions;
import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BackPressListener;
import unnamed.SelectableAccount;
import unnamed.FirstStepFragment;
import unnamed.FlowNavigator;
import unnamed.AccountHandledCallback;
import unnamed.FlowState;
import unnamed.FlowStepCallback;
import unnamed.Log2;
import unnamed.SecondStepFragment;

public class KontoeinrichtungActivity extends StarMoneyFragmentActivity {
   
    private static final String logTag = Log2.makeTag(KontoeinrichtungActivity.class); 
    
    public static String placeholderText = "";
    /**
     * Assigned in onCreate; onStop, onBackPressed, putValue and getValues all dereference it, so
     * none of them may run before onCreate.
     */
    public FlowState flowState;
    public FlowNavigator navigator;
    public boolean exitRequested = false;
    public static boolean softInputEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_root_fullscreen);

        // When the config does not ask for the keyboard to show on start, the soft input state is
        // left unchanged.
        if (!AccountRegistry.config.autoShowKeyboard) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        }
        
        // A missing extra leaves 0, which the switch maps to step 1; only 2 selects the second
        // step, and any other value such as 3 also falls back to step 1.
        int step = 0;
        if (getIntent().hasExtra("KEA_STEP"))
        {
            Bundle extras = getIntent().getExtras();
            step = extras.getInt("KEA_STEP");
        }
        
        BackPressListener startFragment;
        FlowState.Step startStep;
        
        switch (step) {
        case 2:
            startFragment = (BackPressListener) new SecondStepFragment();
            startStep = FlowState.Step.KEA2;
            break;
        default:
            startFragment = (BackPressListener) new FirstStepFragment();
            startStep = FlowState.Step.KEA1;
            break;
        }
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment is added under its step's tag, because onBackPressed finds the step
        // fragments by FlowState.Step tags.
        transaction.replace(R.id.main_fragment_container_id, startFragment,
                startStep.tag);

        transaction.commit();

        // One fragment instance serves as the FlowStepCallback of both objects, so every start
        // fragment must implement both BackPressListener and FlowStepCallback or the casts throw
        // ClassCastException.
        this.flowState = new FlowState((FlowStepCallback) startFragment, startStep);
        this.navigator = new FlowNavigator((FlowStepCallback) startFragment, startStep, this);

    }

    @Override
    protected void onStop() {
        // The values are cleared only when the activity is finishing, so a stop caused by another
        // screen covering this one keeps the entered data.
        if (this.isFinishing()) {
            this.flowState.values.clear();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // The result screen counts as shown only when a fragment with the KEA4 tag exists and is
        // visible.
        BackPressListener resultFragment = (BackPressListener) getSupportFragmentManager()
                .findFragmentByTag(FlowState.Step.KEA4.tag);

        if (resultFragment != null && resultFragment.isVisible()) {

            // The result screen is shown: pass every account of the flow to the navigator's callback
            FlowNavigator navigator = this.navigator;
            AccountHandledCallback callback = new AccountHandledCallback(navigator);
            for (SelectableAccount account : navigator.accounts) {
                AccountActions.execute(account, callback);
            }
        } 
        
        else {
            // If step 1 is not visible, the current step goes back to the one before it.

            BackPressListener firstFragment = (BackPressListener) getSupportFragmentManager()
                    .findFragmentByTag(FlowState.Step.KEA1.tag);
            
            if (firstFragment != null && !firstFragment.isVisible()) {
                boolean setPrev = false;
                FlowState.Step previous = null;
                
                // Walks the enum constants in declaration order, keeping the last constant seen
                // before currentStep; on the next iteration that constant becomes currentStep. For
                // example, if currentStep is the third constant, previous holds the second when
                // the fourth is reached. If currentStep is the last constant, no later iteration
                // runs and the step stays unchanged.
                for (FlowState.Step step : FlowState.Step.values()) {
                    
                    if (setPrev) {
                        this.flowState.currentStep = previous;
                        break;
                    }

                    if (step.equals(this.flowState.currentStep))
                        setPrev = true;
                    else
                        previous = step;

                } 
            } 
        } 
               
        // This runs after either branch, so the usual back handling still follows the flow state
        // update.
        super.onBackPressed();
        
    } 

    /**
     * Forwards only INFO, ERROR and WARN, and only when Log2 reports the priority as loggable;
     * other priorities, such as DEBUG, are dropped. A null throwable selects the overload without
     * it.
     */
    public static void log(int priority, String msg, Throwable t) {
        
        boolean loggable = Log2.isLoggable(priority);
        
        if (loggable) {
            
            switch (priority) {
            case Log.INFO:
                if (t == null) {
                    Log2.info(logTag, msg);
                } 
                else {
                    Log2.info(logTag, msg, t);
                }
                break;

            case Log.ERROR:
                if (t == null) {
                    Log2.error(logTag, msg);
                } 
                else {
                    Log2.error(logTag, msg, t);
                }

                break;

            case Log.WARN:
                if (t == null) {
                    Log2.warn(logTag, msg);
                } 
                else {
                    Log2.warn(logTag, msg, t);
                }

                break;
                
            default:
                break;
            }
        } 
    } 

    /**
     * Uses the window token of the focused view; nothing happens when no view has focus.
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } 
    } 

    /**
     * Writes into the shared flow map, so a repeated key replaces the earlier value.
     */
    public final void putValue(String key, Object value) {
        this.flowState.values.put(key, value);
    } 

    public final HashMap getValues() {
        return this.flowState.values;
    } 
}

package com.jaldavik.mobile.android.handy2handy.onboarding.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * Fragment that informs the user that an account still has to be set up.
 * Its button lets the hosting activity start the call to the contact center.
 */
public class SetUpAccountFragment extends BaseFragment {

    private Button buttonCallKea;
    /**
     * No-op default: without a Callbacks host the button does nothing.
     */
    Callbacks callbacks = new Callbacks() {
        @Override
        public void callKEA() {
        }
    };

    /**
     * Interface that needs to be implemented by the activity, receives callback from inside this fragment.
     */
    public interface Callbacks {
        void callKEA();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_up_account, container, false);

        buttonCallKea = (Button) v.findViewById(R.id.buttonbar_btn1);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        buttonCallKea.setText(R.string.h2h_btn_text_call_kea);
        buttonCallKea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.callKEA();
            }
        });
        // Tracked on every resume, with no visibility check.
        TrackingUtils.track(TrackingScreen.H2_KONTENEINRICHTUNG);
    }
}

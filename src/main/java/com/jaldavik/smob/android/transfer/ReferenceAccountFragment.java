/*
 * Shows one reference account. A serialized ReferenceAccount and an optional display name arrive
 * through the arguments, are read in onCreate and bound to three text views in onViewCreated. With
 * a name, the name becomes the main label and the receiver moves to the secondary line. Without
 * one, the receiver is the main label and the secondary line is blank. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.databinding.ReferenceAccountFragmentBinding;
import com.jaldavik.smob.android.model.ReferenceAccount;

public class ReferenceAccountFragment extends Fragment {

    private static final String ARG_REFERENCE_ACCOUNT = "ARG_REFERENCE_ACCOUNT";
    private static final String ARG_REFERENCE_ACCOUNT_NAME = "ARG_REFERENCE_ACCOUNT_NAME";

    /**
     * Filled from the arguments in onCreate; a null name means the one-argument factory was used.
     */
    ReferenceAccount referenceAccount;
    String referenceAccountName;
    private ReferenceAccountFragmentBinding binding;

    public ReferenceAccountFragment() {
    }

    public static ReferenceAccountFragment newInstance(ReferenceAccount ref) {
        ReferenceAccountFragment fragment = new ReferenceAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REFERENCE_ACCOUNT, ref);
        fragment.setArguments(args);
        return fragment;
    }

    public static ReferenceAccountFragment newInstance(ReferenceAccount ref, String accountName) {
        ReferenceAccountFragment fragment = new ReferenceAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REFERENCE_ACCOUNT, ref);
        // Stored with putSerializable but read with getString, which returns it because the value
        // is a String.
        args.putSerializable(ARG_REFERENCE_ACCOUNT_NAME, accountName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inserts the separator string at index 4, then every fifth index while below the buffer
     * length; the bound is re-read after each insert, so it grows with the buffer. A null IBAN
     * gives an empty string.
     */
    public static String getFormattedIban(String iban) {
        if (iban != null) {
            StringBuffer s = new StringBuffer(iban);
            for (int i = 4; i < s.length(); i += 5) {
                s.insert(i, app.strings.O.a(1658));
            }
            return s.toString();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceAccount = (ReferenceAccount) getArguments().getSerializable(ARG_REFERENCE_ACCOUNT);
        if (getArguments().containsKey(ARG_REFERENCE_ACCOUNT_NAME)) {
            referenceAccountName = getArguments().getString(ARG_REFERENCE_ACCOUNT_NAME);
        } else {
            referenceAccountName = null;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ReferenceAccountFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Secondary line: the receiver only when a name exists, otherwise empty.
        binding.referenceAccountReceiverOrNot.setText(referenceAccountName == null ? "" : referenceAccount.getReceiver());
        binding.referenceAccountAccountnumber.setText(getFormattedIban(referenceAccount.getAccountnumber()));
        // Main line: the name if known, else the receiver.
        binding.referenceAccountReceiverOrAccountname.setText(referenceAccountName == null ? referenceAccount.getReceiver() : referenceAccountName);
    }
}

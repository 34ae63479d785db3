/*
 * Shows the fields of a TAN dialog as a read-only list and asks the user to confirm the
 * transaction. The fields arrive as a serializable TanDialogFields extra or, failing that, from
 * saved state. initView inflates one row per field and wires up the confirm button. Confirming
 * finishes with RESULT_OK and the original intent, while back finishes with RESULT_CANCELED, so
 * the caller decides from the result code whether to proceed.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.utils.NbfListItemPosition;

import app.strings.StringTable;

public class TransferVerificationActivity extends BaseHbciViewModelActivity {

    public static final String TRANSFER_BUTTON_LABEL = "SEND_BUTTON_TITLE";

    private TanDialogFields tanDialogFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transfer_verification_fragment);
        hideHomeButton();
        setTitle(R.string.transaction_verification_title);

        // The enter transition waits until the rows with their transition names exist, and is
        // started again after initView.
        postponeEnterTransition();

        // The intent extra takes precedence over saved state; both use the key written in
        // onSaveInstanceState.
        if (getIntent() != null && getIntent().hasExtra("tan_dialog_fields")) {
            tanDialogFields = (TanDialogFields) getIntent().getSerializableExtra("tan_dialog_fields");
        } else if (savedInstanceState != null && savedInstanceState.containsKey("tan_dialog_fields")) {
            tanDialogFields = (TanDialogFields) savedInstanceState.get("tan_dialog_fields");
        }

        initView();

        startPostponedEnterTransition();
    }

    private void initView() {
        LinearLayout turnover_detail_item_container = (LinearLayout) findViewById(R.id.transfer_verification_item_container);
        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < tanDialogFields.getLength(); i++) {
            // Each row is inflated without being attached, then added explicitly once it is
            // filled.
            View detailItem = inflater.inflate(R.layout.nbf_turnover_verification_item_layout, turnover_detail_item_container, false);
            ElementViewHolder elementViewHolder = new ElementViewHolder(detailItem);

            // NbfListItemPosition picks the background drawable from the row index and the field
            // count.
            elementViewHolder.container.setBackgroundResource(NbfListItemPosition.Companion.fromPosition(i, tanDialogFields.getLength(), true).getDrawable());
            // The value view gets the field's transition name so that a shared-element transition
            // can match it.
            elementViewHolder.text.setTransitionName(tanDialogFields.getTransitionName(i));
            // A fixed substring is removed from the label text before it is shown.
            elementViewHolder.title.setText(getString(tanDialogFields.getLabelId(i)).replace(StringTable.getString(19582), ""));
            elementViewHolder.text.setText(tanDialogFields.getContent(i));
            // The divider is hidden under the last row only; INVISIBLE keeps its space, so row
            // heights stay equal.
            elementViewHolder.border.setVisibility(i == tanDialogFields.getLength() - 1 ? View.INVISIBLE : View.VISIBLE);

            turnover_detail_item_container.addView(detailItem);
        }

        Button verifyTransfer = findViewById(R.id.buttonbar_btn1);
        verifyTransfer.setText(R.string.tan_verification_execute);

        // The incoming intent is returned unchanged as the result data.
        verifyTransfer.setOnClickListener(v -> {
            setResult(RESULT_OK, getIntent());
            finish();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Stores the fields under the key that onCreate reads back when the activity is recreated.
        outState.putSerializable("tan_dialog_fields", tanDialogFields);

        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the outcome as cancelled so the caller does not proceed.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Holds the four views of one inflated row, looked up once per row.
     */
    private static class ElementViewHolder {
        public View border;
        public RelativeLayout container;
        public TextView title;
        public TextView text;

        public ElementViewHolder(View view) {
            border = view.findViewById(R.id.v_border);
            container = view.findViewById(R.id.rl_turnover_container);
            title = view.findViewById(R.id.turnover_detail_item_key);
            text = view.findViewById(R.id.turnover_detail_item_value);
        }
    }
}

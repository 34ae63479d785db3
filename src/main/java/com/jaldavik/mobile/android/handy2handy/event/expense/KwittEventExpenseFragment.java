/*
 * Edits one expense of an event: its description, its total amount, the creditor picked from a
 * spinner, and one row per member showing that member's share. Data comes from the activity-scoped
 * expense view model. Its member-list LiveData rebuilds the rows and the creditor adapter, its
 * update-member LiveData rebinds single rows by index, and its amount LiveData refills the total
 * field. User input goes back when a field loses focus: the parsed amount is written to the view
 * model and updateAmounts recomputes the shares. A read-only flag, set in onViewCreated, disables
 * inputs and hides the save and clear controls.
 */
package com.jaldavik.mobile.android.handy2handy.event.expense;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventActivity;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventViewModel;
import com.jaldavik.mobile.android.handy2handy.model.Amount;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.view.KwittSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the content resolver and loader provider that LocalContactDataProvider needs to
 * load member photos.
 */
public class KwittEventExpenseFragment extends BaseFragment implements LocalContactDataProvider.ContentResolverAndLoaderProvider {

    public static final String TAG = LogUtils.getLogTag(KwittEventExpenseFragment.class);

    private KwittEventExpenseViewModel expenseViewModel;

    /**
     * Built in onCreateView, so each new view hierarchy gets its own loader.
     */
    private ImageLoader imageLoader = null;

    /**
     * Share of memory passed to addImageCache for the photo memory cache.
     */
    public static final float MEM_CACHE_SIZE_PERCENT = 0.1f;

    private EditText expenseDescription;
    private EditText expenseAmount;
    private KwittSpinner eventPositionCreditor;
    private ArrayAdapter<H2HContact> creditorAdapter;

    private LinearLayout memberList;
    /**
     * Parallel to members: the holder at index i shows members.get(i). Both lists are cleared and
     * refilled together in updateExpenseMembers, and onBindViewHolder indexes both by the same
     * position.
     */
    private final List<ExpenseMemberDetailViewHolder> viewHolderList = new ArrayList<>();
    private final List<KwittEventExpenseMemberDetail> members = new ArrayList<>();

    public static final int MAX_DESCRIPTION_LENGTH = 40;
    private static final float DISABLED_ALPHA = 0.3f;

    /**
     * Read by the setup methods, so it must be assigned before they run in onViewCreated.
     */
    private boolean readOnly = false;
    /**
     * Last input that gained focus. resetFocus clears its focus, hides the keyboard and forgets
     * it.
     */
    private View focusedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageLoader = createImageLoader();
        View view = inflater.inflate(R.layout.fragment_event_expense_create, container, false);
        ScrollView scrollView = view.findViewById(R.id.event_expense_create_scroll_view);
        // A finger lift is consumed and turned into a click. A move hides the keyboard and returns
        // false, so the scroll view still scrolls.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                resetFocus();
            }
            return false;
        });
        return view;
    }

    /**
     * Does nothing when no input has been recorded as focused.
     */
    private void resetFocus() {
        if (focusedView != null) {
            focusedView.clearFocus();
            UIBaseUtils.hideKeyboard(focusedView, getContext());
            focusedView = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity the activity-scoped view models can't be fetched, so setup is
        // skipped and the view fields stay null.
        if (getActivity() == null) {
            return;
        }

        // Both view models are scoped to the activity, so they outlive this fragment's view and
        // are shared with the activity.
        KwittEventViewModel kwittEventViewModel = new ViewModelProvider(getActivity()).get(KwittEventViewModel.class);
        expenseViewModel = new ViewModelProvider(getActivity()).get(KwittEventExpenseViewModel.class);

        // The expense is read-only if the view model says so or if the member list does not
        // contain the current user.
        readOnly = expenseViewModel.isReadOnly() || !kwittEventViewModel.isMemberListContainingMe();

        expenseDescription = view.findViewById(R.id.tie_h2h_edit_event_position_create_description);
        expenseAmount = view.findViewById(R.id.tie_h2h_edit_event_position_create_amount);
        eventPositionCreditor = view.findViewById(R.id.event_position_creditor);
        CheckBox switchAbsoluteValue = view.findViewById(R.id.members_absolute_values);
        TextView infoText = view.findViewById(R.id.h2h_edit_expense_detail_info);

        // Each present name adds one line with a trailing newline. If neither is set, the info
        // text is empty.
        String createdBy = expenseViewModel.getCreatedBy();
        String modifiedBy = expenseViewModel.getModifiedBy();
        String infoTextStr = "";
        if (createdBy != null) {
            infoTextStr += getString(R.string.kwitt_event_expense_createdby, createdBy)
                    + "\n";
        }
        if (modifiedBy != null) {
            infoTextStr += getString(R.string.kwitt_event_expense_modifiedby, modifiedBy)
                    + "\n";
        }
        infoText.setText(infoTextStr);

        // Created empty here and filled with member contacts in updateExpenseMembers.
        creditorAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1);

        // memberList must be found before the member observer can rebuild rows into it.
        setupMemberList(view);
        setupErrorHandling(expenseViewModel);
        setupSaveButton(view, kwittEventViewModel);
        setupClearTotal(view, expenseViewModel);
        setupExpenseDescription(expenseViewModel);
        setupExpenseAmount();

        expenseViewModel.getExpenseMembers().observe(getViewLifecycleOwner(), this::updateExpenseMembers);

        // Each emitted index is rebound on its own. onBindViewHolder ignores indexes past the
        // current member count.
        expenseViewModel.getUpdateMember().observe(getViewLifecycleOwner(), updatePositions -> {
            for (Integer index : updatePositions) {
                onBindViewHolder(index);
            }
        });

        setupCreditorSpinner(expenseViewModel, eventPositionCreditor);

        // Registered before setChecked below, so restoring the absolute state fires this listener,
        // which writes the same share type back.
        switchAbsoluteValue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            resetFocus();
            if (isChecked)
                expenseViewModel.setShareType(KwittEventExpense.ShareType.absolute);
            else
                expenseViewModel.setShareType(KwittEventExpense.ShareType.parts);
        });

        // Any value other than absolute, including null, leaves the checkbox unchecked.
        KwittEventExpense.ShareType shareType = expenseViewModel.getShareType().getValue();
        boolean enable = shareType == KwittEventExpense.ShareType.absolute;

        switchAbsoluteValue.setChecked(enable);

        // Resets every member currently held to FIXED without rebinding their rows.
        setInputState(KwittEventExpenseInputState.FIXED);

        // toStringForEditText gets true here, while the member rows pass false.
        expenseViewModel.getExpenseAmount().observe(getViewLifecycleOwner(), amount -> expenseAmount.setText(amount.toStringForEditText(true)));

        switchAbsoluteValue.setEnabled(!readOnly);
        eventPositionCreditor.setEnabled(!readOnly);

        // When event data changes and the edited expense is no longer in the event's expense list,
        // for example after a delete, the screen returns to the expense list. A null expense never
        // triggers this.
        kwittEventViewModel.getDataChangedLiveData().observe(getViewLifecycleOwner(), aVoid -> {
            KwittEventExpense expense = expenseViewModel.getKwittEventExpense();
            if (expense != null && !kwittEventViewModel.getKwittEvent().getExpenses().contains(expense)) {
                kwittEventViewModel.switchToStage(KwittEventViewModel.Stage.EXPENSES_LIST);
            }
        });

    }

    public void setInputState(KwittEventExpenseInputState state) {
        for (KwittEventExpenseMemberDetail member : members) {
            member.setInputState(state);
        }
    }

    /**
     * Fills the row at position from members.get(position) and re-attaches its listeners. It is
     * safe to call repeatedly for the same row.
     */
    public void onBindViewHolder(int position) {
        if (position >= members.size()) {
            return;
        }
        KwittEventExpenseMemberDetail detail = members.get(position);
        ExpenseMemberDetailViewHolder holder = viewHolderList.get(position);

        // The same text goes to both fields. Only one of them stays visible, chosen at the end of
        // this method.
        final String amount = detail.getAmount().toStringForEditText(false);
        holder.input.setText(amount);
        holder.inputReadOnly.setText(amount);

        // Removing the old watcher keeps repeated binds from stacking watchers on the same field.
        if (holder.watcher != null)
            holder.input.removeTextChangedListener(holder.watcher);

        // The watcher writes its reformatted text back and puts the cursor at the end. An empty
        // field is read as the base amount string.
        holder.watcher = new AmountUtils.AmountTextWatcher(new AmountUtils.AmountTextWatcherCallback() {
            @Override
            public void afterAmountChanged(String result, String currency) {
                holder.input.setText(result);
                moveCursorToEndOfAmountNoCurrency(holder.input);
            }

            @Override
            public String getAmountString() {
                return getCurrentOrBaseValueFromEditText(holder.input);
            }
        });

        holder.input.addTextChangedListener(holder.watcher);
        // On focus loss, valid text that differs from the stored amount is saved with isModified
        // true. This pins the member to FIXED before updateAmounts recomputes the others. Invalid
        // or unchanged text changes nothing. On focus gain, the field is recorded for resetFocus.
        holder.input.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String strValue = getCurrentOrBaseValueFromEditText(holder.input);
                if (AmountUtils.validAmount(strValue)) {
                    long lValue = AmountUtils.stringToAmount(strValue);
                    Amount amountNew = Amount.createEurAmount(lValue);
                    if (!detail.getAmount().equals(amountNew)) {
                        holder.input.setText(amountNew.toStringForEditText(false));
                        detail.setAmount(amountNew, true);
                        expenseViewModel.updateAmounts();
                    }
                }
            } else {
                focusedView = v;
            }
        });

        // Each accessibility event the field sends also moves the cursor to the end of its text.
        holder.input.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                moveCursorToEndOfAmountNoCurrency(holder.input);
            }
        });

        H2HContact contact = detail.getContact();
        // The isContactMe result changes the placeholder character's size and text.
        boolean isMe = GiroPayManagerImpl.getInstance().isContactMe(contact);
        holder.username.setText(contact.getDisplayName());

        holder.placeholderChar.setTextSize(TypedValue.COMPLEX_UNIT_SP, PlaceholderGenerator
                .getCharNameSize(isMe));
        holder.placeholderChar.setText(PlaceholderGenerator
                .getCharFromName(contact.getDisplayName(), isMe, getString(R.string.h2h_group_me)));
        holder.placeholderColor.setBackgroundResource(PlaceholderGenerator
                .generateConstantColor(contact, isMe));
        // position is captured at bind time, so the toggle refers to the index this row had when
        // bound.
        holder.contactIconGroup.setOnClickListener(v -> {
            if (!readOnly) {
                expenseViewModel.toggleActiveMember(detail, position);
            }
        });

        // Inactive rows hide the check mark and are dimmed to DISABLED_ALPHA.
        if (detail.getActive()) {
            holder.checkedImage.setVisibility(View.VISIBLE);
            holder.clickContainer.setAlpha(1.0f);
            holder.contactIconGroup.setAlpha(1.0f);
        } else {
            holder.checkedImage.setVisibility(View.GONE);
            holder.clickContainer.setAlpha(DISABLED_ALPHA);
            holder.contactIconGroup.setAlpha(DISABLED_ALPHA);
        }

        imageLoader.loadImage(contact, holder.image);

        // Active DYNAMIC amounts are bold in the dynamic colour, active FIXED amounts are plain in
        // the fixed colour, and inactive amounts are plain in the dynamic colour.
        if (detail.getActive()) {
            if (detail.getInputState() == KwittEventExpenseInputState.DYNAMIC) {
                setTypefaceAndColor(holder.input, Typeface.DEFAULT_BOLD, R.color.create_expense_dynamic);
                setTypefaceAndColor(holder.inputReadOnly, Typeface.DEFAULT_BOLD, R.color.create_expense_dynamic);
            } else {
                setTypefaceAndColor(holder.input, Typeface.DEFAULT, R.color.create_expense_fixed);
                setTypefaceAndColor(holder.inputReadOnly, Typeface.DEFAULT, R.color.create_expense_fixed);
            }
        } else {
            setTypefaceAndColor(holder.input, Typeface.DEFAULT, R.color.create_expense_dynamic);
            setTypefaceAndColor(holder.inputReadOnly, Typeface.DEFAULT, R.color.create_expense_dynamic);
        }

        if (!detail.getActive()) {
            // For inactive members this overwrites the amount already put in the read-only field.
            holder.inputReadOnly.setText(app.strings.O.a(1581));
        }

        KwittEventExpense.ShareType shareType = expenseViewModel.getShareType().getValue();
        // The editable field shows only when the fragment is not read-only, the member is active
        // and the share type is not parts. For example, an active member with absolute shares gets
        // the editable field, and a parts share gets the read-only text.
        if (readOnly || !detail.getActive() || shareType == KwittEventExpense.ShareType.parts) {
            changeVisibility(holder.input, View.GONE);
            changeVisibility(holder.inputReadOnly, View.VISIBLE);
        } else {
            changeVisibility(holder.input, View.VISIBLE);
            changeVisibility(holder.inputReadOnly, View.GONE);
        }
    }

    /**
     * Sets visibility only when it actually changes.
     */
    private void changeVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private void setTypefaceAndColor(TextView textView, Typeface typeface, int colorId) {
        textView.setTypeface(typeface);
        // Needs the fragment to be attached, since the colour is resolved through getContext.
        textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    private void setupCreditorSpinner(KwittEventExpenseViewModel viewModel, KwittSpinner spinner) {
        spinner.setAdapter(creditorAdapter);
        // Opening the spinner drops focus and first commits any total still being typed.
        spinner.setOnOpenCallback(() -> {
            resetFocus();
            updateExpenseAmount();
        });
        // Each selection is written straight to the view model as the expense creditor.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position,
                                       long id) {
                H2HContact creditor = creditorAdapter.getItem(position);
                viewModel.setExpenseCreditor(creditor);
                resetFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                viewModel.setExpenseCreditor(creditorAdapter.getItem(0));
                resetFocus();
            }
        });
        spinner.setSelection(0);
    }

    /**
     * Moves focus to the field the error names and shows a message there. The value is then reset
     * to noError, so the already shown error is not shown again later.
     */
    private void setupErrorHandling(KwittEventExpenseViewModel viewModel) {
        viewModel.getCreateExpenseError().observe(getViewLifecycleOwner(), error -> {
            if (error == null) {
                return;
            }
            // noError matches no case here and only skips the reset below.
            switch (error) {
                case amount:
                    expenseAmount.requestFocus();
                    expenseAmount.setError(getString(R.string.h2h_event_create_expense_no_amount_error));
                    break;
                case description:
                    expenseDescription.requestFocus();
                    expenseDescription.setError(getString(R.string.h2h_event_create_expense_no_description_error));
                    break;
            }
            if (!error.equals(KwittEventExpenseViewModel.CreateExpenseError.noError)) {
                viewModel.getCreateExpenseError().setValue(KwittEventExpenseViewModel.CreateExpenseError.noError);
            }
        });
    }

    private void setupMemberList(View view) {
        memberList = view.findViewById(R.id.position_member_list);
        // Clears any rows the layout inflated before the member observer fills the list.
        memberList.removeAllViews();
    }

    private void setupSaveButton(View view, KwittEventViewModel viewModel) {
        Button saveExpenseButton = view.findViewById(R.id.save_expense);
        // The total is committed first, because an edit whose focus was never lost would otherwise
        // be left out. The host must be a KwittEventActivity, or the cast throws.
        saveExpenseButton.setOnClickListener(v -> {
            resetFocus();
            KwittEventActivity activity = (KwittEventActivity) getActivity();
            if (activity != null) {
                updateExpenseAmount();
                activity.handleFabClicked(viewModel, saveExpenseButton);
            }
        });
        saveExpenseButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
    }

    private void setupExpenseAmount() {
        // The total is committed only on focus loss, not on every keystroke.
        expenseAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                updateExpenseAmount();
            } else {
                focusedView = v;
            }
        });

        expenseAmount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                moveCursorToEndOfAmountNoCurrency(expenseAmount);
            }
        });
        // Same reformatting as the member rows: the watcher writes the formatted text back and
        // moves the cursor to the end.
        expenseAmount.addTextChangedListener(new AmountUtils.AmountTextWatcher(new AmountUtils.AmountTextWatcherCallback() {
            @Override
            public void afterAmountChanged(String result, String currency) {
                expenseAmount.setText(result);
                moveCursorToEndOfAmountNoCurrency(expenseAmount);
            }

            @Override
            public String getAmountString() {
                return getCurrentOrBaseValueFromEditText(expenseAmount);
            }
        }));

        expenseAmount.setEnabled(!readOnly);
    }

    /**
     * Places the cursor after the last character of the whole text.
     */
    private void moveCursorToEndOfAmountNoCurrency(EditText inputText) {
        inputText.setSelection(inputText.getText().length());
    }

    /**
     * A null or blank field yields the base amount string instead, so "  " is read as the base
     * value.
     */
    private String getCurrentOrBaseValueFromEditText(EditText editText) {
        if (editText == null || editText.getText().toString().trim().isEmpty()) {
            return getString(R.string.h2h_amount_base);
        }
        return editText.getText().toString();
    }

    /**
     * Caps the description at MAX_DESCRIPTION_LENGTH characters. Unlike the amounts, every change
     * is pushed to the view model at once.
     */
    private void setupExpenseDescription(KwittEventExpenseViewModel viewModel) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH);
        expenseDescription.setFilters(FilterArray);

        expenseDescription.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setExpenseDescription(expenseDescription.getText().toString());
            }
        });
        expenseDescription.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusedView = v;
            }
        });
        expenseDescription.setEnabled(!readOnly);
    }

    private void setupClearTotal(View view, KwittEventExpenseViewModel viewModel) {
        // In read-only mode the button is hidden and the state observer is never registered, so
        // the total keeps the styling from its layout.
        View clearButton = view.findViewById(R.id.btn_clear_total);
        if (readOnly) {
            clearButton.setVisibility(View.GONE);
        } else {
            // Resets the total to zero with isModified false and marks it DYNAMIC before shares
            // are recomputed.
            clearButton.setOnClickListener(v -> {
                expenseAmount.setText(getString(R.string.h2h_amount_base));
                viewModel.setExpenseAmount(Amount.createEurAmount(0), false);
                viewModel.setTotalInputState(KwittEventExpenseInputState.DYNAMIC);
                viewModel.updateAmounts();
            });

            viewModel.getTotalInputState().observe(getViewLifecycleOwner(), state -> {
                // While the total is DYNAMIC it is bold in the dynamic colour and the clear button
                // is dimmed.
                if (state == KwittEventExpenseInputState.DYNAMIC) {
                    setTypefaceAndColor(expenseAmount, Typeface.DEFAULT_BOLD, R.color.create_expense_dynamic);
                    clearButton.setAlpha(0.4f);
                } else {
                    setTypefaceAndColor(expenseAmount, Typeface.DEFAULT, R.color.create_expense_fixed);
                    clearButton.setAlpha(1f);
                }
            });
        }
    }

    /**
     * Text that AmountUtils rejects is ignored. A valid total is saved as modified and the shares
     * are recomputed.
     */
    private void updateExpenseAmount() {
        String strValue = expenseAmount.getText().toString();
        if (AmountUtils.validAmount(strValue)) {
            long lValue = AmountUtils.stringToAmount(strValue);
            Amount amount = Amount.createEurAmount(lValue);
            expenseViewModel.setExpenseAmount(amount, true);
            expenseViewModel.updateAmounts();
        }
    }

    /**
     * Rebuilds the rows and the creditor list from the emitted members. Rows are only inflated
     * here; their content is filled when onBindViewHolder runs for their index.
     */
    private void updateExpenseMembers(List<KwittEventExpenseMemberDetail> expenseMembers) {
        members.clear();
        memberList.removeAllViews();
        viewHolderList.clear();
        members.addAll(expenseMembers);

        int index = 0;
        // Selects the creditor's position among the members. With three members and the creditor
        // second, index stops at 1. With no match, index ends at 3 and the check below selects 0.
        for (KwittEventExpenseMemberDetail detail : members) {
            if (expenseViewModel.getExpenseCreditor().equals(detail.getContact())) {
                eventPositionCreditor.setSelection(index);
                break;
            }
            index++;
        }

        // creditor not among the members: select the first entry
        if (index == members.size()) {
            eventPositionCreditor.setSelection(0);
        }

        List<H2HContact> contacts = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (KwittEventExpenseMemberDetail detail : members) {
            View itemView = inflater.inflate(R.layout.create_expense_detailed_amount_list_item, memberList, false);
            ExpenseMemberDetailViewHolder holder = new ExpenseMemberDetailViewHolder(itemView);
            viewHolderList.add(holder);
            memberList.addView(itemView);
            contacts.add(detail.getContact());
        }
        // The contacts keep member order, so spinner position i is the contact of members.get(i).
        creditorAdapter.clear();
        creditorAdapter.addAll(contacts);
        creditorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null || getView() == null) {
            return;
        }

        // The description is restored from the view model on every resume, which also fires its
        // watcher with the same text.
        expenseDescription.setText(expenseViewModel.getExpenseDescription());

        setHasOptionsMenu(expenseViewModel.hasOptionsMenu());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first, so only this fragment's items show.
        menu.clear();
        inflater.inflate(R.menu.expenses_list_item_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Every item is enabled exactly when the activity's user-interface-locked value is
            // false.
            KwittEventViewModel viewModel = new ViewModelProvider(getActivity()).get(KwittEventViewModel.class);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Boolean enabled = !viewModel.getUserInterfaceLocked().getValue();
                item.setEnabled(enabled);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete only runs after the user confirms. Once the expense leaves the event, the
        // data-changed observer returns to the expense list.
        if (item.getItemId() == R.id.delete_expense) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.h2h_delete_kwitt_event_expense_confirmation_title)
                    .setMessage(R.string.h2h_delete_kwitt_event_expense_confirmation_message)
                    .setPositiveButton(R.string.delete_expense, (dialog, which) -> {
                        dialog.dismiss();
                        KwittEventViewModel viewModel = new ViewModelProvider(getActivity()).get(KwittEventViewModel.class);
                        viewModel.deleteExpense(viewModel.getKwittEvent(), expenseViewModel.getKwittEventExpense(), getContext());
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * processBitmap casts its data to H2HContact, so loadImage must only be given contacts, as
     * onBindViewHolder does.
     */
    private ImageLoader createImageLoader() {
        LocalContactDataProvider contactDataProvider = new LocalContactDataProvider(this);
        ImageLoader imageLoader = new ImageLoader(getActivity()) {
            @Override
            protected Bitmap processBitmap(Object data) {
                H2HContact contact = (H2HContact) data;
                return contactDataProvider.loadPhoto(contact, getImageSize());
            }
        };
        // The cache is registered on the activity's fragment manager.
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), MEM_CACHE_SIZE_PERCENT);
        return imageLoader;
    }

    /**
     * Delegates to the activity, so it is valid only while the fragment is attached.
     */
    @Override
    public ContentResolver getContentResolver() {
        return getActivity().getContentResolver();
    }

    @Override
    public LoaderManager getSupportLoaderManager() {
        return getActivity().getSupportLoaderManager();
    }
}

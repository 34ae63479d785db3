/*
 * Shows a dialog listing bank accounts as rows of a title and up to two text lines. The static
 * factory turns each list element into a CustomTextLineItem and stores the list as Gson JSON in
 * the arguments Bundle. onCreate parses that JSON back, and buildDialog hands the list to a
 * CustomTextLineArrayAdapter. Items and title are written to the arguments only when both are
 * non-null.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.base.utils.Pair;
import com.jaldavik.smob.android.accountassistant.BankAccountStatus;
import com.jaldavik.smob.android.accountassistant.DefaultAccountStatusDbAdapter;

import java.util.List;

import app.strings.StringTable;

public class CustomTextItemDialogFragment extends BaseDialogFragment {

    private static final String ARG_ITEMS = "ARG_ITEMS";
    private static final String ARG_DIALOG_TITLE = "ARG_DIALOG_TITLE";

    private CustomTextLineItem.CustomTextLineItemList dialogItems;
    private String dialogTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        final String itemsJson = args.getString(ARG_ITEMS);
        // Reverses the toJson in createInstance; when createInstance stored no items, ARG_ITEMS is
        // absent and Gson returns null for a null JSON string.
        dialogItems = (new Gson()).fromJson(itemsJson, CustomTextLineItem.CustomTextLineItemList.class);
        dialogTitle = args.getString(ARG_DIALOG_TITLE);
    }

    @Override
    protected AlertDialog.Builder buildDialog() {
        AlertDialog.Builder ab = super.buildDialog();

            ab.setTitle(dialogTitle);

            final CustomTextLineArrayAdapter adapter = new CustomTextLineArrayAdapter(SFApplication.getContext());
            // No item click listener is registered; the adapter only displays the rows.
            ab.setAdapter(adapter, null);

            // set adapter data
            adapter.setItems(dialogItems);
            // setItems only swaps the list reference, so the adapter is told explicitly that its
            // data changed.
            adapter.notifyDataSetChanged();

        return ab;
    }

    public static CustomTextItemDialogFragment createTwoButtonDialog(int requestId, String title,
                    List items,
                    String buttonTextPositive,
                    String buttonTextNegative) {

        // No neutral button, and false is passed for cancelable.
        return createInstance(requestId, title, buttonTextPositive, buttonTextNegative, null, items, false);
    }

    private static CustomTextItemDialogFragment createInstance(int requestId, String title, String buttonTextPositive,
                    String buttonTextNegative, String buttonTextNeutral, List items, boolean cancelable) {
        CustomTextItemDialogFragment cdf = new CustomTextItemDialogFragment();
        // The fourth argument to the base class's getArgs is passed as null here.
        Bundle args = getArgs(requestId, title, null, buttonTextPositive, buttonTextNegative, buttonTextNeutral,
                        cancelable);

        // Title and items are stored together or not at all; if either is null, neither ARG_ITEMS
        // nor ARG_DIALOG_TITLE is set.
        if (items != null && title != null) {
            final CustomTextLineItem.CustomTextLineItemList itemList = new CustomTextLineItem.CustomTextLineItemList();
            for (int ii = 0; ii < items.size(); ii++) {
                // items is a raw List, so each element goes to the Object overload, which picks a
                // converter by runtime type.
                itemList.add(createCustomTextLineItem(items.get(ii)));
            }
            args.putString(ARG_ITEMS, (new Gson()).toJson(itemList));

            args.putString("ARG_BUTTON_POSITIVE_TEXT", buttonTextPositive);
            args.putString(ARG_DIALOG_TITLE, title);
        }

        cdf.setArguments(args);
        return cdf;
    }

    private static CustomTextLineItem createCustomTextLineItem(BankAccountStatus value) {
        String title = value.getAccountName();
        // When the IBAN equals this StringTable entry, the masked account number is shown instead
        // of the formatted IBAN.
        String upperLine = (StringTable.get(16909).equals(value.getIban()))
                            ? UIBaseUtils.maskAccountNumber(value.getAccountNumber())
                            : IbanFormatter.format(value.getIban());
        String lowerLine = value.getAccountOwner();
        return new CustomTextLineItem(title, upperLine, lowerLine);
    }

    private static CustomTextLineItem createCustomTextLineItem(Pair<String, BankAccountStatus> value) {
        final String oldName = value.first;
        final BankAccountStatus accountData = value.second;

        final String title;
        // For a renamed account, the title is the update string built from the old name (the
        // Pair's first) and the new account name.
        if (accountData.getAccountStatus()== DefaultAccountStatusDbAdapter.AccountStatus.NAME_UPDATED) {
            title = SFApplication.getContext().getString(R.string.account_assistant_updated_name_infotext, oldName, accountData.getAccountName());
        } else {
            title = accountData.getAccountName();
        }
        // Unlike the BankAccountStatus overload, this one falls back to the masked account number
        // when the IBAN is null or empty.
        final String upperLine = (accountData.getIban()==null || accountData.getIban().isEmpty())
                ? UIBaseUtils.maskAccountNumber(accountData.getAccountNumber())
                : IbanFormatter.format(accountData.getIban());

        final String lowerLine;
        // An owner change reuses the same update string resource, with the old name and the new
        // owner.
        if (accountData.getAccountStatus()== DefaultAccountStatusDbAdapter.AccountStatus.OWNER_UPDATED) {
            lowerLine = SFApplication.getContext().getString(R.string.account_assistant_updated_name_infotext, oldName, accountData.getAccountOwner());
        } else {
            lowerLine = accountData.getAccountOwner();
        }

        return new CustomTextLineItem(title, upperLine, lowerLine);

    }

    private static CustomTextLineItem createCustomTextLineItem(Object value) {
        // Pair is checked first, and its type arguments are not checked at runtime.
        if (value instanceof Pair) {
            return createCustomTextLineItem((Pair<String, BankAccountStatus>) value);
        } else if (value instanceof BankAccountStatus) {
            return createCustomTextLineItem((BankAccountStatus) value);
        }
        // Any other element becomes a row of three empty strings, which the adapter shows with
        // both text lines hidden.
        return new CustomTextLineItem("", "", "");
    }

}

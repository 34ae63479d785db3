/*
 * Turns one transaction into an ordered list of titled groups of title/detail rows for a details
 * view. buildTurnoverDetails checks the transaction's runtime type and hands it to the giro,
 * building-savings or credit-card builder; any other type, including null, yields an empty list.
 * Labels come from the context's string resources. For giro entries the type row comes from
 * HbciStringResourcesProvider, and the stored mRzId plus feature flags from BankingApplication
 * decide which text and which optional rows appear. Row details may be null when a value does not
 * apply.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;

import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.categorization.CategoryManager;
import com.jaldavik.smob.android.categorization.core.ICategorizable;
import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.BausparUmsatz;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.KKUmsatz;
import com.jaldavik.smob.android.model.Umsatz;

import java.util.ArrayList;

import app.strings.StringTable;

public class HbciTurnoverDetailsContentFactory {

    @SuppressWarnings("FieldCanBeLocal")
    private Context context;

    private HbciStringResourcesProvider mStringResourcesProvider;

    /**
     * Read only in the giro builder, where the value 8 is one of the two conditions for showing
     * the CAMT text.
     */
    private int mRzId;

    public HbciTurnoverDetailsContentFactory(Context context, int radioGroupId) {

        this.context = context;
        // Created once from the same context and reused for the type and CAMT texts of every giro
        // transaction.
        mStringResourcesProvider = new HbciStringResourcesProvider(this.context);
        mRzId = radioGroupId;
    }

    public ArrayList<SharedDetailGroup> buildTurnoverDetails(Umsatz umsatz) {

        // Returned unchanged when no type check matches, so callers get an empty list rather than
        // null.
        ArrayList<SharedDetailGroup> stuffToKnow = new ArrayList<>();

        if (umsatz instanceof GiroUmsatz) {
            GiroUmsatz giroUmsatz = (GiroUmsatz) umsatz;
            stuffToKnow = buildGiroTurnoverDetails(giroUmsatz);
        } else if (umsatz instanceof BausparUmsatz) {
            BausparUmsatz bausparUmsatz = (BausparUmsatz) umsatz;
            stuffToKnow = buildSavingAndLoanTurnoverDetails(bausparUmsatz);
        } else if (umsatz instanceof KKUmsatz) {
            KKUmsatz kkUmsatz = (KKUmsatz) umsatz;
            stuffToKnow = buildCreditCardTurnoverDetails(kkUmsatz);
        }
        return stuffToKnow;
    }

    /**
     * Creates transactionDetailInformation for a saving and loan agreement transaction.
     *
     * @param umsatz the SavingAndLoanTransaction for which the transactionDetailInformation will be generated.
     * @return a list containing all the transactionInformation of the given transaction
     */
    private ArrayList<SharedDetailGroup> buildSavingAndLoanTurnoverDetails(BausparUmsatz umsatz) {
        ArrayList<SharedDetailGroup> detailsGroupList = new ArrayList<>();

        // details
        SharedDetailGroup detailGroup = new SharedDetailGroup();
        detailGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_details);

        SharedDetailItem detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_datum);
        detail.itemDetail = umsatz.getBuchungsDatum();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_valuta);
        detail.itemDetail = umsatz.getValutaDateString();
        detailGroup.groupItems.add(detail);

        // The group is added before its last row; because the list holds the reference, the type
        // row added next still appears in this group.
        detailsGroupList.add(detailGroup);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_art);
        // Phase 1 picks the sparumsatz text, 3 darlehensumsatz and 2 kreditumsatz. Any other
        // phase, such as 0, leaves the detail as an empty string.
        detail.itemDetail = umsatz.getPhase() == 1 ? context.getResources().getString(R.string.sparumsatz) : umsatz.getPhase() == 3 ? context.getResources().getString(R.string.darlehensumsatz) : umsatz.getPhase() == 2 ? context.getResources().getString(R.string.kreditumsatz) : "";
        detailGroup.groupItems.add(detail);

        // booking text
        detailGroup = new SharedDetailGroup();
        detailGroup.groupTitle = context.getResources().getString(R.string.buchungstext);

        // No item title is set, so this row shows only the booking text under the group title.
        detail = new SharedDetailItem();
        detail.itemDetail = umsatz.getBookingText();

        detailGroup.groupItems.add(detail);
        detailsGroupList.add(detailGroup);

        return detailsGroupList;
    }


    /**
     * Creates transactionDetailInformation for credit card transaction.
     *
     * @param umsatz the KKUmsatz for which the transaction details will be generated.
     * @return a list containing all the transactionInformation of the given transaction
     */
    private ArrayList<SharedDetailGroup> buildCreditCardTurnoverDetails(KKUmsatz umsatz) {
        ArrayList<SharedDetailGroup> detailsGroupList = new ArrayList<>();
        boolean foreignCurrency;

        // details
        SharedDetailGroup detailGroup = new SharedDetailGroup();
        detailGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_details);

        SharedDetailItem detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_datum);
        detail.itemDetail = umsatz.getBuchungsDatum();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_kk_details_belegdatum);
        detail.itemDetail = umsatz.getVoucherDateAsString();
        detailGroup.groupItems.add(detail);

        detailsGroupList.add(detailGroup);

        // purpose
        detailGroup = new SharedDetailGroup();
        detailGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_additional);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_kk_details_txbeschreibung);
        detail.itemDetail = umsatz.getPurposeForView();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();

        detail.itemTitle = context.getResources().getString(R.string.umsatz_kk_details_originalbetrag);

        // False when both currencies are equal and non-null, or both are null; true otherwise.
        // Example: EUR vs EUR gives false, EUR vs USD gives true, and EUR vs null also gives true.
        foreignCurrency = (umsatz.getAmountCurrency() != null && umsatz.getAmountCurrency().equals(umsatz.getOriginalAmountCurrency())
                || (umsatz.getAmountCurrency() == null && umsatz.getOriginalAmountCurrency() == null)) ? false : true;


        // Example with a foreign currency: the original amount, a string-table separator, then the
        // symbol looked up for the original ISO code. Without a foreign currency the detail is
        // null.
        detail.itemDetail = foreignCurrency ? (umsatz.getOriginalBetrag() + StringTable.get(18257) + MessageUtils.getCurrencyCharForISOCode(umsatz.getOriginalAmountCurrency())) : null;
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_kk_details_abgerechnet);
        // Shows the dialog yes/no labels depending on whether the transaction is booked.
        detail.itemDetail = umsatz.getBooked() ? context.getResources().getString(R.string.dialog_button_text_ja) : context.getResources().getString(R.string.dialog_button_text_nein);
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_kk_details_umrechnungskurs);
        // Like the original-amount row, this row is always added, but its detail is the exchange
        // rate only for a foreign currency.
        detail.itemDetail = foreignCurrency ? (umsatz.getExchangeRate()) : null;
        detailGroup.groupItems.add(detail);

        detailsGroupList.add(detailGroup);


        return detailsGroupList;
    }

    /**
     * Creates transactionDetailInformation for giro transaction.
     *
     * @param umsatz the GiroUmsatz for which the transactionDetailInformation will be generated.
     * @return a list containing all the transactionInformation of the given transaction
     */
    private ArrayList<SharedDetailGroup> buildGiroTurnoverDetails(GiroUmsatz umsatz) {
        ArrayList<SharedDetailGroup> detailsGroupList = new ArrayList<>();

        // details
        SharedDetailGroup detailGroup = new SharedDetailGroup();
        detailGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_details);

        SharedDetailItem detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_datum);
        detail.itemDetail = umsatz.getBuchungsDatum();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_valuta);
        detail.itemDetail = umsatz.getValuta();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatzart);
        // CAMT text is used only when the feature manager prefers it and mRzId is 8; otherwise
        // this stays null.
        String camtAdditionalInformation = (BankingApplication.getInstance().getFeatureManager().isCamtAdditionalInformationPrefered() && mRzId == 8) ? mStringResourcesProvider.getLocalizedCamtAddInformation(umsatz.getCamtAddInformation()) : null;
        // Falls back to the GVC text for the text key when the CAMT text is null or blank.
        // Example: "  " trims to "", so the GVC text is shown.
        detail.itemDetail = ((null == camtAdditionalInformation) || ("".equals(camtAdditionalInformation.trim()))) ? mStringResourcesProvider.getGVCStringResource(umsatz.getTextKey()) : camtAdditionalInformation;
        detailGroup.groupItems.add(detail);

        // Added early, like the savings builder: the name, purpose, account, bank code and
        // category rows below still land in this first group.
        detailsGroupList.add(detailGroup);

        // The name row appears only when the payee is not divergent; the divergent payee is listed
        // in the additional-information group instead.
        if (umsatz.isPayeeDivergent() == false) {
            detail = new SharedDetailItem();
            detail.itemTitle = context.getResources().getString(R.string.name_hint);
            detail.itemDetail = umsatz.getNameToShow();
            detailGroup.groupItems.add(detail);
        }

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.umsatz_details_vwz);
        // Collapses runs of two or more spaces into one, then trims. Example: "A  B   C " becomes
        // "A B C".
        detail.itemDetail = umsatz.getPurpose().replaceAll("( ){2,}", " ").trim();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        // More than 10 characters is treated as an IBAN, labelled and formatted with
        // IbanFormatter; 10 or fewer is shown raw under the account-number label.
        detail.itemTitle = umsatz.getAccountNumberToShow().length() > 10 ? context.getResources().getString(R.string.umsatz_details_iban) : context.getResources().getString(R.string.umsatz_details_kontonummer);
        detail.itemDetail = umsatz.getAccountNumberToShow().length() > 10 ? IbanFormatter.format(umsatz.getAccountNumberToShow()) : umsatz.getAccountNumberToShow();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        // A leading letter selects the BIC label (e.g. "ABCDDEFF"); anything else, such as
        // "12345678", gets the bank-code label.
        detail.itemTitle = umsatz.getBankCodeToShow().matches("^[a-zA-Z].*") ? context.getResources().getString(R.string.umsatz_details_bic) : context.getResources().getString(R.string.umsatz_details_bankleitzahl);
        detail.itemDetail = umsatz.getBankCodeToShow();
        detailGroup.groupItems.add(detail);

        // All four conditions must hold: categorization enabled, the object is ICategorizable, it
        // is not earmarked and the category id is non-zero.
        if (BankingApplication.getInstance().getFeatureManager().isCategorizationEnabled()
                && (umsatz instanceof ICategorizable)
                && umsatz.getEarmarked() == false
                && umsatz.getCategoryId() != 0) {

            detail = new SharedDetailItem();
            detail.itemTitle = context.getResources().getString(R.string.umsatz_details_kategorie);
            Category cat = umsatz.getCategory();
            // If no Category resolves, the row is still added but without a title text or image.
            if (cat != null) {
                detail.itemDetail = cat.getTitle();
                detail.imageResId = CategoryManager.getDrawableResource(cat);
            }
            detailGroup.groupItems.add(detail);
        }

        // additional information
        detailGroup = new SharedDetailGroup();
        detailGroup.groupTitle = context.getString(R.string.nbf_turnover_details_section_additional);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.name_service_rz);
        detail.itemDetail = umsatz.getNameServiceRZ();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.abweichender_zahlungsempfaenger);
        detail.itemDetail = umsatz.getPayeeDivergent();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.abweichender_zahlungspflichtiger);
        detail.itemDetail = umsatz.getRemitterDivergent();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.glaeubiger_id);
        detail.itemDetail = umsatz.getObligeeId();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.mandatsreferenz);
        detail.itemDetail = umsatz.getMref();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.end_to_end_referenz);
        detail.itemDetail = umsatz.getEref();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.kundenreferenz);
        detail.itemDetail = umsatz.getKref();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.lastschrift_ursprungsbetrag);
        detail.itemDetail = umsatz.getLastschriftUrsprungsbetrag();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.entgelt_fremd);
        detail.itemDetail = umsatz.getEntgeltFremd();
        detailGroup.groupItems.add(detail);

        detail = new SharedDetailItem();
        detail.itemTitle = context.getResources().getString(R.string.entgelt_eigen);
        detail.itemDetail = umsatz.getEntgeltEigen();
        detailGroup.groupItems.add(detail);

        // The group is added before the comment row; the comment row still appears in it because
        // the list holds the same reference.
        detailsGroupList.add(detailGroup);

        if (umsatz.getEarmarked() == false) {
            detail = new SharedDetailItem();
            // The comment row is the only row these builders mark editable, and it exists only for
            // non-earmarked transactions.
            detail.isEditable = true;
            detail.itemTitle = context.getResources().getString(R.string.umsatz_details_kommentar);
            detail.itemDetail = umsatz.getComment();
            detailGroup.groupItems.add(detail);
        }

        return detailsGroupList;
    }
}

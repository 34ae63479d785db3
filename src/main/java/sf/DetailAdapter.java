/*
 * Turns a Turnover into the three groups of its detail screen: the turnover's fixed fields, its
 * category and its comment. Each row is a new SharedDetailItem built by the item helper, and only
 * the comment row is marked editable. The provider given to the constructor is kept for
 * subclasses; the methods here do not read it.
 */
package sf;

import android.content.Context;

import com.jaldavik.mobile.android.banking.SharedDetailGroup;
import com.jaldavik.mobile.android.banking.SharedDetailItem;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;

/**
 * Builds the detail groups of an account's entry for the bank (provider) of its access: the
 * turnover (name, date, amount, purpose), its category and its comment (editable).
 */
public class DetailAdapter {

    /**
     * Resolves the string resources used as row and group titles.
     */
    protected final Context context;
    protected final String provider;

    public DetailAdapter(Context context, String provider) {
        this.context = context;
        this.provider = provider;
    }

    public ArrayList<SharedDetailGroup> createGroups(Turnover turnover) {
        ArrayList<SharedDetailGroup> groups = new ArrayList<>();

        SharedDetailGroup details = new SharedDetailGroup();
        // The first group has no title; its rows follow the order name, date, amount, purpose.
        details.groupItems.add(item(context.getString(R.string.umsatz_details_name_or_company), turnover.getTitle(), false));
        details.groupItems.add(item(context.getString(R.string.umsatz_details_datum), turnover.getDate(), false));
        // The amount row has no title of its own; its text comes from AmountFormatter.
        details.groupItems.add(item(null, AmountFormatter.format(turnover.getAmount()), false));
        details.groupItems.add(item(context.getString(R.string.umsatz_details_vwz), turnover.getDetail(), false));
        // Only a BankTurnover adds a fifth row with the counterparty's IBAN.
        if (turnover instanceof BankTurnover) {
            details.groupItems.add(item(context.getString(R.string.umsatz_details_iban),
                    ((BankTurnover) turnover).getCounterpartyIban(), false));
        }
        groups.add(details);

        SharedDetailGroup category = new SharedDetailGroup();
        category.groupTitle = context.getString(R.string.umsatz_details_kategorie);
        // Without a category the row shows an empty text and gets no icon.
        SharedDetailItem categoryItem = item(context.getString(R.string.umsatz_details_kategorie),
                turnover.getSpendingCategory() == null ? "" : turnover.getSpendingCategory().getTitle(), false);
        if (turnover.getSpendingCategory() != null) {
            categoryItem.imageResId = com.jaldavik.smob.android.categorization.CategoryManager
                    .getDrawableResource(turnover.getSpendingCategory());
        }
        category.groupItems.add(categoryItem);
        groups.add(category);

        SharedDetailGroup comment = new SharedDetailGroup();
        comment.groupTitle = context.getString(R.string.umsatz_details_kommentar);
        // The only editable row; its title is null because the group's title names it.
        comment.groupItems.add(item(null, turnover.getComment(), true));
        groups.add(comment);
        return groups;
    }

    /**
     * Each call builds a new item, so no row is shared between groups.
     */
    private static SharedDetailItem item(String title, String detail, boolean editable) {
        SharedDetailItem item = new SharedDetailItem();
        item.itemTitle = title;
        item.itemDetail = detail;
        item.isEditable = editable;
        return item;
    }
}

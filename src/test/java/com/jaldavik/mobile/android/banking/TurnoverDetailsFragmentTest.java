/*
 * Shows one turnover's details fragment in a host that adds the details callbacks, then checks the
 * rows it builds from an account and turnover stored beforehand. The fragment is created directly
 * with both ids in its arguments and shown with commitNow. The looper is then idled before the row
 * container is walked. The main test reads the visible texts, long-presses a row to copy it, and
 * saves an edited comment back to the TurnoverStore. The other tests cover an unknown account and
 * a host that lacks the callbacks, and tearDown empties the shared singletons.
 */
package com.jaldavik.mobile.android.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sf.BankTurnover;
import sf.FragmentArgs;
import sf.Turnover;
import sf.TurnoverStore;

/** One turnover's details: its rows and group headers, a row copied, the edited comment kept. */
@RunWith(RobolectricTestRunner.class)
public class TurnoverDetailsFragmentTest {

    /** The banking screen's side with the details' callbacks. */
    public static class DetailsHost extends BankingTestHost implements TurnoverDetailsFragment.Callbacks {
        /**
         * The details callbacks do nothing, because the tests check only the rows, the clipboard
         * and the store.
         */
        @Override public void startCategoryChooser(Intent intent) { }
        @Override public void startCamera(Intent cameraIntent) { }
        @Override public void startPhotoChooser(Intent intent) { }
        @Override public void closeDetails() { }
    }

    @After
    public void tearDown() {
        DataManager.getInstance().getKonten().clear();
        DataManager.getInstance().getBenutzer().clear();
        TurnoverStore.getInstance().clear();
    }

    /** newInstance keeps the account id under a hidden key; the base reads it under its own. */
    private static TurnoverDetailsFragment details(long accountId, long turnoverId) {
        TurnoverDetailsFragment fragment = new TurnoverDetailsFragment();
        Bundle args = new Bundle();
        // ACCOUNT_CONTENT_ID carries the turnover id, which is the content this fragment shows.
        args.putLong(FragmentArgs.ACCOUNT_ID, accountId);
        args.putLong(FragmentArgs.ACCOUNT_CONTENT_ID, turnoverId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flattens the texts of all rows depth first, keeping their order on screen.
     */
    private static List<String> texts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            collect(rows.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A text view that is hidden or empty is dropped rather than searched; only views that are
        // not text views are descended into.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showsTheTurnoverCopiesARowAndKeepsAnEditedComment() {
        Benutzer benutzer = new Benutzer();
        benutzer.setId(3);
        DataManager.getInstance().getBenutzer().add(benutzer);
        Konto konto = new Konto();
        konto.setId(7);
        konto.setBenutzer(benutzer);
        DataManager.getInstance().getKonten().add(konto);
        BankTurnover turnover = new BankTurnover(11, Turnover.Category.GIRO_PREVIOUS, "Bakery", "Rolls",
                "14.12.2026", new BigDecimal("-3.50"), true, "DE02120300000000202051");
        // Stored under account 7, so details(7, 11) finds turnover 11.
        TurnoverStore.getInstance().put(7, Collections.singletonList(turnover));

        DetailsHost host = Robolectric.buildActivity(DetailsHost.class).setup().get();
        TurnoverDetailsFragment fragment = details(7, 11);
        host.show(fragment);
        // Runs posted work so that the rows are in place before they are read.
        ShadowLooper.idleMainLooper();

        ViewGroup rows = host.findViewById(R.id.turnover_details_item_container);
        List<String> texts = texts(rows);
        assertTrue(texts.contains("Bakery"));
        assertTrue(texts.contains("Rolls"));
        assertTrue(texts.contains("DE02120300000000202051"));
        // The comment group, editable though empty, has its header.
        assertTrue(texts.contains(host.getString(R.string.umsatz_details_kommentar)));
        // A prebooked turnover has no photos.
        assertEquals(View.GONE, host.findViewById(R.id.turnover_details_photo_container).getVisibility());

        // The categories live in the encrypted database: none is loaded, so no category row shows.
        View ibanRow = null;
        EditText comment = null;
        // Finds the editable value, which is the comment, and the row whose value equals the
        // stored string; if either is not found, its variable stays null and the test fails at its
        // first use.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = rows.getChildAt(i).findViewById(R.id.turnover_detail_item_value);
            if (value instanceof EditText) {
                comment = (EditText) value;
            } else if (value != null && "DE02120300000000202051".contentEquals(value.getText())) {
                ibanRow = rows.getChildAt(i);
            }
        }
        ibanRow.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the row's label, then a colon and a space, then the value.
        assertEquals(host.getString(R.string.umsatz_details_iban) + ": DE02120300000000202051",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        comment.setText("bread for Sunday");
        // saveTurnover is called directly, so the comment reaches the store without the screen
        // being left.
        fragment.saveTurnover();
        assertEquals("bread for Sunday", TurnoverStore.getInstance().find(7, 11).getComment());
    }

    @Test
    public void withoutAStoredAccountNoRowsAreShown() {
        DetailsHost host = Robolectric.buildActivity(DetailsHost.class).setup().get();
        // Account 9 is not stored, so the fragment has no account to build rows from.
        host.show(details(9, 1));
        ShadowLooper.idleMainLooper();

        assertEquals(0, ((ViewGroup) host.findViewById(R.id.turnover_details_item_container)).getChildCount());
    }

    /**
     * Showing the details in the plain BankingTestHost, which lacks
     * TurnoverDetailsFragment.Callbacks, is expected to throw IllegalStateException from show().
     */
    @Test(expected = IllegalStateException.class)
    public void aHostWithoutTheDetailsCallbacksIsRefused() {
        BankingTestHost host = Robolectric.buildActivity(BankingTestHost.class).setup().get();
        host.show(details(9, 1));
    }
}

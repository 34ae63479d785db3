/*
 * Shows interest and credit-line information for one account as titled sections inside a
 * pull-to-refresh scroll view. During onCreate the fragment may ask its host activity, through
 * Callback, to fetch the data, unless HkkifCore reports that the matching request was already
 * made. showContent is public and also runs from onActivityCreated. It rebuilds every section from
 * a new HkkifCore, and the add* helpers inflate the section, header and entry layouts with the
 * inflater kept from onCreateView. The swipe gesture is enabled only while the scroll view is at
 * its top.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HkkifFragmentNG extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

/**
 * Must be implemented by the host activity, or onAttach rejects it; onRefresh uses it to start the
 * request for the given account id.
 */
interface Callback {
    void refreshAccountInformation(long accountId);
}

/**
 * Stores the account id in the arguments Bundle under a fixed key; onCreate reads the account only
 * when arguments exist.
 */
public static HkkifFragmentNG createInstance(long accountId) {
    HkkifFragmentNG hkiffFragment = new HkkifFragmentNG();

    Bundle args = new Bundle();
    args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
    hkiffFragment.setArguments(args);

    return hkiffFragment;
}

private Activity activity;
private ScrollView scrollView;
/**
 * Root view from onCreateView; showContent uses it to look up the sections container again if that
 * field is null.
 */
private View view;
/**
 * Holds all generated sections; showContent empties it before each rebuild, so repeated calls do
 * not stack duplicate sections.
 */
private ViewGroup container;
/**
 * Kept from onCreateView because every add* helper inflates with it, so sections can only be built
 * after the view exists.
 */
private LayoutInflater inflater;
private SwipeRefreshLayout swipeLayout;
/**
 * Created in initSwipeLayout and registered from onStart to onStop; the same instance must be
 * passed to add and to remove.
 */
private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

private Callback callback;
/**
 * Account read from the arguments in onCreate; onRefresh sends its id with the request.
 */
private Konto konto;

@Override
public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Activity) {
        activity = (Activity) context;
        if (activity instanceof Callback) {
            this.callback = (Callback) activity;
        } else {
            throw new IllegalStateException("Callback not implemented");
        }
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getArguments() != null) {
        konto = ArgHelper.getAktKonto(this);
    }

    refreshAccount();
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.kontodetails_zinsen_kreditlinie, container, false);
    this.inflater = inflater;

    initializeItems(view);

    return view;
}

@Override
public void onStart() {
    super.onStart();
    scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
}

@Override
public void onStop() {
    // Removed while the view is still attached: by onDestroyView it is detached and its tree
    // observer is no longer the window's.
    scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    super.onStop();
}

@Override
public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    showContent();
}

@Override
public void onRefresh() {
    callback.refreshAccountInformation(konto.getId());
    TrackingUtils.track(TrackingEvent.KV_HKKIF_ABRUFEN);
}

/**
 * Starts a request only when shouldInitRequest allows it, so a request already made for this
 * account is not sent again.
 */
public void refreshAccount() {
    if (shouldInitRequest()) {
        onRefresh();
    }
}

/**
 * Credit-card accounts are checked against the balance request and all others against the KIF
 * request; the result is true only when that request has not yet been made.
 */
private boolean shouldInitRequest() {
    if (isCreditCard()) {
        return !HkkifCore.isAlreadySaldoServerRequested(ArgHelper.getAktKonto(this));
    }
    return !HkkifCore.isAlreadyKifServerRequested(ArgHelper.getAktKonto(this));
}

private boolean isCreditCard() {
    return ArgHelper.getAktKonto(this).isKreditkartenUmsatzKonto();
}

/**
 * Static, so callers can check before creating the fragment; true when isGvAllowed accepts either
 * code "KIF" or "KKS".
 */
public static boolean canShowInfo(Konto aktKonto) {
    return aktKonto.isGvAllowed("KIF") || aktKonto.isGvAllowed("KKS");
}

private void initSwipeLayout(View view) {
    swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_id);
    swipeLayout.setOnRefreshListener(this);

    // Allows pull-to-refresh only at the very top: at scrollY 0 the swipe is enabled, while at
    // 120, say, it is disabled so a downward drag scrolls the content instead.
    scrollChangedListener = () -> swipeLayout.setEnabled(scrollView.getScrollY() == 0);
}

private void initializeItems(View view) {
    // scrollView must be looked up before initSwipeLayout, which builds the scroll listener for
    // it.
    scrollView = view.findViewById(R.id.sv_container);
    container = view.findViewById(R.id.sectionsContainer);

    setHasOptionsMenu(true);

    initSwipeLayout(view);
}

/**
 * Stops the refresh indicator, clears old sections and rebuilds them in a fixed order: credit,
 * bonus, debit and overdraft interest, then credit card, then further information with its tier
 * sections.
 */
public void showContent() {

    swipeLayout.setRefreshing(false);
    // Looks the container up again in the view kept from onCreateView when the field is empty.
    if (container == null) {
        container = (ViewGroup) view.findViewById(R.id.sectionsContainer);
    }

    container.removeAllViews();

    HkkifCore hkkifCore = new HkkifCore(ArgHelper.getAktKonto(this), activity.getApplicationContext());
    // Must run before the hasKifData checks below, which test the data loaded here.
    hkkifCore.refreshKifData();

    View dummyView = new View(requireContext());
    dummyView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));


    // With no data at all, a single section shows the no-information text and nothing else is
    // added.
    if (!hkkifCore.hasKifData()) {

        addInfoSection(container, getString(R.string.kif_kontoinformationen), getString(R.string.kif_no_info));

    } else {

        if (hkkifCore.hasKifData(HkkifCore.DataType.ZINS_HABEN)) {
            addDataSection(container, activity.getString(R.string.kif_habenzins), hkkifCore.getKifData(), HkkifCore.DataType.ZINS_HABEN);
        }

        if (hkkifCore.hasKifData(HkkifCore.DataType.ZINS_BONUS)) {
            addDataSection(container, activity.getString(R.string.kif_bonuszins), hkkifCore.getKifData(), HkkifCore.DataType.ZINS_BONUS);
        }

        if (hkkifCore.hasKifData(HkkifCore.DataType.ZINS_SOLL)) {
            addDataSection(container, activity.getString(R.string.kif_sollzins), hkkifCore.getKifData(), HkkifCore.DataType.ZINS_SOLL);
        }

        if (hkkifCore.hasKifData(HkkifCore.DataType.ZINS_UEBERZIEHUNG)) {
            addDataSection(container, activity.getString(R.string.kif_ueberziehungzins), hkkifCore.getKifData(), HkkifCore.DataType.ZINS_UEBERZIEHUNG);
        }

        if (hkkifCore.hasKifData(HkkifCore.DataType.KREDITKARTE)) {
            // Credit-card data uses the info layout with no title and one label/value row per
            // entry.
            addInfoSection(container, null, hkkifCore.getKifData(), HkkifCore.DataType.KREDITKARTE);
        }

        if (hkkifCore.hasKifData(HkkifCore.DataType.INFORMATION)) {
            String title = null;
            // The further-information header is left out when the app configuration reports
            // isSparkassenApp; a null title makes addSectionTitle skip the header.
            if (!BankingApplication.getInstance().getAppDerivativeConfig().isSparkassenApp()) {
                title = getString(R.string.kif_weitere_info);
            }

            addInfoSection(container, title, hkkifCore.getKifData(), HkkifCore.DataType.INFORMATION);

            // The tier sections are checked only inside the INFORMATION branch, so tier data
            // without information entries is not shown.
            if (hkkifCore.hasKifData(HkkifCore.DataType.STAFFEL_BONUS)) {
                addDataSection(container, activity.getString(R.string.kif_staffel_bonus), hkkifCore.getKifData(), HkkifCore.DataType.STAFFEL_BONUS);
            }
            if (hkkifCore.hasKifData(HkkifCore.DataType.STAFFEL_KONDITION)) {
                addDataSection(container, activity.getString(R.string.kif_staffel_kondition), hkkifCore.getKifData(), HkkifCore.DataType.STAFFEL_KONDITION);
            }
        }

    }

}

/**
 * Builds a section with an optional title and one entry with a null label, so only the value text
 * shows.
 */
private void addInfoSection(
        ViewGroup container,
        String title,
        String additionalInformation) {

    ViewGroup section = (ViewGroup) inflater.inflate(R.layout.nbf_section, container, false);
    ViewGroup sectionItemsContainer = (ViewGroup) section.findViewById(R.id.sectionItemsContainer);
    // Empties the items container before filling it, so only the rows added here appear.
    sectionItemsContainer.removeAllViews();

    addSectionTitle(sectionItemsContainer, title);
    addSectionInfoEntry(sectionItemsContainer, null, additionalInformation);

    container.addView(section);
}

private void addInfoSection(
        ViewGroup container,
        String title,
        Vector<HkkifCore.FormattedKifData> kifDataList,
        HkkifCore.DataType type) {

    ViewGroup section = (ViewGroup) inflater.inflate(R.layout.nbf_section, container, false);
    ViewGroup sectionItemsContainer = (ViewGroup) section.findViewById(R.id.sectionItemsContainer);
    sectionItemsContainer.removeAllViews();

    addSectionTitle(sectionItemsContainer, title);

    // Adds one label/value row per entry of the matching type, in kifDataList order; a type with
    // no entries leaves only the title.
    for(HkkifCore.FormattedKifData kifData : kifDataList) {
        if(kifData.mType == type) {
            addSectionInfoEntry(sectionItemsContainer, kifData.mLabel, kifData.mValue);
        }
    }

    container.addView(section);
}

/**
 * Builds a titled section of data rows for one type; addSectionDataEntries adds the rows and
 * collects the overdraft extra texts.
 */
private void addDataSection(
        ViewGroup container,
        String title,
        Vector<HkkifCore.FormattedKifData> kifDataList,
        HkkifCore.DataType type) {

    ViewGroup section = (ViewGroup) inflater.inflate(R.layout.nbf_section, container, false);
    ViewGroup sectionItemsContainer = (ViewGroup) section.findViewById(R.id.sectionItemsContainer);
    sectionItemsContainer.removeAllViews();

    addSectionTitle(sectionItemsContainer, title);

    List<String> extraTexts = addSectionDataEntries(sectionItemsContainer, kifDataList, type);

    if (!extraTexts.isEmpty()) {
        // only first found extra text is used
        addExtraText(section, extraTexts.get(0));
    }

    container.addView(section);
}

/**
 * Looks up the extra-text view inside the given section and does nothing if there is none; the
 * view is hidden when its text equals app.strings.O.a(5009) and shown otherwise.
 */
private void addExtraText(ViewGroup container, String extraText) {
    TextView extraTextTextView;
    extraTextTextView = (TextView) container.findViewById(R.id.section_extra_text);
    if (extraTextTextView != null) {
        extraTextTextView.setText(extraText);
        extraTextTextView.setVisibility((extraTextTextView.getText().equals(app.strings.O.a(5009))) ? View.GONE : View.VISIBLE);
    }
}

private void addSectionTitle(ViewGroup container, String title) {
    // A null title means no header, which addInfoSection uses for untitled credit-card and
    // information sections.
    if (title == null) {
        return;
    }
    View headerEntry = inflater.inflate(R.layout.nbf_section_header, container, false);
    if (headerEntry != null) {
        TextView tv = (TextView) headerEntry.findViewById(R.id.section_header_text);
        tv.setText(title);

        container.addView(headerEntry);
    }
}

private void addSectionInfoEntry(
        ViewGroup container,
        String label,
        String value) {
    // Inflates one label/value row; a null label is set to GONE, so value-only rows take no label
    // space.
    View entry = inflater.inflate(R.layout.nbf_section_entry_credit_info, container, false);
    TextView labelTextView = (TextView) entry.findViewById(R.id.entry_info_label);
    TextView valueTextView = (TextView) entry.findViewById(R.id.entry_info_value);

    labelTextView.setText(label);
    labelTextView.setVisibility((label == null) ? View.GONE : View.VISIBLE);
    valueTextView.setText(value);

    container.addView(entry);
}

/**
 * Adds one data row per entry of the given type and returns the non-empty overdraft values found,
 * in list order, for the section's extra text.
 */
private List<String> addSectionDataEntries(
        ViewGroup container,
        Vector<HkkifCore.FormattedKifData> kifDataList,
        HkkifCore.DataType type) {

    List<String> extraTexts = new ArrayList<>();

    // Filters a copy, so removeIf leaves the caller's Vector unchanged for the other sections that
    // read the same list.
    ArrayList<HkkifCore.FormattedKifData> tempKifDataList = new ArrayList<>(kifDataList);
    tempKifDataList.removeIf(t -> t.mType != type);

    // Index i matters: only the row at i 0 may show the legend, so with three debit rows the
    // legend appears once, above the first row.
    for (int i = 0; i < tempKifDataList.size(); i++) {

        HkkifCore.FormattedKifData kifData = tempKifDataList.get(i);

        View entry = inflater.inflate(R.layout.nbf_section_entry_credit_data, container, false);
        TextView legendTextView = (TextView) entry.findViewById(R.id.entry_data_legend);
        TextView label1TextView = (TextView) entry.findViewById(R.id.entry_data_label1);
        TextView label2TextView = (TextView) entry.findViewById(R.id.entry_data_label2);
        TextView value1TextView = (TextView) entry.findViewById(R.id.entry_data_value1);
        TextView value2TextView = (TextView) entry.findViewById(R.id.entry_data_value2);

        if (type != null) {

            // Sets the default legend "<mZinsaufstellung> / <kif_zinsaufstellung text>"; the tier
            // types below overwrite it with their own second part.
            legendTextView.setText(String.format("%s / %s", kifData.mZinsaufstellung, getString(R.string.kif_zinsaufstellung)));
            value1TextView.setText(kifData.mGrenzwert);
            value2TextView.setText(kifData.mZinswert);


            // The type checks below are separate ifs, but type is a single value, so at most one
            // branch sets the labels.
            if (type == HkkifCore.DataType.ZINS_BONUS || type == HkkifCore.DataType.ZINS_HABEN)
            {
                label1TextView.setText(R.string.kif_grenzwert);

                label2TextView.setText(R.string.kif_zinssatz);
            }

            if(type == HkkifCore.DataType.ZINS_SOLL) {
                label1TextView.setText(R.string.kif_kreditlinie);

                label2TextView.setText(R.string.kif_zinssatz);
            }

            // Overdraft rows also offer mValue as the extra text for the section.
            if(type == HkkifCore.DataType.ZINS_UEBERZIEHUNG) {
                label1TextView.setText(R.string.kif_kreditlinie);

                label2TextView.setText(R.string.kif_gesamtzins);

                // exclude empty extra text
                if (!kifData.mValue.isEmpty()) {
                    extraTexts.add(kifData.mValue);
                }
            }

            if(type == HkkifCore.DataType.STAFFEL_BONUS) {
                legendTextView.setText(String.format("%s / %s", kifData.mZinsaufstellung, getString(R.string.jahr)));

                // Blanks the first label for tier rows, but that column stays visible, because
                // only the legend and the second column are hidden when empty.
                label1TextView.setText("");

                label2TextView.setText(R.string.kif_zinssatz);
            }

            if(type == HkkifCore.DataType.STAFFEL_KONDITION) {
                legendTextView.setText(String.format("%s / %s", kifData.mZinsaufstellung, getString(R.string.kif_anlagebetrag)));

                label1TextView.setText("");

                label2TextView.setText(R.string.kif_zinssatz);
            }

            // Credit-card rows put label and value in the first column and blank the rest, so the
            // visibility step below hides the legend and the second column.
            if(type == HkkifCore.DataType.KREDITKARTE) {
                label1TextView.setText(kifData.mLabel);
                value1TextView.setText(kifData.mValue);
                legendTextView.setText("");
                label2TextView.setText("");
                value2TextView.setText("");
            }


            // Set visibility after setting the texts (e.g. GONE if text is empty)

            legendTextView.setVisibility((legendTextView.getText().equals("") || i > 0) ? View.GONE : View.VISIBLE);
            // The second label and value are hidden independently when blank; a row with an empty
            // mZinswert keeps its label but hides its value.
            label2TextView.setVisibility((label2TextView.getText().equals("")) ? View.GONE : View.VISIBLE);
            value2TextView.setVisibility((value2TextView.getText().equals("")) ? View.GONE : View.VISIBLE);
        }

        container.addView(entry);
    }

    return extraTexts;
}
}

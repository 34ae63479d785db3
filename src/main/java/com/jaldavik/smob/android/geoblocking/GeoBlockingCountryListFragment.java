/*
 * Shows the geoblocking country list for one account and card, lets the user narrow it by region
 * and free-text search, and starts the lock or unlock transaction. init reads account id, card id
 * and any restored filter state from the arguments, then builds a GeoBlockingClass and a
 * CountryAdapter, and the adapter reads every count and row from GeoBlockingClass's filtered list.
 * The spinner, the map pager and the search box all write into one shared
 * GeoblockingFilterConstraint, serialize it and pass that string to the adapter's filter, which
 * hands it to GeoBlockingClass and refreshes the list. initSearchBox must run before initLayout,
 * because the spinner setup can reopen the search box, which uses the text field. Tapping a
 * country navigates on through mCallbacks with the serialized constraint and row position, which a
 * new instance reads back in init.
 */
package com.jaldavik.smob.android.geoblocking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldavik.hbci.model.GeoBlockingInformation;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseListFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.viewpagerindicator.PageIndicator;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.List;

public class GeoBlockingCountryListFragment extends NavigationCallbackBaseListFragment {

  private static final String TAG = LogUtils.getLogTag(GeoBlockingCountryListFragment.class);

  /**
   * Created in init; its filter is driven by the spinner listener, the text watcher and the
   * unlock-only branch of initLayout.
   */
  private CountryAdapter adapter = null;

  private GeoBlockingClass gbClass = null;

  /**
   * Shared filter state: the spinner position and search string are stored here and serialize()
   * yields the string handed to the filter. init replaces it from the arguments and resetList
   * replaces it with a default one.
   */
  private GeoBlockingClass.GeoblockingFilterConstraint currFilterConstraint = new GeoBlockingClass.GeoblockingFilterConstraint();

  /**
   * Assigned in initSearchBox; written by the speech result and openCloseSearchBox, and its window
   * token is used to hide the keyboard.
   */
  private TextView tvFilterText;

  /**
   * Looked up in the activity's layout, not the fragment's; stays null until initActionBarSpinner
   * runs, which resetList checks before using it.
   */
  private Spinner actionBarSpinner = null;

  private ViewPager pager;

  /**
   * Read by openCloseSearchBox: false makes the next call open the box, true makes it close it.
   */
  private boolean isSearchBoxOpen = false;

  /** freigabeKennzeichen = L -> Sperre aufheben <br/>
   * freigabeKennzeichen = A -> Sperre setzen */
  protected String freigabeKennzeichen = null;

  /**
   * Row to scroll to on the next filter publish; read from the arguments with default 0.
   */
  private int initializedListItemId;

  private GeoBlockingActivityCallback activityCallback;

  /**
   * Registered as a field initializer so registration happens before the fragment is created, as
   * the Activity Result API requires. On RESULT_OK the first recognized phrase goes into the
   * search field, which fires the TextWatcher and so updates the constraint and filters the list.
   */
  private ActivityResultLauncher<Intent> recognizeSpeechLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
          Bundle bundle = result.getData().getExtras();
          ArrayList<String> matches2 = (ArrayList<String>) bundle.get(RecognizerIntent.EXTRA_RESULTS);
          tvFilterText.setText(matches2.get(0));
        }
      });

  /**
   * Fragment.instantiate builds the fragment through its no-argument constructor and attaches
   * args; args must be non-null, since init dereferences getArguments() directly.
   */
  public static GeoBlockingCountryListFragment createInstance(final Context context, Bundle args) {
    return (GeoBlockingCountryListFragment) Fragment.instantiate(context, GeoBlockingCountryListFragment.class.getName(),
        args);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // init needs only the arguments and the activity, not the view; setHasOptionsMenu makes the
    // framework call onCreateOptionsMenu and onPrepareOptionsMenu.
    init();
    super.setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.geoblocking_country_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getListView().setFastScrollEnabled(true);
    // Must precede initLayout: initActionBarSpinner may call openCloseSearchBox, which
    // dereferences tvFilterText.
    initSearchBox();
    initLayout();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement the callback; checking here fails at attach time instead of
    // later inside executeDkgbs.
    if (context instanceof GeoBlockingActivityCallback) {
      activityCallback = (GeoBlockingActivityCallback) context;
    } else {
      throw new IllegalStateException("Activity must implement GeoBlockingActivityCallback");
    }
  }

  private void init() {
    Bundle intent = getArguments();

    // Bundle.getLong and getInt return 0 when the key is absent.
    long kontoId = intent.getLong("INTENT_KONTO_ID");
    String kartenId = intent.getString("INTENT_KARTEN_ID");

    initializedListItemId = intent.getInt("INTENT_COUNTRYLIST_ITEM_ID", 0);
    CharSequence currFilter = intent.getCharSequence("INTENT_COUNTRYLIST_FILTER_CONSTRAINT");
    // A missing constraint yields an empty one (no search text); a present one is the string that
    // onListItemClick stored under the same key.
    if (currFilter == null) {
      // neue Instanz
      currFilterConstraint = new GeoBlockingClass.GeoblockingFilterConstraint("");
    } else {
      // vorhandene Instanz
      currFilterConstraint = new GeoBlockingClass.GeoblockingFilterConstraint(currFilter);
    }

    gbClass = new GeoBlockingClass(getActivity().getApplicationContext(), kontoId, kartenId);

    adapter = new CountryAdapter(getActivity()); // ! ListAdapter wird

    setListAdapter(adapter); // ! im ActionSpinner befüllt

  }

  private void initLayout() {

    // -- init header area ------------------------------------------------

    LinearLayout gbSperre57Area = (LinearLayout) getView().findViewById(R.id.gb_sperre57_area);
    LinearLayout gbSperre57Line = (LinearLayout) getView().findViewById(R.id.gb_sperre57_line);
    LinearLayout gbSperre57Button = (LinearLayout) getView().findViewById(R.id.gb_sperre57_button);

    LinearLayout gbLayoutFilterMapsr = (LinearLayout) getView().findViewById(R.id.gb_layout_filtermaps);

    // Two layouts: with geoblocking active and DKGBA supported, the header is hidden and the map
    // pager plus spinner appear; the list is then filtered through the spinner's selection
    // listener, not here. Otherwise a header with a single lock or unlock button is shown.
    if (gbClass.isGeoblockingActivated() && gbClass.isDkgbaSupported()) {

      gbSperre57Area.setVisibility(View.GONE);
      gbSperre57Line.setVisibility(View.GONE);
      gbSperre57Button.setVisibility(View.GONE);

      initActionBarSpinner();
      gbLayoutFilterMapsr.setVisibility(View.VISIBLE);

    } else {

      gbSperre57Area.setVisibility(View.VISIBLE);
      gbSperre57Button.setVisibility(View.VISIBLE);

      gbLayoutFilterMapsr.setVisibility(View.GONE);

      // header area text
      TextView gbSperre57Text = (TextView) getView().findViewById(R.id.gb_sperre57_text);

      // button
      Button btnGbClick = (Button) getView().findViewById(R.id.buttonbar_btn1);
      btnGbClick.setOnClickListener(view -> executeDkgbs());

      // header area usecases
      if (gbClass.isGeoblockingActivated()) {

        gbSperre57Text.setText(getString(R.string.geoblocking_status_unlock_only));
        btnGbClick.setText(R.string.geoblocking_menu_unlock);

        freigabeKennzeichen = "L";
        gbSperre57Line.setVisibility(View.VISIBLE);

        adapter.getFilter().filter(currFilterConstraint.serialize());
      } else {

        gbSperre57Text.setText(getString(R.string.geoblocking_status_lock_only));
        btnGbClick.setText(R.string.geoblocking_menu_lock);

        freigabeKennzeichen = "A";
        gbSperre57Line.setVisibility(View.GONE);
      }

      // special handling of buttonsize
      btnGbClick.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

    }

  }

  /** führt DKGBS aus */
  private void executeDkgbs() {

    // The object returned by gbClass.executeDkgbs is handed to the activity callback as its HBCI
    // UI helper; tracking follows only when a flag was set, since the field starts as null.
    activityCallback.setHbciUiHelper(gbClass.executeDkgbs(activityCallback, freigabeKennzeichen));

    if (freigabeKennzeichen != null) {
      // The first branch tracks activation when the flag equals the value returned by
      // app.strings.O.a(14260); "L" tracks deactivation.
      if (freigabeKennzeichen.equals(app.strings.O.a(14260))) {
        // Tracking Page Geoblocking aktivieren
        TrackingUtils.track(TrackingEvent.GB_GEOBLOCKING_AKTIVIEREN);
      } else if (freigabeKennzeichen.equals("L")) {
        // Tracking Page Geoblocking deaktivieren/ ganz deaktivieren
        TrackingUtils.track(TrackingEvent.GB_GEOBLOCKING_DEAKTIVIEREN);
      }
    }

  }

  /**
   * Initialisiert die Spinner-Liste und befüllt dialogabhängig. <br/>
   * Abhängigkeit mit allen GeoblockingDisplay-Elementen. <br/>
   * Wichtig: nachdem die Liste initialial gefüllt wurde, muss diese
   * nicht noch einmal .notifyDataSetChanged() aufgerufen werden
   */
  private void initActionBarSpinner() {

    // -- Map Slider (begin) ----------------------------------------------

    final FilterMapAdapter filterMapAdapter = new FilterMapAdapter();

    // The pager shows the seven region maps of FilterMapAdapter; the adapter is also registered as
    // page change listener through the indicator, so swiping a map can move the spinner (see
    // onPageSelected).
    pager = (ViewPager) getView().findViewById(R.id.gb_viewpager);
    pager.setAdapter(filterMapAdapter);

    PageIndicator mIndicator = (PageIndicator) getView().findViewById(R.id.gb_indicator);
    mIndicator.setViewPager(pager);
    mIndicator.setOnPageChangeListener(filterMapAdapter);

    // Map Slider (end) --------------------------------------------------

    // -- ActionBar Spinner (begin) ---------------------------------------

    ArrayList<String> spinnerList = new ArrayList<String>();
    // Nine entries, positions 0 to 8: positions 0 to 2 all share map page 0, positions 3 to 8 map
    // to pages 1 to 6.
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_1));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_2));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_3));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_4));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_5));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_6));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_7));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_8));
    spinnerList.add(getActivity().getString(R.string.geoblocking_filter_9));

    // init customized Spinner
    actionBarSpinner = (Spinner) getActivity().findViewById(R.id.s_spinner);
    // The activity title is cleared and the activity-level spinner is made visible.
    getActivity().setTitle("");
    actionBarSpinner.setVisibility(View.VISIBLE);

    // Create an ArrayAdapter using the string array and a default spinner
    // layout
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, spinnerList);

    // Specify the layout to use when the list of choices appears
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    actionBarSpinner.setAdapter(adapter);

    actionBarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before serializing so the filter sees it; the list is filtered,
        // then the map page is derived. Example: position 5 gives page 3; positions 0, 1 and 2
        // give page 0.
        currFilterConstraint.setSpinnerItemId(position);
        GeoBlockingCountryListFragment.this.adapter.getFilter().filter(currFilterConstraint.serialize());

        int pos = 0;
        if (position > 2) {
          pos = position - 2;
        }

        // Moving only on a difference avoids a redundant scroll; a real move fires onPageSelected,
        // which checks the spinner again.
        if (pos != pager.getCurrentItem()) {
          // smooth scrolling
          pager.setCurrentItem(pos, true);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {
        // nothing to do
      }

    });

    // reopen search box if a search string was restored
    if (currFilterConstraint.getSearchString().length() > 0) {
      openCloseSearchBox();
    }

    // Restores the saved spinner position; the resulting onItemSelected call runs the first filter
    // for this layout.
    actionBarSpinner.setSelection(currFilterConstraint.getSpinnerItemId());

  }

  /** initialisiert die Suchbox */
  private void initSearchBox() {

    // Umsatz Suchbox ----------------

    tvFilterText = (TextView) getView().findViewById(R.id.UmsatzFilter);
    tvFilterText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    tvFilterText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change stores the new search string and filters with the whole constraint, so
        // region and text narrow the list together.
        currFilterConstraint.setSearchString(s.toString());
        adapter.getFilter().filter(currFilterConstraint.serialize());
      }

      @Override
      public void afterTextChanged(Editable s) {
        // nothing to do
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do
      }

    });

    getView().findViewById(R.id.UmsatzFilterClose).setOnClickListener(view -> {
      // Forcing true makes openCloseSearchBox take its closing branch regardless of current state.
      isSearchBoxOpen = true;
      openCloseSearchBox();
    });

    View speechBtn = getView().findViewById(R.id.UmsatzFilterSprachsuche);

    PackageManager pm = getActivity().getPackageManager();
    // The speech button is shown only when some activity resolves the recognize-speech intent;
    // otherwise it is hidden, disabled and tagged.
    List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
    if (activities.size() != 0) {

      speechBtn.setVisibility(View.VISIBLE);
      speechBtn.setEnabled(true);

      speechBtn.setOnClickListener(view -> {

        // android.speech.action.RECOGNIZE_SPEECH
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model; the result arrives in recognizeSpeechLauncher's callback.
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        recognizeSpeechLauncher.launch(i);
      });

    } else {
      speechBtn.setVisibility(View.GONE);
      speechBtn.setEnabled(false);
      speechBtn.setTag("Recognizer not present");
    }

  }

  /** Zeigt/Versteckt die Suchbox */
  private void openCloseSearchBox() {

    // Both animations are built on every call, but only one is started, depending on
    // isSearchBoxOpen.
    final LinearLayout gbFilter = (LinearLayout) getView().findViewById(R.id.gb_search_filter);
    final LinearLayout gbMaps = (LinearLayout) getView().findViewById(R.id.gb_layout_filtermaps);

    // -- Suchbox ausblenden, Karten einblenden -----------------------------

    Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down);
    // Closing: search box hidden and maps shown as soon as the slide starts.
    slideIn.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        // Doc: Called when the animation starts.
        gbFilter.setVisibility(View.GONE);
        gbMaps.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // Doc: Called when the animation repeats itself one more time.
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Doc: Called when the animation finished playing.
      }

    });

    // -- Karten ausblenden, Suchbox einblenden -----------------------------

    Animation slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_up);
    // Opening: maps hidden and search box shown only once the slide has finished.
    slideOut.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        // Doc: Called when the animation starts.

      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // Doc: Called when the animation repeats itself one more time.
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Doc: Called when the animation finished playing.
        gbMaps.setVisibility(View.GONE);
        gbFilter.setVisibility(View.VISIBLE);
      }

    });

    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    // Closing: keyboard hidden and text cleared; setText("") fires the watcher, which filters with
    // an empty search. The explicit reset keeps the constraint empty even when setText was skipped
    // because the field was already empty.
    if (isSearchBoxOpen) {

      gbMaps.startAnimation(slideIn);

      // Tastatur unsichtbar machen
      imm.hideSoftInputFromWindow(tvFilterText.getWindowToken(), 0);

      // Suchtext zurücksetzen
      if (tvFilterText.getText() != null && tvFilterText.getText().length() > 0) {
        tvFilterText.setText("");
      }
      currFilterConstraint.setSearchString("");
      isSearchBoxOpen = false;
    } else {
      // Set focus of the associate EditText on the UmsatzFilter
      tvFilterText.setText(currFilterConstraint.getSearchString());
      tvFilterText.requestFocus();

      gbMaps.startAnimation(slideOut);

      imm.showSoftInput(tvFilterText, InputMethodManager.SHOW_IMPLICIT);
      isSearchBoxOpen = true;
    }

  }

  @Override
  public void onListItemClick(ListView parent, View view, int position, long id) {
    super.onListItemClick(parent, view, position, id);

    // close keyboard, wenn raus geklickt
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard when the user taps a row.
    imm.hideSoftInputFromWindow(tvFilterText.getWindowToken(), 0);

    // getItem returns null for a position past the filtered list's size.
    GeoBlockingInformation gbiSelected = (GeoBlockingInformation) adapter.getItem(position);

    // Status 0 and 1 rows only shake; any other status navigates to the detail step.
    if ((gbiSelected.getFreigabeStatus() == 1) || (gbiSelected.getFreigabeStatus() == 0)) {
      // Länder die nicht freigebbar sind/ erst noch frei geschaltet worden
      // sind, reagieren nicht auf einen click, sondern machen nur einen kurzen
      // animation shake
      Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
      view.startAnimation(shake);
    } else {

      // Set intent for selection details view
      Intent intent = new Intent();

      // The constraint and position use the same keys init reads, so the list can be restored to
      // this filter and row.
      intent.putExtra("INTENT_COUNTRY_ID", gbiSelected.getLaenderschluessel());
      intent.putExtra("INTENT_NEXT_VIEW", 4);

      intent.putExtra("INTENT_COUNTRYLIST_FILTER_CONSTRAINT", currFilterConstraint.serialize());
      intent.putExtra("INTENT_COUNTRYLIST_ITEM_ID", position);
      intent.putExtra("RESULT_OK", Activity.RESULT_OK);
      mCallbacks.navigateToStep(intent);
    }
  }

  @Override
  public void resetList() {
    // Resets to a default constraint and spinner position 0, reloads the list in gbClass, and
    // invalidates the menu so onPrepareOptionsMenu re-evaluates with the new status. initLayout
    // then re-chooses the header branch, and in the full branch rebuilds the pager and spinner.
    this.currFilterConstraint = new GeoBlockingClass.GeoblockingFilterConstraint();
    if (actionBarSpinner != null)
      actionBarSpinner.setSelection(0);
    gbClass.reloadCountryList();
    getActivity().invalidateOptionsMenu();

    initLayout();

    adapter.notifyDataSetChanged();

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menuInflater.inflate(R.menu.geoblocking, menu);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {

    super.onPrepareOptionsMenu(menu);

    // Unlock needs DKGBS and DKGBA support and active geoblocking; search needs only DKGBA support
    // and active geoblocking.
    boolean isUnlockPossible =
        gbClass.isDkgbsSupported() && gbClass.isDkgbaSupported() && gbClass.isGeoblockingActivated();

    MenuItem item = menu.findItem(R.id.menu_unlock);
    item.setVisible(isUnlockPossible);

    boolean isSearchPossible = gbClass.isDkgbaSupported() && gbClass.isGeoblockingActivated();

    item = menu.findItem(R.id.menu_search);
    item.setVisible(isSearchPossible);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int itemId = item.getItemId();
    if (itemId == R.id.menu_unlock) {
      // Unlock runs the deactivation transaction; search toggles the search box.
      executeDeactivateGeoblockingTransaction();
      return true;

    } else if (itemId == R.id.menu_search) {
      openCloseSearchBox();
      return true;

    } else {
      return super.onOptionsItemSelected(item);
    }

  }

  /** Führt die Deaktivierung des Geoblockings durch */
  protected void executeDeactivateGeoblockingTransaction() {

    // Forces "L" whatever initLayout set, so executeDkgbs sends an unlock and tracks deactivation.
    freigabeKennzeichen = "L";
    executeDkgbs();

  }

  public interface DialogCallback {

    void showDeactivateGeoblockingDialog();
  }

  /** Enthält die Stati der Länder für jedes Land (Freigabestatus 0 bis 3) */
  private class CountryAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater mInflater;

    CountryFilter filter;

    public CountryAdapter(Context context) {
      mInflater = LayoutInflater.from(context);
    }

    /**
     * Every count and row is read from gbClass's filtered list, so notifyDataSetChanged after a
     * filter shows the new list.
     */
    @Override
    public int getCount() { return gbClass.getFilteredGeoblockingInformations().size(); }

    @Override
    public Object getItem(int i) {
      // Out-of-range indexes give null instead of an exception.
      if (i < gbClass.getFilteredGeoblockingInformations().size()) {
        return gbClass.getFilteredGeoblockingInformations().get(i);
      }
      return null;
    }

    @Override
    public long getItemId(int i) {
      // The row position serves as id.
      return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;

      // get selection
      GeoBlockingInformation gbi = null;
      // Bounds check; for an out-of-range position no row is built and convertView is returned
      // unchanged.
      if ((position >= 0) && (position < gbClass.getFilteredGeoblockingInformations().size())) {
        gbi = (GeoBlockingInformation) gbClass.getFilteredGeoblockingInformations().get(position);
      }

      if (gbi != null) {
        if (convertView == null) {
          convertView = mInflater.inflate(R.layout.geoblocking_country_cell, null);
          holder = new ViewHolder();
          holder.countryName = (TextView) convertView.findViewById(R.id.gb_countryname);
          holder.lockStatus = (TextView) convertView.findViewById(R.id.gb_lockstatus);
          holder.lockIcon = (ImageView) convertView.findViewById(R.id.gb_lockicon);
          convertView.setTag(holder);
        } else {
          holder = (ViewHolder) convertView.getTag();
        }

        // set content
        holder.countryName.setText(gbi.getLaendername());
        // Icon visibility, alpha and colors are reset on every bind because a recycled cell may
        // carry status 0 or 1 styling (hidden icon, 0.25 alpha, earmarked colors).
        holder.lockIcon.setVisibility(View.VISIBLE);
        holder.lockIcon.setAlpha(1f);
        holder.countryName.setTextColor(convertView.getResources().getColor(R.color.textcolor_listcell_content));
        holder.lockStatus.setTextColor(convertView.getResources().getColor(R.color.textcolor_listcell_content));

        // 0: text from app.strings.O.a(12284), no icon; 1: dimmed unlock icon and earmarked
        // colors; 2: unlock icon with a validity range; 3: lock icon.
        switch (gbi.getFreigabeStatus()) {
        case 0:
          holder.lockStatus.setText(app.strings.O.a(12284));
          holder.lockIcon.setVisibility(View.GONE);
          break;

        case 1:
          holder.lockStatus.setText(R.string.geoblocking_status_1);
          holder.lockIcon.setImageResource(R.drawable.nbf_ic_unlock_s);
          holder.lockIcon.setAlpha(0.25f);
          holder.countryName.setTextColor(convertView.getResources().getColor(R.color.earmarked));
          holder.lockStatus.setTextColor(convertView.getResources().getColor(R.color.earmarked));
          break;

        case 2:
          // Both dates must be present to use the range string, built from their toString values;
          // otherwise the plain status text is used.
          if ((gbi.getGueltigAb() != null) && (gbi.getGueltigBis() != null)) {
            holder.lockStatus.setText(getActivity().getString(R.string.geoblocking_status_2a,
                gbi.getGueltigAb().toString(), gbi.getGueltigBis().toString()));
          } else {
            holder.lockStatus.setText(R.string.geoblocking_status_2b);
          }
          holder.lockIcon.setImageResource(R.drawable.nbf_ic_unlock_s);
          holder.countryName.setTextColor(convertView.getResources().getColor(R.color.textcolor_listcell_content));
          holder.lockStatus.setTextColor(convertView.getResources().getColor(R.color.textcolor_listcell_content));
          break;

        case 3:
          holder.lockStatus.setText(R.string.geoblocking_status_3);
          holder.lockIcon.setImageResource(R.drawable.nbf_ic_lock_s);
          holder.countryName.setTextColor(convertView.getResources().getColor(R.color.textcolor_listcell_content));
          holder.lockStatus.setTextColor(convertView.getResources().getColor(R.color.textcolor_listcell_content));
          break;

        default:
          break;
        }
      }

      return convertView;
    }

    /** Hält die Views einer Listenzelle */
    class ViewHolder {

      TextView countryName;

      TextView lockStatus;

      ImageView lockIcon;

    }

    /** Implements Filter */
    @Override
    public Filter getFilter() {
      // Created lazily once and reused for every filter call.
      if (filter == null) {
        filter = new CountryFilter();
      }
      return filter;
    }

    /** Filter für die Länderliste; gefiltert wird beim Veröffentlichen der Ergebnisse */
    private class CountryFilter extends Filter {

      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        // Returning null is accepted: Filter still calls publishResults with the constraint on the
        // main thread, where all the work happens.
        return null;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // The return value is not used; the adapter re-reads gbClass's filtered list when
        // notified.
        gbClass.getFilteredGeoblockingInformations(constraint);
        adapter.notifyDataSetChanged();
        // Resetting to 0 means later publishes select row 0. Example: restored with 12, the first
        // publish scrolls to row 12 and later ones to the top.
        if (initializedListItemId >= 0) {
          getListView().setSelection(initializedListItemId);
          initializedListItemId = 0;
        }
      }

    }

  }

  /**
   * Class FilterMapAdapter<br/>
   * Implement PagerAdapter Behavior: OnPageChangeListener */
  private class FilterMapAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Seven maps, pages 0 to 6; page 0 is the world map shared by spinner positions 0 to 2.
     */
    final int[] idImages = {
        R.drawable.map_world,
        R.drawable.map_northamerica,
        R.drawable.map_southamerica,
        R.drawable.map_europe,
        R.drawable.map_africa,
        R.drawable.map_asia,
        R.drawable.map_australia };

    final int idLayout = R.layout.geoblocking_country_list_mapfilter;

    final int idImageView = R.id.gb_image_view_photo;

    /** Returns the number of pages */
    @Override
    public int getCount() {
      // Always seven with this array.
      if (idImages != null) {
        return idImages.length;
      } else {
        return 0;
      }
    }

    /** Instantiate the current View */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The inflater is fetched from the container's context under the service name returned by
      // app.strings.O.a(2329).
      LayoutInflater inflater =
          (LayoutInflater) container.getContext().getSystemService(app.strings.O.a(2329));
      View imageLayout = inflater.inflate(idLayout, null);
      ImageView imageView = (ImageView) imageLayout.findViewById(idImageView);
      imageView.setImageDrawable(getView().getResources().getDrawable(idImages[position]));
      // The inflated page is added at index 0 and returned as its own key, which isViewFromObject
      // matches by identity.
      container.addView(imageLayout, 0);
      return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public void onPageSelected(int arg0) {

      // Page to spinner: page 0 gives 0, page k gives k + 2. Example: page 3 gives spinner
      // position 5.
      int pos = 0;
      if (arg0 > 0) {
        pos = arg0 + 2;
      }

      // Prüfen, dass nicht wiederholt das erste Item gesetzt wird
      if (((pos == 0) && ((currFilterConstraint.getSpinnerItemId() != 1) && (currFilterConstraint
          .getSpinnerItemId() != 2) && (currFilterConstraint.getSpinnerItemId() != 0)))
          || ((pos != 0) && (pos != currFilterConstraint.getSpinnerItemId()))) {
        actionBarSpinner.setSelection(pos);
      }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
      // nothing to do
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
      // nothing to do
    }

    /** Removes the current View */
    @Override
    public void destroyItem(View view, int index, Object object) {
      // Removes the page view that instantiateItem added.
      ViewPager vp = (ViewPager) view;
      vp.removeView((View) object);
    }

  }

}

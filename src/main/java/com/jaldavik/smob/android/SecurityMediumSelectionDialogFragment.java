/*
 * Shows a full-screen dialog in which the user picks a TAN mode and, if the chosen mode has any, a
 * TAN medium, then reports the choice through a Handler supplied by the caller. createArguments
 * packs the user's medium models and the mode and medium tables into a Bundle, and createInstance
 * instantiates the fragment with that Bundle. init then builds the mode list, the medium list for
 * the current mode and the click listeners. Picking a mode in a nested radio dialog goes through
 * setModeSelection, which rebuilds the medium list and resets the medium position, while picking a
 * medium goes through setMediumSelection. The OK button sends the result in a Message to the
 * static OK handler, and a cancel makes onDismiss signal the static cancel handler.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.kea.KEABaseActivity;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import app.strings.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

/**
 * Auswahldialog für TAN-Verfahren und TAN-Medium
 */
public class SecurityMediumSelectionDialogFragment extends DialogFragment {

    /**
     * Übergibt die TAN-Verfahren (Modus)
     */
    public static final String INTENT_EXTRA_MODE_DESCRIPTIONS = "EXTRA_MODE_DESCRIPTIONS";

    /**
     * Übergibt die TAN-Mediums als String
     */
    public static final String INTENT_EXTRA_MEDIUM_DESCRIPTIONS = "EXTRA_MEDIUM_DESCRIPTIONS";

    /**
     * Boolean argument: when true and no saved selection exists, init preselects the first mode
     * whose key contains "911".
     */
    public static final String INTENT_EXTRA_PRESELECT_CHIPTAN = "EXTRA_PRESELECT_CHIPTAN";

    /**
     * Key for the user's current mode string, which init uses as the preselection token when the
     * preselect flag is false.
     */
    public static final String INTENT_EXTRA_CURRENT_MODE = "EXTRA_CURRENT_MODE";

    /**
     * Read in init but not set by createArguments, so it reads false unless the caller adds it;
     * when true it lets the SMS check disable the OK button.
     */
    public static final String INTENT_EXTRA_TAN_REQUIRED = "EXTRA_TAN_REQUIRED";

    /**
     * Also not set by createArguments; when true, selecting a mode whose description contains
     * "sms" opens an info popup.
     */
    public static final String INTENT_EXTRA_SHOW_SMS_TAN_WARNING = "EXTRA_SHOW_SMS_TAN_WARNING";

    // as string result
    public static final String INTENT_EXTRA_SELECTED_MODE = "EXTRA_SELECTED_MODE";
    /**
     * Holds the tanMediumText of the chosen medium; the OK button leaves it out when the selected
     * mode has no media.
     */
    public static final String INTENT_EXTRA_SELECTED_MEDIUM = "EXTRA_SELECTED_MEDIUM";
    
    /**
     * These four keys carry the executed flags and list positions across recreation; a true flag
     * makes init use the saved position instead of any preselection.
     */
    public static final String SAVEINST_MODE_SELECTOR_EXECUTED = "SAVEINST_MODE_SELECTOR_EXECUTED";
    public static final String SAVEINST_MODE_SELECTOR_ITEM_POSITION = "SAVEINST_MODE_SELECTOR_ITEM_POSITION";
    public static final String SAVEINST_MEDIUM_SELECTOR_EXECUTED = "SAVEINST_MEDIUM_SELECTOR_EXECUTED";
    public static final String SAVEINST_MEDIUM_SELECTOR_ITEM_POSITION = "SAVEINST_MEDIUM_SELECTOR_ITEM_POSITION";
    
    /**
     * init throws IllegalStateException when the arguments lack this key; its value must be a map
     * from medium text to SecurityMediumSelectionModel.
     */
    public static final String ARGS_SELECTION_MODEL_PROVIDER = "ARGS_SELECTION_MODEL_PROVIDER";

    private boolean tanrequired;
    private boolean showSmsTanWarning;
    private View smsInfoLabel;
    /**
     * Computed once, when the instance is constructed; true means the feature manager does not
     * allow SMS TAN.
     */
    private final boolean noSmsTan = !BankingApplication.getInstance().getFeatureManager().isSmsTanAllowed();
    /**
     * Set by onCancel so that onDismiss can tell a cancellation apart from a dismissal through the
     * OK button or the auto-selection.
     */
    private boolean isCancelling = false;
    /**
     * Both handlers are static, so the last setter call applies to every instance and still holds
     * after the fragment is recreated.
     */
    private static Handler onOkClickedHandler;
    private static Handler onCancelListener;
    /**
     * Set by createInstance and read once in onViewCreated to choose the label text, which then
     * clears it so a later instance does not see it.
     */
    private static Context lastHostContext;
    /**
     * The nested mode or medium picker that is currently open; null when none is open, which lets
     * both click listeners refuse to open a second one.
     */
    private AlertDialog selectionDialog;
    /**
     * Only written to and read back from the saved instance state, under a literal key.
     */
    private SecurityMediumSelectionCallback securityMediumSelectionCallback;
    private boolean modeSelectorExecuted = false;
    /**
     * Index into tanModeItemList; mediumSelectorSelectedItemPos below indexes
     * tanMediumsForSelectedMode.
     */
    private int modeSelectorSelectedItemPos;
    private boolean mediumSelectorExecuted = false;
    private int mediumSelectorSelectedItemPos;

    private View llMode;
    private TextView tvModeTitle;
    private View llMedium;
    private TextView tvMediumTitle;
    private TextView tvMediumSubtitle;
    private MaterialButton btnNext;

    /**
     * Hands the layout to DialogFragment, which inflates it as the content view.
     */
    public SecurityMediumSelectionDialogFragment() {
        super(R.layout.security_medium_selector_fragment);
    }

    /**
     * Stores the context statically before instantiating, because onViewCreated later checks
     * whether the host is a KEABaseActivity.
     */
    public static SecurityMediumSelectionDialogFragment createInstance(Context aContext,
            Bundle anArguments) {
        lastHostContext = aContext;
        return (SecurityMediumSelectionDialogFragment) Fragment.instantiate(aContext,
                SecurityMediumSelectionDialogFragment.class.getName(), anArguments);
    }

    /**
     * The medium models come from the user's TAN medium list and the current mode from
     * getAktuellesVerfahren; the medium table maps a mode key to the medium texts offered for that
     * mode.
     */
    public static Bundle createArguments(Benutzer theBenutzer,
            Hashtable<String, String> theModeDescriptions,
            Hashtable<String, List<String>> theMediumDescriptions,
            boolean preselectChiptan) {
        Bundle arguments = new Bundle();
        HashMap<String, SecurityMediumSelectionModel> selectionModelProvider = 
                crateTanMediumListe(theBenutzer);
        arguments.putSerializable(StringTable.get(9864), selectionModelProvider);
        arguments.putSerializable(INTENT_EXTRA_MODE_DESCRIPTIONS, theModeDescriptions);
        arguments.putSerializable(INTENT_EXTRA_MEDIUM_DESCRIPTIONS, theMediumDescriptions);
        arguments.putBoolean(INTENT_EXTRA_PRESELECT_CHIPTAN, preselectChiptan);
        arguments.putString(INTENT_EXTRA_CURRENT_MODE, theBenutzer.getAktuellesVerfahren());
        return arguments;
    }
    
    /**
     * Keys each model by its medium text, so two media with equal text collapse into one entry,
     * and the later one in the list wins.
     */
    private static HashMap<String, SecurityMediumSelectionDialogFragment.SecurityMediumSelectionModel> crateTanMediumListe(Benutzer benutzer) {
        List<TanMediumDescription> tanMediumListe = benutzer.getTanMediumListe();
        HashMap<String, SecurityMediumSelectionModel> selectionModelList = new HashMap<>();
        for (TanMediumDescription med: tanMediumListe) {
            selectionModelList.put(med.tanMediumText, new SecurityMediumSelectionModel(med));
        }
        return selectionModelList;
    }
    
    /**
     * Serializable so that the map can travel in the argument Bundle.
     */
    public static class SecurityMediumSelectionModel implements Serializable {

        private String cardNumber = null;
        private String phoneNumberHide = null;
        private String tanMediumText = null;
        public boolean isValid = false;

        /**
         * A null description leaves every field null, and isValid stays false.
         */
        SecurityMediumSelectionModel(TanMediumDescription narrowData) {
            if (narrowData != null) {
                cardNumber = narrowData.getCardNumber();
                phoneNumberHide = narrowData.getPhoneNumberHide();
                tanMediumText = narrowData.getTanMediumText();
                isValid = true;
            }
        }

        public boolean isValid() {
            return isValid;
        }

        String getCardNumber() {
            return cardNumber;
        }
        
        String getPhoneNumberHide() {
            return phoneNumberHide;
        }
        
        String getTanMediumText() {
            return tanMediumText;
        }
    }

    public void setOnOkClickedHandler(Handler aHandler) {
        onOkClickedHandler = aHandler;
    }

    public void setOnCancelListener(Handler aHandler) {
        onCancelListener = aHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title and applies the app theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NbfMainThemeActionBar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves both positions and both flags so that a recreated dialog restores the user's picks
        // instead of redoing the preselection.
        super.onSaveInstanceState(outState);
        outState.putInt(SAVEINST_MEDIUM_SELECTOR_ITEM_POSITION, mediumSelectorSelectedItemPos);
        outState.putBoolean(SAVEINST_MEDIUM_SELECTOR_EXECUTED, mediumSelectorExecuted);
        outState.putInt(SAVEINST_MODE_SELECTOR_ITEM_POSITION, modeSelectorSelectedItemPos);
        outState.putBoolean(SAVEINST_MODE_SELECTOR_EXECUTED, modeSelectorExecuted);
        outState.putSerializable("SECURITY_SELECTION_EXTRA", securityMediumSelectionCallback);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same view is kept as btnNext below, and the SMS checks enable or disable it.
        view.findViewById(R.id.kea_tan_ok).setOnClickListener(
                new MediumSelectionOkListener());

        smsInfoLabel = view.findViewById(R.id.sms_info);

        llMode = view.findViewById(R.id.ll_mode);
        tvModeTitle = view.findViewById(R.id.tv_mode_title);
        llMedium = view.findViewById(R.id.ll_medium);
        tvMediumTitle = view.findViewById(R.id.tv_medium_title);
        tvMediumSubtitle = view.findViewById(R.id.tv_medium_subtitle);
        btnNext = view.findViewById(R.id.kea_tan_ok);

        TextView pinBez = ((TextView) view.findViewById(R.id.pin_kontoname_bez));
        // A KEA host, given either through createInstance or as the current activity, gets the
        // initial-selection label text.
        if ((lastHostContext instanceof KEABaseActivity || getActivity() instanceof KEABaseActivity)
                && pinBez != null) {
            pinBez.setText(R.string.tan_medium_initial_selection);  
        }
        lastHostContext = null;

        // The restored flags and positions have to be set before init runs, because init reads
        // them to choose the starting positions.
        if (savedInstanceState != null) {
            modeSelectorExecuted = savedInstanceState.getBoolean(SAVEINST_MODE_SELECTOR_EXECUTED, false);
            mediumSelectorExecuted = savedInstanceState.getBoolean(SAVEINST_MEDIUM_SELECTOR_EXECUTED, false);
            modeSelectorSelectedItemPos = savedInstanceState.getInt(SAVEINST_MODE_SELECTOR_ITEM_POSITION, 0);
            mediumSelectorSelectedItemPos = savedInstanceState.getInt(SAVEINST_MEDIUM_SELECTOR_ITEM_POSITION, 0);
            securityMediumSelectionCallback = (SecurityMediumSelectionCallback) savedInstanceState.getSerializable("SECURITY_SELECTION_EXTRA");
        }
        final int restoredMediumPos = mediumSelectorSelectedItemPos;
        init(view);
        if (llMode != null && llMedium != null) {
            // Both runnables run after init, in posting order. The medium position is taken
            // before init, since setModeSelection resets mediumSelectorSelectedItemPos to 0.
            llMode.post(() -> setModeSelection(modeSelectorSelectedItemPos));
            llMedium.post(() -> setMediumSelection(restoredMediumPos));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to full screen; the window exists only once the dialog has
        // started.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is not retained across configuration changes, so its selection state has to
        // go through the saved Bundle.
        setRetainInstance(false);
    }
    
    @SuppressWarnings("unchecked")
    private void init(View view) {
        Bundle arguments = getArguments();
        if (arguments.containsKey(INTENT_EXTRA_MODE_DESCRIPTIONS) == false) {
            throw new IllegalStateException();
        }
        if (arguments.containsKey(ARGS_SELECTION_MODEL_PROVIDER) == false) {
            throw new IllegalStateException();
        }
        selectionModelProvider = (Map<String, SecurityMediumSelectionModel>) 
                arguments.getSerializable(ARGS_SELECTION_MODEL_PROVIDER);
        final Hashtable<String, String> modeDescriptions = (Hashtable<String, String>) arguments
                .getSerializable(INTENT_EXTRA_MODE_DESCRIPTIONS);
        createTanModeItemList(modeDescriptions);

        // The mode row gets a click listener only when more than one mode remains after filtering.
        // The start position is the saved one if a pick was made, otherwise the "911" match if
        // preselection is on, otherwise the current-mode match, otherwise 0. preselectItem also
        // applies its match at once through setModeSelection.
        if (tanModeItemList.size() > 1) {
            // Einstellen der evtl vorgegebenen chiptan
            int selectorAdapterPosition = modeSelectorExecuted ?
                    modeSelectorSelectedItemPos :
                    (arguments.getBoolean(INTENT_EXTRA_PRESELECT_CHIPTAN, false) ?
                            preselectItem(modeDescriptions, "911") :
                            (arguments.containsKey(INTENT_EXTRA_CURRENT_MODE) ?
                                    preselectItem(modeDescriptions, arguments.getString(INTENT_EXTRA_CURRENT_MODE)) : 0));
            llMode.setOnClickListener(new ModeClickListener(selectorAdapterPosition));
        }
        final TextView medLabel = (TextView) view
                .findViewById(R.id.kea_tan_medium_label);
        if (arguments.containsKey(INTENT_EXTRA_MEDIUM_DESCRIPTIONS)) {
            // A saved medium pick is reused, otherwise the first medium is checked.
            int adapterPos = mediumSelectorExecuted ? mediumSelectorSelectedItemPos : 0;
            mediumTable = (Hashtable<String, List<String>>) arguments
                    .getSerializable(INTENT_EXTRA_MEDIUM_DESCRIPTIONS);
            // Builds the media for the mode at modeSelectorSelectedItemPos, and an empty result
            // hides both the medium row and its label.
            prepareTanMediumsForSelection();
            llMedium.setVisibility(tanMediumsForSelectedMode.size() > 0 ? View.VISIBLE : View.GONE);
            medLabel.setVisibility(tanMediumsForSelectedMode.size() > 0 ? View.VISIBLE : View.GONE);
            llMedium.setOnClickListener(new MediumClickListener(adapterPos));
        } else {
            llMedium.setVisibility(View.GONE);
            medLabel.setVisibility(View.GONE);
        }

        // only one mode and at most one medium: select it without asking
        if (tanMediumsForSelectedMode.size() <= 1 && tanModeItemList.size() == 1) {
            // The mode is sent right away. dismissAllowingStateLoss does not throw if the state
            // has already been saved, since this runs during view creation.
            if (onOkClickedHandler != null) {
                String selectedMedium = tanMediumsForSelectedMode.size() > 0 ?
                        tanMediumsForSelectedMode.get(0).second.tanMediumText : "";
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                String selectedMode = tanModeItemList.get(0).tanMode;
                data.putString(INTENT_EXTRA_SELECTED_MODE, selectedMode);
                msg.setData(data);
                onOkClickedHandler.sendMessage(msg);
                data.putString(INTENT_EXTRA_SELECTED_MEDIUM, selectedMedium);
                // Choosing mode "922" also records a flag in the preference storage, just as the
                // OK button does.
                if ("922".equals(selectedMode)) {
                    PreferecenceKeyValueStorage.getInstance().put(
                            PreferecenceKeyValueStorage.Keys.PUSHTAN_DECOUPLED_SELECTED_BY_USER, true);
                }
            }
            dismissAllowingStateLoss();
        }

        tanrequired = arguments.getBoolean(INTENT_EXTRA_TAN_REQUIRED);
        showSmsTanWarning = arguments.getBoolean(INTENT_EXTRA_SHOW_SMS_TAN_WARNING);

        // Checks the mode at the position reached so far; setModeSelection repeats the check once
        // the posted runnables apply the final position.
        TanModeItem selectedTanModeItem = tanModeItemList.get(modeSelectorSelectedItemPos);
        if (selectedTanModeItem instanceof TanModeItem && 
                selectedTanModeItem.getTanDescription().toLowerCase().contains("sms"))  {
            if (noSmsTan && tanrequired) {
                smsInfoLabel.setVisibility(View.VISIBLE);
                view.findViewById(R.id.kea_tan_ok).setEnabled(false);
            }
        }
    }
    
    /**
     * Rebuilds the medium list for the selected mode from the medium table and the model map. For
     * example, with mode media ["A","B"] where only "A" has a model that holds a card number, the
     * list gets one entry whose title is the masked card number and whose subtitle is null.
     */
    private void prepareTanMediumsForSelection() {
        tanMediumsForSelectedMode.clear();
        List<String> tmediumListe = mediumTable.get(tanModeItemList
                .get(modeSelectorSelectedItemPos)
                .getTanMode());
        // A mode with no entry in the table leaves the list empty, and the medium row is then
        // hidden.
        if (tmediumListe == null) { return; }
        for (String mediumKey: tmediumListe) {
            SecurityMediumSelectionModel valueData = selectionModelProvider.get(mediumKey);
            // Medium texts that have no model in the map are skipped.
            if (valueData == null) { continue; }
            // display cardnumber as present
            if (valueData.getCardNumber() != null) {
                tanMediumsForSelectedMode.add(new TanMediumPair(
                        new Pair<>(UIBaseUtils
                                .maskCardNumber(valueData.getCardNumber()), null),
                        valueData));
                continue;
            }
            // sms-tan: show the hidden phone number as subtitle
            if (valueData.getPhoneNumberHide() != null) {
                tanMediumsForSelectedMode.add(new TanMediumPair(
                        new Pair<>(valueData.getTanMediumText(), valueData.getPhoneNumberHide()), 
                        valueData));
                continue;
            }
            // no number or cardnumber available:
            // text description only
            tanMediumsForSelectedMode.add(new TanMediumPair(
                    new Pair<>(valueData.getTanMediumText(), null), 
                    valueData));
        }
    }

    /**
     * Sucht und selektiert einen Eintrag in der Modiliste
     * 
     * @param theModeDescriptions Liste aller verfügbaren Verfahren
     * @param token Suchbegriff im String des Verfahrens
     * @return Position des gefundenen bzw. zuletzt geprüften Eintrags
     */
    private int preselectItem(Hashtable<String, String> theModeDescriptions,
            String token) {
        // Walks the keys in Hashtable order and counts only keys without "912". For the order
        // "900","912","911" with token "911", the count is 1 after "900", stays 1 at "912", and
        // the match returns 1. The count is capped at the last list index, so without a match it
        // returns the last position counted. A match also sets the executed flag and applies the
        // selection.
        int idx = 0;
        Set<String> buttons = theModeDescriptions.keySet();
        for (String button : buttons) {
            if (button.contains(token)) {
                // select the found mode
                modeSelectorExecuted = true;
                modeSelectorSelectedItemPos = idx;
                setModeSelection(idx);
                break;
            } else {
                // mode 912 is not counted
                if (!button.toLowerCase().contains("912")) {
                    ++idx;
                }
                idx = Math.min(idx, tanModeItemList.size() - 1);
            }
        }
        return idx;
    }
    
    /**
     * Filled once by init; both listeners, the OK button and the SMS checks index into it by
     * position.
     */
    private final List<TanModeItem> tanModeItemList = new ArrayList<>();
    
    /**
     * Pairs a mode key with the description shown in the picker.
     */
    private static class TanModeItem {
        private final String tanMode;
        private final String tanDescription;
        
        private TanModeItem(String tanMode, String tanDescription) {
            this.tanMode = tanMode;
            this.tanDescription = tanDescription;
        }
        
        String getTanMode() {
            return tanMode;
        }

        String getTanDescription() {
            return tanDescription;
        }
    }
    
    /**
     * Appends one item per mode in the Hashtable's iteration order. It skips "921" when "922" is
     * present, as well as any mode whose description is null or contains "usb".
     */
    private void createTanModeItemList(Hashtable<String, String> theModeDescriptions) {
        Set<Entry<String, String>> shorthandMap = theModeDescriptions.entrySet();
        for (Entry<String, String> entry: shorthandMap) {
            String tanDescription = entry.getValue();
            if ("921".equals(entry.getKey()) 
                    && theModeDescriptions.containsKey("922")) {
                // skip 921 if 922 is available
                continue;
            }
            // do not show "USB" as security mode
            if (tanDescription == null || 
                    tanDescription.toLowerCase().contains("usb")) {
                continue;
            }
            tanModeItemList.add(new TanModeItem(entry.getKey(), tanDescription));
        }
    }

    
    /**
     * index holds the checked position and is updated on each pick, so reopening the picker shows
     * the last choice checked.
     */
    private class ModeClickListener implements View.OnClickListener {

        private int index;
        private final List<CharSequence> tanModes = new ArrayList<>();
        ModeClickListener(int index) {
            this.index = index;
            for (TanModeItem tanModeItem: tanModeItemList) {
                tanModes.add(tanModeItem.getTanDescription());
            }
        }

        @Override
        public void onClick(View v) {
            if (selectionDialog == null) {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getContext());
                builder.setTitle(R.string.titel_tan_verfahren);
                // Inflated with the dialog's inflater; the medium picker reuses the same layout.
                final View dview = getDialog().getLayoutInflater().inflate(R.layout.dialog_select_tan_mode, null);
                RadioGroup rg = dview.findViewById(R.id.rg_tan_modes);
                for (int i = 0; i < tanModes.size(); i++) {
                    RadioButton rb = new RadioButton(getContext());
                    rb.setButtonDrawable(R.drawable.nbf_checkable_ic_check_circle);
                    rb.setText(tanModes.get(i));
                    rb.setChecked(i == index);
                    // The tag carries the list position that the change listener reads back.
                    rb.setTag(i);
                    int spacing = (int) getContext().getResources().getDimension(R.dimen.nbf_spacing_S);
                    ViewGroup.MarginLayoutParams rbParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rbParams.setMargins(0, 0, 0, spacing);
                    rb.setLayoutParams(rbParams);
                    rb.setPadding(spacing,0,0,0);
                    // Attached after setChecked, so the initial check does not count as a pick; a
                    // check marks the mode as picked, applies it and closes the picker.
                    rb.setOnCheckedChangeListener((b, isChecked) -> {
                        modeSelectorExecuted = true;
                        index = (int) b.getTag();
                        setModeSelection(index);
                        closeSelectionDialog();
                    });
                    rg.addView(rb);
                }
                builder.setView(dview);
                // Cancelling clears selectionDialog as well, so the row can open the picker again.
                builder.setOnCancelListener((dialog -> closeSelectionDialog()));
                selectionDialog = builder.create();
                selectionDialog.show();
            }
        }
    }

    /**
     * first holds the title and subtitle shown in the row, and second holds the model whose medium
     * text is returned; toString yields the title.
     */
    private static class TanMediumPair extends Pair<Pair<String, String>, SecurityMediumSelectionModel> {
        TanMediumPair(Pair<String, String> first, SecurityMediumSelectionModel second) {
            super(first, second);
        }
        @Override
        public String toString() {
            return first.first;
        }
    }
    private Map<String, SecurityMediumSelectionModel> selectionModelProvider = null;
    private Hashtable<String, List<String>> mediumTable = new Hashtable<>();
    /**
     * Emptied and refilled whenever the mode changes, so positions into it are valid only for the
     * current mode.
     */
    private final Vector<TanMediumPair> tanMediumsForSelectedMode = new Vector<>();
    
    /**
     * Works like the mode picker but lists the media of the current mode and hides the info text.
     */
    private class MediumClickListener implements View.OnClickListener {

        int index;
        private MediumClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (selectionDialog == null) {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getContext());
                builder.setTitle(R.string.tan_medium);
                final View dview = getDialog().getLayoutInflater().inflate(R.layout.dialog_select_tan_mode, null);
                dview.findViewById(R.id.tv_info).setVisibility(View.GONE);
                RadioGroup rg = dview.findViewById(R.id.rg_tan_modes);
                for (int i = 0; i < tanMediumsForSelectedMode.size(); i++) {
                    RadioButton rb = new RadioButton(getContext());
                    rb.setButtonDrawable(R.drawable.nbf_checkable_ic_check_circle);
                    rb.setText(tanMediumsForSelectedMode.get(i).first.first);
                    rb.setChecked(i == index);
                    rb.setTag(i);
                    int spacing = (int) getContext().getResources().getDimension(R.dimen.nbf_spacing_S);
                    ViewGroup.MarginLayoutParams rbParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rbParams.setMargins(0, 0, 0, spacing);
                    rb.setLayoutParams(rbParams);
                    rb.setPadding(spacing,0,0,0);
                    // Marks the medium as picked, stores the position and updates the row before
                    // closing the picker.
                    rb.setOnCheckedChangeListener((b, isChecked) -> {
                        mediumSelectorExecuted = true;
                        index = (int) b.getTag();
                        setMediumSelection(index);
                        closeSelectionDialog();
                    });
                    rg.addView(rb);
                }
                builder.setView(dview);
                builder.setOnCancelListener((dialog -> closeSelectionDialog()));
                selectionDialog = builder.create();
                selectionDialog.show();
            }
        }
    }

    private class MediumSelectionOkListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (onOkClickedHandler != null) {
                Message msg = Message.obtain();
                Bundle data = new Bundle();

                TanModeItem selectedTanModeItem = tanModeItemList.get(modeSelectorSelectedItemPos);
                // The mode key is stored under a key read from the string table.
                data.putString(StringTable.get(11966), selectedTanModeItem.getTanMode());
                if ("922".equals(selectedTanModeItem.tanMode)) {
                    PreferecenceKeyValueStorage.getInstance().put(
                            PreferecenceKeyValueStorage.Keys.PUSHTAN_DECOUPLED_SELECTED_BY_USER, true);
                }
                int adapterPos = mediumSelectorSelectedItemPos;
                // A medium is added only when the current mode has media.
                if (!tanMediumsForSelectedMode.isEmpty() && adapterPos >= 0) {
                    data.putString(INTENT_EXTRA_SELECTED_MEDIUM, tanMediumsForSelectedMode.get(adapterPos).second.getTanMediumText());
                }
                msg.setData(data);
                onOkClickedHandler.sendMessage(msg);
            }
            // Dismisses even without a handler; isCancelling stays false, so no cancel message
            // follows.
            getDialog().dismiss();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Runs before onDismiss when the dialog is cancelled, so the flag is set by the time
        // onDismiss checks it.
        super.onCancel(dialog);
        isCancelling = true;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a cancelled dialog sends the empty message to the cancel handler.
        if (isCancelling && onCancelListener != null) {
            onCancelListener.sendEmptyMessage(0);
        }
    }

    /**
     * Informational popup with a single OK button that only closes it.
     */
    private void showSmsTanWarningDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_info)
                .setMessage(R.string.mobile_tan_popup)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Records the position even when the list is empty, so the OK button and the saved state hold
     * it. A null subtitle shows as empty text.
     */
    private void setMediumSelection(int medium) {
        mediumSelectorSelectedItemPos = medium;
        if (tanMediumsForSelectedMode.isEmpty()) {
            return;
        }
        Pair<String,String> selection = tanMediumsForSelectedMode.get(medium).first;
        tvMediumTitle.setText(selection.first);
        tvMediumSubtitle.setText(selection.second);
    }

    /**
     * Shows the mode and rebuilds its media, then resets the medium choice to the first entry,
     * because the old position indexed the previous list.
     */
    private void setModeSelection(int mode) {
        modeSelectorSelectedItemPos = mode;
        TanModeItem item = tanModeItemList.get(mode);
        tvModeTitle.setText(item.getTanDescription());
        // Adjust content of next listview if a new mode is selected
        prepareTanMediumsForSelection();
        mediumSelectorSelectedItemPos = 0;
        setMediumSelection(0);
        String selectedTanModeLabel = item.getTanDescription().toLowerCase();
        // A required TAN on an SMS mode while SMS TAN is not allowed disables the button and shows
        // the hint; picking any other mode hides the hint and enables the button again.
        if (selectedTanModeLabel.contains("sms") && noSmsTan && tanrequired) {
            smsInfoLabel.setVisibility(View.VISIBLE);
            btnNext.setEnabled(false);
        } else {
            smsInfoLabel.setVisibility(View.GONE);
            btnNext.setEnabled(true);
        }
        if (selectedTanModeLabel.contains("sms") && showSmsTanWarning) {
            showSmsTanWarningDialog();
        }
    }

    /**
     * Dismisses the picker if it is still showing and always clears the reference, so the next row
     * click can build a new one.
     */
    private void closeSelectionDialog() {
        if (selectionDialog != null && selectionDialog.isShowing()) {
            selectionDialog.dismiss();
        }
        selectionDialog = null;
    }

}

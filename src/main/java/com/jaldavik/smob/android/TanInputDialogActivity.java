/*
 * Shows a TAN challenge, collects the TAN the user types and hands it back through a serialized
 * ITanImplementable callback. onCreate reads its state from the saved bundle or, on a fresh start,
 * from the intent extras, and then init builds a TanInputClass from the account, user shell and
 * field values. init picks the first screen from the challenge type: a QR or photoTAN image, an
 * animated flicker code, or the main entry layout with the order details. Each screen replaces the
 * children of one shared include container. On the image and flicker screens, the OK button
 * switches to the main layout; on the main layout, OK or the keyboard's Done action validates the
 * TAN and returns it. For pushTAN, onResume swaps hint texts, may launch the pushTAN app and can
 * fill in and send a TAN delivered by the provider bridge.
 */
package com.jaldavik.smob.android;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalritro.Opttan;
import com.jalritro.OpttanException;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.SFClickableSpan;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.view.ExpandableLinearLayout;
import com.jaldavik.mobile.android.base.view.ExpandableTextView;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.smob.android.api.TanInputClass;
import com.jaldavik.smob.android.api.UserShellModel;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.smobs.TanInputCallback;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.data.TanChallengeParser;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.ChallengeWrapper;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.utils.ITanImplementable;
import com.jaldavik.smob.android.utils.PushTanUtils;
import com.jaldavik.mobile.android.mka.presentation.tan.FlickerRenderer;
import com.jaldavik.mobile.android.mka.presentation.tan.FlickerSurface;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import app.strings.StringTable;

/**
 * Implements the expand listener to swap the expander handle image, and the dialog button listener
 * to react to the SCA and instant-payment info dialogs shown by this activity.
 */
public class TanInputDialogActivity extends BaseFragmentActivity
      implements ExpandableTextView.OnExpandListener<ExpandableLinearLayout>, BaseDialogFragment.DialogCallbacks.ButtonListener {

   private static final String TAG = LogUtils.getLogTag(TanInputDialogActivity.class);
   /**
    * Extra in the result bundle: 1 when the TAN was entered as numeric, 3 when it was entered as
    * alphanumeric (set in sendTan).
    */
   public static final String INTENT_EXTRA_TAN_INPUTTYPE = "INTENT_EXTRA_TAN_INPUTTYPE";
   public static final String INTENT_EXTRA_TAN = "INTENT_EXTRA_TAN";
   public static final String INTENT_READ_TRANSACTION = "EXTRA_READ_TRANSACTION";

   /**
    * Keys 79 to 82 are used only for the saved instance state and are never read from the intent.
    */
   private static final String PUSHTAN_APP_STARTED = "PUSHTAN_APP_STARTED";
   private static final String MAIN_LAYOUT_VISIBLE = "MAIN_LAYOUT_VISIBLE";
   private static final String TAN_INFO_WAS_SHOWN = "TAN_INFO_WAS_SHOWN";
   private static final String DKIPC_FAILED = "DKIPC_FAILED";

   public static final String ITAN_CALLBACK = "callback";
   public static final String TAN_INPUT_CALLBACK_EXTRA = "TAN_INPUT_CALLBACK_EXTRA";
   /**
    * The intent uses INTENT_ID_ACCOUNT, USER_SHELL_EXTRA and IS_READ_TRANSACTION, while saved
    * state stores the same values under KONTO_ID, INTENT_USER_SHELL_EXTRA and
    * INTENT_READ_TRANSACTION, so the two bundles are not interchangeable.
    */
   public static final String INTENT_ID_ACCOUNT = "INTENT_ID_KONTO";
   public static final String USER_SHELL_EXTRA = "USER_SHELL_EXTRA";
   public static final String INTENT_USER_SHELL_EXTRA = "INTENT_USER_SHELL_EXTRA";
   public static final String INTENT_EXTRA_REFERENCE = "EXTRA_REFERENCE";
   public static final String INTENT_EXTRA_CHALLENGE = "EXTRA_CHALLENGE";
   public static final String INTENT_FIELD_VALUES = "INTENT_FIELD_VALUES";
   public static final String IS_READ_TRANSACTION = "IS_READ_TRANSACTION";
   public static final String KONTO_ID = "KONTO_ID";

   /**
    * Created anew in every init, including after recreation; its state is rebuilt from the
    * account, user shell, order id and field values rather than saved directly.
    */
   private TanInputClass mBusinessmLogic = null;
   private LayoutInflater mLayoutInflater = null;
   private LinearLayout mIncludeLayout = null;
   private TableLayout mTableLayout;
   private TableLayout mTableLayoutBaseData;
   /**
    * True while the TAN entry layout is in the include container. It gates flicker pause and
    * resume, and after recreation it decides whether the main layout or the challenge image is
    * rebuilt.
    */
   private boolean mIsMainLayoutVisible = true;
   private ITanImplementable mITanImplementable;
   private Button mBtnOk = null;
   private FlickerSurface mFlickerSurface = null;
   private LinearLayout mFlickerLayout = null;
   private String mFlickerCode = null;
   /**
    * Set to false by showLayoutMain and to true only at the end of showLayoutFlicker; the zoom
    * slider listener applies changes only while this is true.
    */
   boolean mIsFlickerZoomSetToMax = false;
   private ExpandableLinearLayout expandableLinearLayout = null;
   private TextInputLayout tanTextInputLayout = null;
   private TextInputEditText tanTextInputEditText = null;
   private CheckableImageButton endIconButton = null;
   private boolean mIsTanNumeric = true;
   private String mOrderId = null;
   /**
    * init dereferences this without a null check, so the intent or the saved state has to supply a
    * challenge.
    */
   private ChallengeWrapper mChallengeWrapper = null;
   private TanDialogFields mTanDialogFields = null;
   /**
    * The intent default of -1 means no account; init loads an account only for values greater than
    * -1.
    */
   private long mIdKonto;
   private UserShellModel userShellModel;
   private boolean isReadTransaction;
   private TanInputCallback tanInputCallback;

   private static final int DIALOG_ID_ZWANGS_SCA = 1;
   private static final int DIALOG_ID_DKIPC_PUSHTAN = 2;
   /**
    * Keeps the read-transaction SCA dialog to one showing, including across recreation, even
    * though showSCATANInfoIfNeccessary is called from both init and showLayoutMain.
    */
   private boolean tanInfoWasShown;
   /**
    * True when the CCS-instead-of-IPZ warning applies; it stops onResume from launching the
    * pushTAN app automatically, so the dialog's positive button does that instead.
    */
   private boolean dkipcFailed;
   /**
    * Reset for each new main layout so that only the first row added toggles the expandable
    * section.
    */
   private boolean mExpandableLayoutToggled;
   /**
    * Kept so onResume can remove the previous watcher before adding a new one; without that, each
    * resume would stack another watcher on the field.
    */
   private TextWatcher mPushTanTextWatcher;
   // Whether the pushTAN app was started; handed back on the next start attempt.
   private boolean mPushTanStarted;
   /**
    * View in the flicker layout that follows the renderer's horizontal offset and scale; its pivot
    * X is set to 0, so scaling grows from the left edge.
    */
   private View markerOverlay;

   /**
    * Mirrors each zoom change of the flicker renderer onto the marker overlay, keeping the marker
    * aligned with the flickering area.
    */
   private FlickerRenderer.ZoomChangedCallback zoomChangedCallback = new FlickerRenderer.ZoomChangedCallback() {
      @Override
      public void onChanged(float offsetX, float scaleX) {
         // The overlay is null until a flicker layout has been inflated.
         if (markerOverlay == null) {
            return;
         }

         markerOverlay.setTranslationX(offsetX);
         markerOverlay.setScaleX(scaleX);
      }
   };

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.tan_input_base_activity);

      hideHomeButton();
      setTitle(getString(R.string.tan_eingabe));

      final Bundle extras = getIntent().getExtras();
      // Saved state takes precedence because the intent extras are still present after recreation
      // but do not carry later changes, such as tanInfoWasShown or the current layout.
      if (savedInstanceState != null) {
         mITanImplementable = (ITanImplementable)savedInstanceState.getSerializable(TanInputDialogActivity.ITAN_CALLBACK);
         tanInputCallback = (TanInputCallback)savedInstanceState.getSerializable(TAN_INPUT_CALLBACK_EXTRA);
         mPushTanStarted = savedInstanceState.getBoolean(PUSHTAN_APP_STARTED,false);
         mIsMainLayoutVisible = savedInstanceState.getBoolean(MAIN_LAYOUT_VISIBLE,false);
         mOrderId = savedInstanceState.getString(INTENT_EXTRA_REFERENCE);
         mTanDialogFields = (TanDialogFields)savedInstanceState.getSerializable(INTENT_FIELD_VALUES);
         mChallengeWrapper = (ChallengeWrapper)savedInstanceState.getSerializable(INTENT_EXTRA_CHALLENGE);
         mIdKonto = savedInstanceState.getLong(KONTO_ID);
         userShellModel = (UserShellModel)savedInstanceState.getSerializable(INTENT_USER_SHELL_EXTRA);
         isReadTransaction = savedInstanceState.getBoolean(INTENT_READ_TRANSACTION);
         tanInfoWasShown = savedInstanceState.getBoolean(TAN_INFO_WAS_SHOWN, false);
         dkipcFailed = savedInstanceState.getBoolean(DKIPC_FAILED, false);
      } else if (extras != null) {
         // The -1 default is the no-account marker checked in init.
         mIdKonto = extras.getLong(INTENT_ID_ACCOUNT, -1);
         userShellModel = (UserShellModel)extras.getSerializable(USER_SHELL_EXTRA);
         isReadTransaction = extras.getBoolean(IS_READ_TRANSACTION);
         mITanImplementable = (ITanImplementable)extras.getSerializable(ITAN_CALLBACK);

         tanInputCallback = (TanInputCallback)extras.getSerializable(TAN_INPUT_CALLBACK_EXTRA);

         if (extras.containsKey(INTENT_EXTRA_REFERENCE)) {
            mOrderId = extras.getString(INTENT_EXTRA_REFERENCE);
         }

         if (extras.containsKey(INTENT_EXTRA_CHALLENGE)) {
            // processChallengeData runs only on a fresh start; a wrapper restored from saved state
            // is used as it is.
            mChallengeWrapper = (ChallengeWrapper)extras.getSerializable(INTENT_EXTRA_CHALLENGE);
            if (mChallengeWrapper != null) {
               mChallengeWrapper.processChallengeData();
            }
         }

         if (extras.containsKey(INTENT_FIELD_VALUES)) {
            mTanDialogFields = (TanDialogFields)extras.getSerializable(INTENT_FIELD_VALUES);
         }

         // Adds the CCS warning as a field with transition name general_warning, which
         // showLayoutMain renders as a warning row in the base data table, and marks dkipcFailed
         // so that pushTAN is not started automatically.
         if (extras.containsKey("KEY_SHOW_CCS_INSTEAD_OF_IPZ_INFO")
            && extras.getBoolean("KEY_SHOW_CCS_INSTEAD_OF_IPZ_INFO")) {
            if (mTanDialogFields == null) {
               mTanDialogFields = new TanDialogFields();
            }
            if (extras.getBoolean("KEY_SHOW_CCS_INSTEAD_OF_IPZ_INFO")) {
               mTanDialogFields.addField(R.string.tandialog_info,
                  getString(R.string.instant_payment_dkipc_info_ccs_instead_of_ipz), "general_warning");
               dkipcFailed = true;
            }
         }
      }

      // Receives the bundle so it can tell a first start, which chooses the screen from the
      // challenge type, from a restore, which honours the saved layout flag.
      init(savedInstanceState);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // On a login timeout, neither the flicker animation nor any pushTAN handling is resumed.
      if(LoginManager.getInstance().isTimeout()) return;
      // The flicker surface exists only while the flicker layout is shown, so it is resumed only
      // then.
      if (!mIsMainLayoutVisible) {
         if (mFlickerSurface != null) {
            mFlickerSurface.onResume();
         }
      }
      // PushTAN
      if (tanTextInputEditText != null && mBusinessmLogic.isPushTan()) {

         // The field is non-null only after showLayoutMain has built it. The old watcher is
         // removed first so that repeated resumes leave exactly one watcher.
         tanTextInputEditText.removeTextChangedListener(mPushTanTextWatcher);
         mPushTanTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
               TextView additionalHint;
               // Looks the hint view up each time, so it always refers to the view in the main
               // layout that is currently shown.
               additionalHint = (TextView)findViewById(R.id.taninput_additional_hint);

               // Exactly six characters switch the hint to confirm-with-send. For example, "12345"
               // keeps the pushTAN app hint, and "123456" shows the confirm hint.
               if (s != null && s.length() == 6) {
                  additionalHint.setText(R.string.bitte_mit_senden_bestaetigen);
               } else {
                  additionalHint.setText(R.string.bitte_wechsel_pushtan);
               }
            }
         };
         tanTextInputEditText.addTextChangedListener(mPushTanTextWatcher);

         // Read transactions start pushTAN from the SCA dialog's button, and the DKIPC case starts
         // it from the dialog's positive button, so neither is started automatically here.
         if (!isReadTransaction && !dkipcFailed) {
            tryStartPushTan();
         }
         // A TAN delivered by the provider bridge is filled into the field; with auto-send
         // enabled, sendTan validates it and, on success, returns it at once.
         if (mBusinessmLogic.hasTanFromAppProviderBridge()) {
            tanTextInputEditText.setText(mBusinessmLogic.getTanFromAppProviderBridge());
            if (mBusinessmLogic.isAutoSendTan()) {
               sendTan();
            }
         }
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Mirrors onResume so that the flicker animation stops whenever the activity is not in the
      // foreground.
      if (!mIsMainLayoutVisible && mFlickerSurface != null) {
         mFlickerSurface.onPause();
      }
   }

   @Override
   protected void onSaveInstanceState(final Bundle outState) {
      // Keys must match the ones read back in onCreate.
      outState.putBoolean(MAIN_LAYOUT_VISIBLE,mIsMainLayoutVisible);
      outState.putBoolean(TAN_INFO_WAS_SHOWN,tanInfoWasShown);
      outState.putBoolean(DKIPC_FAILED,dkipcFailed);
      outState.putBoolean(PUSHTAN_APP_STARTED,mPushTanStarted);
      outState.putString(INTENT_EXTRA_REFERENCE,mOrderId);
      outState.putSerializable(INTENT_EXTRA_CHALLENGE,mChallengeWrapper);
      outState.putSerializable(INTENT_FIELD_VALUES,mTanDialogFields);
      outState.putSerializable(ITAN_CALLBACK,mITanImplementable);
      outState.putSerializable(TAN_INPUT_CALLBACK_EXTRA,tanInputCallback);
      outState.putLong(KONTO_ID,mIdKonto);
      outState.putSerializable(INTENT_USER_SHELL_EXTRA,userShellModel);
      outState.putBoolean(INTENT_READ_TRANSACTION,isReadTransaction);
      super.onSaveInstanceState(outState);
   }

   private void init(final Bundle savedInstanceState) {
      // Everything below reads from this object, so it is filled before any layout is built.
      mBusinessmLogic = new TanInputClass();

      mBtnOk = (Button)findViewById(R.id.buttonbar_btn1);
      mBtnOk.setText(R.string.ok);
      mLayoutInflater = getLayoutInflater();
      mIncludeLayout = (LinearLayout)findViewById(R.id.tandialog_include);

      // Keeps the keyboard closed when the activity opens; setTanInput still requests focus on the
      // TAN field.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

      // Konto bestimmen
      if (mIdKonto > -1) {
         mBusinessmLogic.setKonto(DataManager.getInstance().getKonto(mIdKonto));
      }

      if (userShellModel != null) {
         mBusinessmLogic.setUserShellModel(userShellModel);
      }

      // The provider bridge is set up only for pushTAN and only when an order id is known; it is
      // tied to this activity and its task id.
      if (mBusinessmLogic.isPushTan()) {
         // Auftrags-ID an Logik übergeben
         if (mOrderId != null) {
            mBusinessmLogic.setTanProviderBridge(mOrderId, TanInputDialogActivity.this, getTaskId());
         }
      }

      if (mTanDialogFields != null) {
         mBusinessmLogic.setFieldValues(mTanDialogFields);
      }

      // On a first start the screen is chosen in this priority: QR image, then flicker code, then
      // photoTAN image, and otherwise the main entry layout.
      if (savedInstanceState == null) {
         if (mChallengeWrapper.isChiptanQR()) {
            showLayoutQrCode();
         } else if (mChallengeWrapper.isChiptanOptisch()) {
            showLayoutFlicker();
         } else if (mChallengeWrapper.isPhototan()) {
            showPhotoTan();
         } else {
            showLayoutMain();
         }
      } else {
         // On a restore, the saved layout flag decides; if it was not the main layout, the same
         // challenge priority rebuilds the image or flicker screen.
         if (mIsMainLayoutVisible) {
            showLayoutMain();
         } else {
            if (mChallengeWrapper.isChiptanQR()) {
               showLayoutQrCode();
            } else if (mChallengeWrapper.isChiptanOptisch()) {
               showLayoutFlicker();
            } else if (mChallengeWrapper.isPhototan()) {
               showPhotoTan();
            }
         }
      }
      showSCATANInfoIfNeccessary();
      if (savedInstanceState == null) {
         // Only on a first creation, so the DKIPC question is not raised again after recreation.
         showDKIPCInfoIfNeccessary();
      }
   }

   private void showLayoutFlicker() {

      // Set before inflating so that onPause and onResume treat the flicker surface as active.
      mIsMainLayoutVisible = false;
      mIncludeLayout.removeAllViews();

      LinearLayout flickerMainLayout = null;
      flickerMainLayout = (LinearLayout)mLayoutInflater.inflate(R.layout.tan_input_include_flicker,
         mIncludeLayout, false);

      mIncludeLayout.addView(flickerMainLayout);
      markerOverlay = flickerMainLayout.findViewById(R.id.iv_marker_overlay);
      markerOverlay.setPivotX(0);

      // The binary challenge is turned into a String with the platform default charset. An empty
      // challenge skips the surface and the sliders, and the OK listener is not replaced here.
      String smobErgebnis = new String(mChallengeWrapper.getBinaryChallenge());
      if (smobErgebnis.length() > 0) {
         final Opttan opttan = new Opttan();

         Slider flickerSlider = null;

         // oldVersion is the offset between the stored speed and the slider value; with 0, the
         // slider shows the stored speed unchanged.
         final int oldVersion = 0;
         opttan.setVersion(3);

         opttan.setFinTSData(smobErgebnis);

         try {
            // getCode can throw OpttanException, and the catch then makes OK go straight to the
            // TAN entry.
            mFlickerCode = opttan.getCode();

            mFlickerSurface = new FlickerSurface(this, mFlickerCode,zoomChangedCallback);
            // The stored speed preference sets the surface and the slider, so both start in
            // agreement.
            final int speed = PreferenceManager.getInstance().getFlickerSpeed();
            mFlickerSurface.updateSpeed(speed);

            flickerSlider = (Slider)flickerMainLayout.findViewById(R.id.flicker_seek_speed);
            flickerSlider.setValue(speed - oldVersion);

            flickerSlider.addOnChangeListener(
               (Slider.OnChangeListener) (slider, value, fromUser) -> mFlickerSurface.updateSpeed((int) value + oldVersion));

            // The zoom slider works in units offset by 50: its maximum is max zoom minus 50 and
            // its value is the zoom minus 50. For example, a stored width of 120 shows as 70, and
            // moving the slider to 90 sets a zoom of 140.
            final int zoom = PreferenceManager.getInstance().getFlickerWidth();
            mFlickerSurface.updateZoom(zoom);

            Slider zoomSlider = (Slider)flickerMainLayout.findViewById(R.id.flicker_seek_zoom);
            zoomSlider.setValueTo(mFlickerSurface.getMaxZoom() - 50);
            zoomSlider.setValue(zoom - 50);
            zoomSlider.addOnChangeListener(
               (Slider.OnChangeListener) (slider, value, fromUser) -> {
                  // Zoom changes are applied only while the flag is set, which happens once this
                  // setup has finished.
                  if (mIsFlickerZoomSetToMax)
                     mFlickerSurface.updateZoom((int) value + 50); });
            mFlickerLayout = (LinearLayout)flickerMainLayout.findViewById(R.id.flicker_layout);
            // Index 0 places the surface before the other children of the flicker layout.
            mFlickerLayout.addView(mFlickerSurface, 0);

            // OK saves the current zoom and speed and then switches to the main layout.
            mBtnOk.setOnClickListener(new OnCloseFlickerClickListener());
         } catch (final OpttanException e1) {
            // flicker code could not be created; no flicker is shown, OK leads to the TAN entry
            mBtnOk.setOnClickListener(new OnCloseTanImageClickListener());
         }
      }
      // Enables the zoom listener only after the slider values have been set.
      mIsFlickerZoomSetToMax = true;
      showCardNumber(flickerMainLayout);
   }

   private void showLayoutQrCode() {
      showTanImage(R.layout.tan_input_include_qr);
   }

   private void showPhotoTan() {
      showTanImage(R.layout.tan_input_include_phototan);
   }

   /**
    * Inflated with the container as parent for layout parameters but not attached, then added by
    * hand after the old children are removed. A null bitmap leaves the image the layout defines.
    */
   private void showTanImage(final int layoutResId) {
      final LinearLayout qrcodeMainLayout = (LinearLayout)mLayoutInflater.inflate(layoutResId,
            mIncludeLayout, false);
      mIsMainLayoutVisible = false;
      mIncludeLayout.removeAllViews();
      mIncludeLayout.addView(qrcodeMainLayout);
      final ImageView tanImageView = (ImageView)qrcodeMainLayout.findViewById(R.id.tan_imageview);
      final Bitmap tanBitmap = mChallengeWrapper.getTanImage();
      if (tanBitmap != null) {
         tanImageView.setImageBitmap(tanBitmap);
      }
      // OK on an image screen leads to the TAN entry layout.
      mBtnOk.setOnClickListener(new OnCloseTanImageClickListener());

      showCardNumber(qrcodeMainLayout);
   }

   /**
    * Reveals the masked card number only when the feature is enabled and the TAN medium in use has
    * a non-empty card number; the layout passed in has to contain ll_tan_medium and
    * tv_card_number.
    */
   private void showCardNumber(ViewGroup ll) {
      final FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();

      if (featureManager.isTanMethodShownInTransfer()) {
         final TanMediumDescription verwendetesTanMedium = mBusinessmLogic.getVerwendetesTanMedium();

         if (verwendetesTanMedium != null && verwendetesTanMedium.getCardNumber() != null && verwendetesTanMedium.getCardNumber().length() > 0) {
            final View masterCardViewById = ll.findViewById(R.id.ll_tan_medium);
            masterCardViewById.setVisibility(View.VISIBLE);
            final TextView maskedCardNumber = (TextView)ll.findViewById(R.id.tv_card_number);
            maskedCardNumber.setText(UIBaseUtils.maskCardNumber(verwendetesTanMedium.getCardNumber()));
         }
      }
   }

   /**
    * The clickable spans 439 to 455 switch from the main layout back to the matching challenge
    * screen.
    */
   private class OnQrTanLinkClicked implements SFClickableSpan.OnClickListener {

      @Override
      public void onClick() {
         showLayoutQrCode();
      }
   }

   private class OnPhotoTanLinkClicked implements SFClickableSpan.OnClickListener {

      @Override
      public void onClick() {
         showPhotoTan();
      }
   }

   private class OnOptTanLinkClicked implements SFClickableSpan.OnClickListener {

      @Override
      public void onClick() {
         showLayoutFlicker();
         // Switching screens inside the activity does not trigger onResume, so the new flicker
         // surface is resumed here.
         if (!mIsMainLayoutVisible) {
            if (mFlickerSurface != null) {
               mFlickerSurface.onResume();
            }
         }
      }
   }

   /**
    * Launches the pushTAN app only for pushTAN and only when PushTanUtils accepts the app variant
    * and the sender account. The previous started flag is passed in and the result is stored, and
    * that flag is kept in the saved state.
    */
   private void tryStartPushTan() {
      final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
      if ((PushTanUtils.isSAppAndSenderSAccount(mBusinessmLogic.getRzId(), mBusinessmLogic.getBankCodeNumber()) || PushTanUtils.isBwAppAndSenderBwAccount(mBusinessmLogic
         .getBankCodeNumber())) && mBusinessmLogic.isPushTan()) {
         mPushTanStarted = PushTanUtils.startPushTanApp(appDerivativeConfig.getPushTanAppMinVersionCode(),this,mPushTanStarted);
      }
   }

   @Override
   public void onExpand(ExpandableLinearLayout bean) {
      //expand
      expandableLinearLayout.setHandleImage(R.drawable.expander_close);

   }

   @Override
   public void onCollapse(ExpandableLinearLayout bean) {
      //layout collapsed
      expandableLinearLayout.setHandleImage(R.drawable.expander_open);
   }

   @Override
   public void onDialogButtonClick(int id, int button) {
      // Any button on the SCA info dialog goes on to start pushTAN.
      if (id == TanInputDialogActivity.DIALOG_ID_ZWANGS_SCA) {
         tryStartPushTan();
      } else if (id == TanInputDialogActivity.DIALOG_ID_DKIPC_PUSHTAN) {
         if (button == DialogInterface.BUTTON_POSITIVE) {
            tryStartPushTan();
         } else {
            //User dont want to execute transaction.
            //The only way to get to previous screen is to click on back button.
            //We emulate user behaviour.
            onBackPressed();
         }
      }
   }

   private void showLayoutMain() {

      // Turns off the flicker zoom listener while the entry layout is shown.
      mIsFlickerZoomSetToMax = false;
      mIsMainLayoutVisible = true;
      mIncludeLayout.removeAllViews();
      final LinearLayout mainLayout = (LinearLayout)mLayoutInflater.inflate(R.layout.tan_input_include_main,
            mIncludeLayout, false);
      mIncludeLayout.addView(mainLayout);
      expandableLinearLayout = (ExpandableLinearLayout)mainLayout.findViewById(R.id.expandable_layout);
      expandableLinearLayout.setOnExpandListener(this);
      // Reset so that the first row added to this new layout opens the expandable section once.
      mExpandableLayoutToggled = false;
      mTableLayout = (TableLayout)mainLayout.findViewById(R.id.taninput_table_layout);
      mTableLayoutBaseData = (TableLayout)mainLayout.findViewById(R.id.taninput_table_layout_base_data);
      final FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();

      // Stops at once when there are no fields. Warning fields go into the base data table, and
      // all other fields go into the expandable table.
      for (int i = 0; mBusinessmLogic.getFields() != null && i < mBusinessmLogic.getFields().getLength(); i++) {

         if (mBusinessmLogic.getFields().getTransitionName(i).equals("general_warning")) {
            createWarningRow(mBusinessmLogic.getFields().getLabelId(i), mBusinessmLogic.getFields().getContent(i), mTableLayoutBaseData);
         } else {
            //We need to call createWarningRow if content is displayed in RED(Warning) color
            createRow(mBusinessmLogic.getFields().getLabelId(i), mBusinessmLogic.getFields().getContent(i), false);
         }

         // When the feature is supported, a non-German IBAN adds a destination country row. For
         // example, "AT61..." yields "AT" and a row, while "DE89..." adds none.
         if (mBusinessmLogic.getFields().getTransitionName(i).equals("receiver_iban")
            && featureManager.isLaenderkennzeichnungSupported()) {
            String iban = mBusinessmLogic.getFields().getContent(i);
            if (SepaUtils.startsLikeIban(iban)) {
               String countryCode = iban.substring(0, 2);
               if (!countryCode.equalsIgnoreCase("DE")) {
                  createLaenderkennzeichnungRow(countryCode);
               }
            }
         }
      }

      if (featureManager.isTanMethodShownInTransfer()) {
         // The link back to the challenge is offered only when there is a QR, flicker or photoTAN
         // challenge to return to.
         showTanMethod(mChallengeWrapper.isChiptanQR() || mChallengeWrapper.isChiptanOptisch() || mChallengeWrapper.isPhototan());
         showPushTanHint(mainLayout);
      }

      final AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
      // The tutorial branch applies only when the feature flag is set and the account's bank code
      // equals the configured hardcoded code for the first account; every other case just shows
      // the challenge text.
      if (featureManager.isBwBankTanGeneratorManualShown() &&
         !mBusinessmLogic.getBankCodeNumber().isEmpty()
         && appDerivativeConfig.getCustomHardcodedKeaBlzForFirstAccount() != null
         && appDerivativeConfig.getCustomHardcodedKeaBlzForFirstAccount().equals(mBusinessmLogic.getBankCodeNumber())) {

         final TanChallengeParser tcp = new TanChallengeParser();
         final ViewGroup tutorialContainer = (ViewGroup)mainLayout.findViewById(R.id.bwbank_tutorial);
         final LayoutInflater inflater = LayoutInflater.from(this);
         // The tutorial is used only for the TAN method id compared here; other methods fall back
         // to the pushTAN hint, the TAN method row or the challenge text.
         if ("930".equals(mBusinessmLogic.getTanVerfahrenId())) {

            if (tutorialContainer != null && inflater != null) {
               // Challenge types 2 and 1 from TanChallengeParser each inflate their own tutorial
               // layout; any other type shows the plain challenge text.
               if (tcp.getBWBankChallengeType(mChallengeWrapper.getChallenge()) == 2) {
                  final View tutorialView = inflater.inflate(R.layout.bw_tan_description_einschritt, null, false);

                  tutorialContainer.addView(tutorialView);
               } else if (tcp.getBWBankChallengeType(mChallengeWrapper.getChallenge()) == 1) {
                  final View tutorialView = inflater.inflate(R.layout.bw_tan_description_zweischritt, null, false);
                  TextView tv = (TextView)tutorialView.findViewById(R.id.tan_tablerow_bwbank3);
                  String kontonumer = "";
                  // If several fields carry this label, the last one wins.
                  for (int i = 0; mBusinessmLogic.getFields() != null && i < mBusinessmLogic.getFields().getLength(); i++) {
                     if (mBusinessmLogic.getFields().getLabelId(i) == R.string.laenderkennzeichnung_zielkonto) {
                        kontonumer = mBusinessmLogic.getFields().getContent(i);
                     }
                  }

                  // Keeps digits only, then at most the last ten. For example, "DE89 3704 0044
                  // 0532 0130 00" gives twenty digits, of which "0532013000" is kept.
                  kontonumer = kontonumer.replaceAll("[^0-9]", "");
                  if (kontonumer.length() > 10) {
                     kontonumer = kontonumer.substring(kontonumer.length() - 10);
                  }

                  final Spanned spanned = Html.fromHtml(getString(R.string.tan_bwbank_hint2_zs, kontonumer));
                  final SpannableString string = new SpannableString(spanned);
                  tv.setText(string);

                  tutorialContainer.addView(tutorialView);

               } else {
                  showChallengeText();
               }
            }
         } else if (mBusinessmLogic.isPushTan()) {
            showPushTanHint(mainLayout);
         } else if (mChallengeWrapper.isChiptanQR() || mChallengeWrapper.isChiptanOptisch()) {
            showTanMethod(true);
         } else {
            showChallengeText();
         }
      } else {
         showChallengeText();
      }

      // From here on the field is non-null, which is what onResume checks before wiring the
      // pushTAN watcher.
      tanTextInputEditText = (TextInputEditText)mainLayout.findViewById(R.id.edittext_tan);
      tanTextInputLayout = (TextInputLayout)mainLayout.findViewById(R.id.edittext_tan_layout);
      mIsTanNumeric = mBusinessmLogic.isTanInputTypeNumeric();

      tanTextInputEditText.setOnEditorActionListener(new TanEditorActionListener());
      // restrict TAN length to the maximum length
      UIUtils.addFilter(tanTextInputEditText, new InputFilter.LengthFilter(mBusinessmLogic.getMaxTanLength()));


      // The end icon is looked up inside the TextInputLayout by the Material library's internal
      // id; clicking it flips between numeric and alphanumeric entry.
      endIconButton = tanTextInputLayout.findViewById(R.id.text_input_end_icon);
      //and finally set styles
      setTanInput();

      endIconButton.setOnClickListener(view -> {
         mIsTanNumeric = !mIsTanNumeric;
         setTanInput();
      });

      // On the main layout, OK validates and sends the TAN.
      mBtnOk.setOnClickListener(new OnTanEnteredClickListener());

      // Safe to call again, because the tanInfoWasShown flag lets the dialog appear only once.
      showSCATANInfoIfNeccessary();
   }

   /**
    * Writes to the base data table, so it does not reveal the expandable section; the medium row
    * is added only when the medium name is non-empty.
    */
   private void showTanMethod(final boolean showQrOPtLink) {
      createRow(R.string.ueberweisung_tan_verfahren, mBusinessmLogic.getTanVerfahren(), showQrOPtLink, this.mTableLayoutBaseData);

      final String tanMedium = mBusinessmLogic.getTanMedium();
      if (tanMedium != null && tanMedium.length() > 0) {
         createRow(R.string.tan_medium_dp, tanMedium, false, this.mTableLayoutBaseData);
      }
   }

   private void showPushTanHint(LinearLayout mainLayout) {
      if (mBusinessmLogic.isPushTan()) {
         TextView additionalHint = (TextView)mainLayout.findViewById(R.id.taninput_additional_hint);
         additionalHint.setVisibility(View.VISIBLE);
         additionalHint.setText(R.string.bitte_wechsel_pushtan);
      }
   }

   /**
    * The label is the TAN index for iTAN challenges and the info label otherwise; an empty
    * challenge adds no row.
    */
   private void showChallengeText() {
      final String challenge = mChallengeWrapper.getChallenge();

      if (challenge != null && challenge.length() > 0) {
         createRow (mBusinessmLogic.isChallengeTypeItan() ? R.string.ueberweisung_tan_index : R.string.info_dp,
                 challenge, false, mTableLayoutBaseData);
      }
   }

   /**
    * Reads the flag from the intent again rather than from saved state, and shows the dialog only
    * for pushTAN. Execute starts pushTAN and cancel leaves through onBackPressed.
    */
   private void showDKIPCInfoIfNeccessary() {
      boolean showCCSInsteadOfIPZInfo = false;
      if (getIntent() != null && getIntent().getExtras() != null) {

         Bundle args = getIntent().getExtras();
         showCCSInsteadOfIPZInfo = args.getBoolean("KEY_SHOW_CCS_INSTEAD_OF_IPZ_INFO", false);
      }

      if (showCCSInsteadOfIPZInfo && mBusinessmLogic.isPushTan()) {
         Spanned spanned = Html.fromHtml(getString(R.string.instant_payment_dkipc_info_ccs_instead_of_ipz));
         BaseDialogFragment.createTwoButtonDialog(TanInputDialogActivity.DIALOG_ID_DKIPC_PUSHTAN,
            getString(R.string.hinweis), spanned.toString(),
            getString(R.string.tan_verification_execute), getString(R.string.cancel))
            .show(getSupportFragmentManager());
      }
   }

   /**
    * Builds the message as part 1, the bank name, then part 2, a space and the account name, then
    * part 3. An empty account label is replaced by a placeholder string.
    */
   private void showSCATANInfoIfNeccessary() {
      if (isReadTransaction && !tanInfoWasShown) {

         String acctname;
         if (mBusinessmLogic.getKontoBezeichnung().isEmpty()) {
            acctname = getResources().getString(R.string.tan_input_accountname_placeholder);
         } else {
            acctname = mBusinessmLogic.getKontoBezeichnung();
         }
         StringBuilder builder = new StringBuilder();
         builder.append(getString(R.string.tan_input_confirm_access_msg_1));
         builder.append(mBusinessmLogic.getBankName());
         if (!StringUtils.isNullOrEmpty(acctname)) {
            builder.append(getString(R.string.tan_input_confirm_access_msg_2)).append(' ').append(acctname);
         }
         builder.append(getString(R.string.tan_input_confirm_access_msg_3));
         BaseDialogFragment.createOneButtonDialog(DIALOG_ID_ZWANGS_SCA, getString(R.string.tan_input_confirm_access),
            builder.toString(),
            getString(R.string.tan_input_confirm))
            .show(getSupportFragmentManager());
         tanInfoWasShown = true;
      }
   }

   /**
    * Adds to the given table without touching the expandable section.
    */
   private void createRow(final int labelId, final String content, boolean isClickable, ViewGroup tableLayout) {
      createRow(labelId, null, content, null, isClickable, tableLayout);
   }

   /**
    * Also reveals and, on first use, opens the expandable section.
    */
   private void createWarningRow(final int labelId, final String content, ViewGroup tableLayout) {
      setupExpandableLayout();
      createWarningRow(labelId, null, content, null, tableLayout);
   }

   /**
    * Puts the row into the expandable table and reveals it.
    */
   private void createRow(final int labelId, final String content, boolean isClickable) {
      setupExpandableLayout();
      createRow(labelId, null, content, null, isClickable, mTableLayout);
   }

   /**
    * Runs once per created row, but only the first call per main layout toggles the layout.
    */
   private void setupExpandableLayout() {
      expandableLinearLayout.setOnClickListener((View v) -> {
         expandableLinearLayout.toggle(); // toggle expand and collapse
      });
      expandableLinearLayout.setVisibility(View.VISIBLE);
      if (!mExpandableLayoutToggled) {
         mExpandableLayoutToggled = true;
         expandableLinearLayout.toggle();
      }
   }

   /**
    * labelId serves only as the guard here: the warning row shows the content, rendered as HTML,
    * and no label.
    */
   private void createWarningRow(final int labelId, final String labelTag, final String content, final String contentTag, ViewGroup tableLayout) {
      if (labelId > -1 && content != null) {
         final TableRow warningRow = (TableRow)mLayoutInflater.inflate(R.layout.tan_input_include_warning_field,
               tableLayout, false);

         final TextView tvContent = (TextView)warningRow.findViewById(R.id.taninput_content);
         tvContent.setText(Html.fromHtml(content));
         if (contentTag != null) {
            warningRow.findViewById(R.id.taninput_content).setTag(contentTag);
         }
         // Zeile hinzufügen
         tableLayout.addView(warningRow);
      }
   }

   private void createRow(final int labelId, final String labelTag, final String content, final String contentTag, final boolean showQrOPtLink,
                          ViewGroup tableLayout) {
      // A negative label id or null content adds nothing; the content is rendered as HTML.
      if (labelId > -1 && content != null) {
         final TableRow tableRow = (TableRow)mLayoutInflater.inflate(R.layout.tan_input_include_main_field,
               tableLayout, false);

         final TextView tvLabel = (TextView)tableRow.findViewById(R.id.taninput_label);
         tvLabel.setText(labelId);
         if (labelTag != null) {
            tableRow.findViewById(R.id.taninput_label).setTag(labelTag);
         }

         final TextView tvContent = (TextView)tableRow.findViewById(R.id.taninput_content);
         tvContent.setText(Html.fromHtml(content));
         if (labelTag != null) {
            tableRow.findViewById(R.id.taninput_content).setTag(contentTag);
         }

         // All three challenge types use the same link text and differ only in which screen the
         // click opens.
         if (showQrOPtLink) {
            final TextView tvQrcodeLink = (TextView)tableRow.findViewById(R.id.taninput_clickable_link);
            tvQrcodeLink.setVisibility(View.VISIBLE);

            if (mChallengeWrapper.isChiptanQR()) {
               UIBaseUtils.setClickableTextView(tvQrcodeLink, getResources().getString(R.string.flicker_show),

                     new OnQrTanLinkClicked());
            } else if (mChallengeWrapper.isChiptanOptisch()) {
               UIBaseUtils.setClickableTextView(tvQrcodeLink, getResources().getString(R.string.flicker_show),
                     new OnOptTanLinkClicked());
            } else if (mChallengeWrapper.isPhototan()) {
               UIBaseUtils.setClickableTextView(tvQrcodeLink, getResources().getString(R.string.flicker_show),
                     new OnPhotoTanLinkClicked());
            }
         }

         // Zeile hinzufügen
         tableLayout.addView(tableRow);
      }
   }

   /**
    * getIdentifier returns 0 for an unknown name, and loading resource 0 throws NotFoundException,
    * so an unknown country code leaves both values null and no row is added.
    */
   private void createLaenderkennzeichnungRow(String countryCode) {
      String internalCountryName = null;
      // The drawable name is this prefix followed by the country code in lower case.
      String logoIdName = StringTable.get(10878);

      Drawable countryLogo = null;

      Resources resources = getResources();

      try {
         internalCountryName = getString(resources.getIdentifier(countryCode.toUpperCase(), "string", SFApplication.getContext().getPackageName()));
         countryLogo = resources.getDrawable(resources.getIdentifier(logoIdName + countryCode.toLowerCase(), "drawable", SFApplication.getContext().getPackageName()));
      } catch (Resources.NotFoundException ignored) {
         // unknown country: name and logo stay null, so the row is not shown
      }
      // Inflated in any case, but attached only when both the name and the flag were found.
      TableRow laenderkennzeichnungRow = (TableRow)mLayoutInflater.inflate(R.layout.tan_input_include_laenderkennzeichnung_field, mTableLayout, false);

      if (internalCountryName != null && countryLogo != null) {
         final TextView tvLabel = (TextView)laenderkennzeichnungRow.findViewById(R.id.taninput_label);
         tvLabel.setText(getString(R.string.zielland));

         final TextView tvCountry = (TextView)laenderkennzeichnungRow.findViewById(R.id.taninput_content);
         tvCountry.setText(internalCountryName);

         ImageView countryFlag = (ImageView)laenderkennzeichnungRow.findViewById(R.id.taninput_laenderkennzeichnung_image);
         countryFlag.setImageDrawable(countryLogo);
         countryFlag.setVisibility(View.VISIBLE);
         mTableLayout.addView(laenderkennzeichnungRow);
      }
   }

   /**
    * Numeric mode uses a number keyboard and shows the icon for switching to alphanumeric;
    * alphanumeric mode uses text without suggestions and shows the numeric icon.
    */
   private void setTanInput() {
      if (mIsTanNumeric) {
         Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_toggle_alphanumeric,null);
         endIconButton.setImageDrawable(drawable);
         tanTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
      } else {
         Drawable drawable = ResourcesCompat.getDrawable(getResources(),R.drawable.btn_toggle_numeric,null);
         endIconButton.setImageDrawable(drawable);
         tanTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
      }


      // Called after each input type change so that the field keeps focus.
      tanTextInputEditText.requestFocus();
   }

   /**
    * Done hides the keyboard and clicks OK, so whatever listener OK currently has, normally
    * sendTan on the main layout, does the work.
    */
   private class TanEditorActionListener implements TextView.OnEditorActionListener {
      @Override
      public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
         if (actionId == EditorInfo.IME_ACTION_DONE) {
            UIBaseUtils.hideKeyboard(v, getApplicationContext());

            mBtnOk.performClick();
            return true;
         }
         return false;
      }
   }

   class OnTanEnteredClickListener implements View.OnClickListener {

      @Override
      public void onClick(View v) {
         sendTan();
      }
   }


   /**
    * Listener for QR and photo TAN images.
    */
   class OnCloseTanImageClickListener implements View.OnClickListener {

      @Override
      public void onClick(final View v) {
         showLayoutMain();
      }
   }

   /**
    * Listener for Flicker tan.
    */
   class OnCloseFlickerClickListener implements View.OnClickListener {

      /**
       * Pauses the animation and saves zoom and speed as preferences. A storage error shows an
       * error dialog but the switch to the main layout still happens.
       */
      @Override
      public void onClick(final View v) {
         mFlickerSurface.onPause();
         try {
            PreferenceManager.getInstance().setFlickerWidth(mFlickerSurface.getFlickerZoom());
            PreferenceManager.getInstance().setFlickerSpeed(mFlickerSurface.getFlickerSpeed());
         } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
         }
         showLayoutMain();
      }
   }

   @Override
   public void onBackPressed() {
      // The cancel is reported only after the default back handling, and only when a callback was
      // supplied.
      super.onBackPressed();

      if (mITanImplementable != null) {
         mITanImplementable.onCancelTan(tanInputCallback);
      }
   }

   /**
    * validateTan returns a message text; a non-empty text means the TAN was rejected and is shown
    * as a toast, and the activity stays open.
    */
   private void sendTan() {
      final String tan = tanTextInputEditText.getText().toString();

      final String toastMsg = mBusinessmLogic.validateTan(tan, getApplicationContext());

      if (toastMsg.length() > 0) {
         StarMoneyToast.showToast(this, toastMsg);
      } else {
         //After entering the TAN, SoftInput is SOFT_INPUT_STATE_ALWAYS_HIDDEN.
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
         // The bridge is reset only after a successful validation, so a rejected TAN does not
         // clear a pending bridge value.
         mBusinessmLogic.resetAppProviderBridge();
         // Without a callback the activity stays open and the TAN goes nowhere.
         if (mITanImplementable != null) {
            finish();
            final Message msg = Message.obtain();
            final Bundle bundle = new Bundle();
            bundle.putString(TanInputDialogActivity.INTENT_EXTRA_TAN, tan);
            // For example, "a1b2c3" entered in alphanumeric mode is returned with input type 3,
            // and "123456" entered in numeric mode with 1.
            bundle.putInt(TanInputDialogActivity.INTENT_EXTRA_TAN_INPUTTYPE, mIsTanNumeric ? 1 : 3);
            msg.setData(bundle);
            mITanImplementable.onSuccessPassTanData(msg, tanInputCallback);
         }
      }
   }
}

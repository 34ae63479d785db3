/*
 * Backs the result screen shown after a transfer order has been sent. It turns the outcome, the
 * transfer data and any bank error codes into LiveData that the screen observes: header, message
 * texts, transfer label, button layout and instant-payment state. Callers set the transfer data,
 * success flag, error codes and warnings, then call initModel once; it builds the messages from
 * that state and starts the time base for status polling. For a submitted instant payment, the
 * left button starts a status request that first waits out the bank's minimum wait time, with a
 * progress ticker on a Handler, and the reply is mapped back onto the same LiveData. A
 * whitelisting request can also be issued, and its outcome arrives through onHbciPostExecute,
 * while StringIdWithArgs carries either resource ids with format arguments or plain text and
 * renders them with a Context.
 */
package com.jaldavik.smob.android.transfer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaldavik.hbci.model.SepaAuftragStatus;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.BaseHbciViewModel;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HBCIUtilsKt;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.model.TransferTypes.TransferType;
import com.jaldavik.smob.decoupled.DecoupledHbciError;

import hbci.parser.Segment;
import hbci.parser.segments.HIIPSS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.strings.O;

public class TransferResultViewModel extends BaseHbciViewModel {

    /**
     * Fallback wait of 10 s before a status request, used when the bank parameters carry no IPS
     * segment.
     */
    public static final int DEFAULT_TIME_TO_REQUEST_MS = 10 * 1000;
    /**
     * Step, in ms, between progress posts in startIpsAutoTimer.
     */
    protected static final int PROGRESS_UPDATE_INTERVAL = 1000;
    /**
     * Request codes passed to the task manager; onHbciPostExecute only inspects REQUEST_HKPWE.
     */
    protected final static int REQUEST_HKIPS = 1;
    protected final static int REQUEST_HKPWE = 2;

    /**
     * String resources per transfer type for a decoupled rejection, a general failure, an extra
     * failure hint and a success text. NONE maps to -1 or null, and getString drops negative ids
     * when rendering.
     */
    private static final Map<TransferTypes.TransferType, Integer> DECOUPLED_ERROR_MAPPINGS = new HashMap<>();
    private static final Map<TransferTypes.TransferType, Integer> ERROR_MAPPINGS = new HashMap<>();
    private static final Map<TransferTypes.TransferType, Integer> ADDITIONAL_ERROR_MAPPINGS = new HashMap<>();
    private static final Map<TransferTypes.TransferType, Integer> SUCCESS_MAPPINGS = new HashMap<>();

    private static final boolean REPEAT_TRANSACTION_AVAILABLE = false;
    private static final boolean SHOW_ADDITIONAL_RESULT_MESSAGE = true;

    /**
     * Label resource id for the kind of transfer; it is null when determineTransferType has no
     * label for the type.
     */
    private final MutableLiveData<Integer> transferType;
    private final MutableLiveData<TransferResultViewModel.StringIdWithArgs> resultMessage;
    private final MutableLiveData<Integer> additionalResultMessage;
    private final MutableLiveData<TransferResultViewModel.StringIdWithArgs> warningsMsg;
    private TransferData transferData;
    private final MutableLiveData<ScreenStyle> screenStyle;
    private final MutableLiveData<IpResultState> resultState;
    private Konto konto;
    private final MutableLiveData<Boolean> twoButtonLayout;
    private final MutableLiveData<Boolean> pweActionSuccess;
    /**
     * Bank error codes set by setHbciErrors; changes re-evaluate resultHeader, and
     * createResultMessage reads the current value.
     */
    private final MutableLiveData<int[]> hbciErrorCodes;
    private final MediatorLiveData<Integer> resultHeader;
    private boolean transferSuccess;
    /**
     * Set in initModel; requestInstantPaymentStatus measures the bank's minimum wait from this
     * moment.
     */
    private long startTimeMs;

    private final MutableLiveData<Integer> statusButtonState;
    private final MediatorLiveData<Boolean> lonelyButtonLayout;
    private String hbciWarnings;
    /**
     * Latest known instant-payment status; initModel derives it from the transfer outcome, and
     * each status reply replaces it.
     */
    private SepaAuftragStatus lastIpStatus;
    private int anzahlRueckmeldungen;
    private int errorId;
    // Set while startIpsAutoTimer has a status request queued, so only one is queued at a time.
    private boolean hasQueuedIpStatusRequest = false;
    private boolean wasInitialized = false;

    /**
     * Set before the whitelisting request is sent, so isWhitelistActionAvailable turns false
     * whatever the outcome.
     */
    private PweAction pweActionDone = PweAction.None;

    public TransferResultViewModel() {
        this.transferType = new MutableLiveData<>();
        this.resultMessage = new MutableLiveData<>();
        this.additionalResultMessage = new MutableLiveData<>();
        this.resultHeader = new MediatorLiveData<>();
        this.twoButtonLayout = new MutableLiveData<>();
        this.warningsMsg = new MutableLiveData<>();
        this.pweActionSuccess = new MutableLiveData<>();
        this.statusButtonState = new MutableLiveData<>();
        this.screenStyle = new MutableLiveData<>();
        this.resultState = new MutableLiveData<>();
        this.lonelyButtonLayout = new MediatorLiveData<>();
        this.hbciErrorCodes = new MutableLiveData<>();
        // MediatorLiveData only forwards while it has an active observer, so the header is derived
        // when the codes change while the screen observes it.
        resultHeader.addSource(hbciErrorCodes, this::evaluateResultHeader);
    }

    public LiveData<ScreenStyle> getScreenStyle() {
        return screenStyle;
    }

    public LiveData<IpResultState> getResultState() {
        return resultState;
    }

    public LiveData<Integer> getStatusButtonState() {
        return statusButtonState;
    }

    public LiveData<TransferResultViewModel.StringIdWithArgs> getWarningsMsg() {
        return warningsMsg;
    }

    public LiveData<Boolean> getIsTwoButtonLayout() {
        return twoButtonLayout;
    }

    public LiveData<Integer> getResultHeader() {
        return resultHeader;
    }

    public boolean isTransferSuccess() {
        return transferSuccess;
    }

    public void setTransferSuccess(boolean transferSuccess) {
        this.transferSuccess = transferSuccess;
    }

    public TransferData getTransferData() {
        return transferData;
    }

    /**
     * Resolves the account from the stored id; null data or a negative id leaves konto null, which
     * disables status requests and whitelisting.
     */
    public void setTransferData(TransferData transferData) {
        this.transferData = transferData;
        this.konto = null;
        if (transferData != null && transferData.idAccount >= 0) {
            this.konto = DataManager.getInstance().getKonto(transferData.idAccount);
        }
    }

    /**
     * @return the anzahlRueckmeldungen
     */
    public int getAnzahlRueckmeldungen() {
        return anzahlRueckmeldungen;
    }

    /**
     * @param anzahlRueckmeldungen the anzahlRueckmeldungen to set
     */
    public void setAnzahlRueckmeldungen(int anzahlRueckmeldungen) {
        this.anzahlRueckmeldungen = anzahlRueckmeldungen;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    public MutableLiveData<Integer> getTransferType() {
        return transferType;
    }

    public MutableLiveData<StringIdWithArgs> getResultMessage() {
        return resultMessage;
    }

    public MutableLiveData<Integer> getAdditionalResultMessage() {
        return additionalResultMessage;
    }

    public LiveData<Boolean> getIsLonelyButtonLayout() {
        return lonelyButtonLayout;
    }

    public PweAction getPweAction() {
        return pweActionDone;
    }

    public LiveData<Boolean> isPweActionSuccess() {
        return pweActionSuccess;
    }

    /**
     * Precedence: a decoupled rejection code wins over an unknown-state code, which wins over
     * success; otherwise the error title is used. It reads transferSuccess at the moment the codes
     * change, so the success flag must be set first.
     */
    private void evaluateResultHeader(int[] errorCodes) {
        int headerResId = R.string.landing_page_error_title;
        if (errorCodes!=null && HBCIUtilsKt.contains(errorCodes,DecoupledHbciError.AuftragAbgelehnt.getHbciCode())) {
            headerResId = R.string.landing_page_decoupled_rejected_title;
        }
        else if (errorCodes!=null && HBCIUtilsKt.contains(errorCodes,DecoupledHbciError.StateUnknown.getHbciCode())) {
            headerResId = R.string.decoupled_state_unknown_header;
        }
        else if(transferSuccess){
            headerResId = R.string.landing_page_success_title;
        }
        resultHeader.setValue(headerResId);
    }


    /**
     * Reads transferData, transferSuccess and the current error codes, so the setters must run
     * before it. The guard matters because adding the same source to a MediatorLiveData again with
     * a new observer throws.
     */
    public void initModel() {
        if (wasInitialized) return;
        wasInitialized = true;
        // The single-button layout applies only when two buttons are off and there is no warning
        // text; either source recomputes it.
        lonelyButtonLayout.addSource(twoButtonLayout,
                unused -> lonelyButtonLayout.postValue(!twoButtonLayout.getValue() && (warningsMsg.getValue() == null || !warningsMsg.getValue().hasText())));
        lonelyButtonLayout.addSource(warningsMsg,
                hbciWarningWithId -> lonelyButtonLayout.postValue(!twoButtonLayout.getValue() && (hbciWarningWithId == null || !hbciWarningWithId.hasText() )));
        // IN_BEARBEITUNG makes refreshUiWithIpsResponse show the not-ready hint until a real
        // status arrives.
        lastIpStatus = transferSuccess ? SepaAuftragStatus.IN_BEARBEITUNG : SepaAuftragStatus.AUFTRAG_FEHLGESCHLAGEN;

        createResultMessage();
        determineTransferType();

        startTimeMs = System.currentTimeMillis();
        // Two buttons appear only when an instant-payment status request can be made.
        twoButtonLayout.postValue(instantPaymentStatusRequestAvailable());
        // Null means no progress yet; startIpsAutoTimer later posts percentages up to 100 and then
        // -1.
        statusButtonState.postValue(null);
        resultState.postValue(transferSuccess ? IpResultState.eingereicht : IpResultState.abgelehnt);
    }

    public boolean confirmationBannerShouldBeShown()
    {

       // Assumes transferData is set whenever transferSuccess is true; only HKCDE, HKCCS and HKCUM
       // get the banner.
       return transferSuccess && (transferData.idTransferType == TransferTypes.TransferType.HKCDE ||
               transferData.idTransferType == TransferTypes.TransferType.HKCCS ||
                transferData.idTransferType == TransferTypes.TransferType.HKCUM);
    }

    protected boolean instantPaymentStatusRequestAvailable() {
        // All must hold: a successful transfer flagged as instant payment, a non-empty
        // instant-payment id, and an account for which isGvAllowed accepts IPS.
        return transferSuccess && transferData != null
                && !StringUtils.isNullOrEmpty(transferData.getInstantPaymentId()) && transferData.instantPayment
                && konto != null && konto.isGvAllowed("IPS");
    }

    protected boolean isWhitelistActionAvailable() {
            return pweActionDone == PweAction.None;
    }

    protected boolean isWhitelistingAvailable() {
        // Needs the static TransferData.tanInputRequested flag, a success, an account allowing PWE
        // and the stored KEY_WHITELIST_ENABLED switch, which defaults to false.
        return TransferData.tanInputRequested && transferSuccess &&
                konto != null && konto.isGvAllowed("PWE")
                && DefaultKeyValueDbAdapter.getInstance()
                .loadBooleanValueIgnoreException("KEY_WHITELIST_ENABLED", false);
    }

    /**
     * Example: with a wait of 10000 ms and the button pressed 4000 ms after initModel, 6000 ms
     * remain. The current status text is shown and the timer started; the timer's last callback
     * re-enters here about 6200 ms later, finds no time left and sends the request.
     */
    private void requestInstantPaymentStatus() {
        int waitTime = getIpsWaitTime();
        long elapsedTime = (System.currentTimeMillis() - startTimeMs);
        long remainingTime = waitTime - elapsedTime;

        if (remainingTime > 0) {
            refreshUiWithIpsResponse();
            startIpsAutoTimer(waitTime, remainingTime);
        } else {
            executeInstantPaymentStatusRequest();
        }
    }

    /**
     * Needs an attached activity; the returned helper goes to setHbciUiHelper, and the result
     * comes back through onHbciPostExecute with REQUEST_HKPWE.
     */
    protected void executeWhitelisting() {
        if (getActivity()!=null && isWhitelistingAvailable()) {
            pweActionDone = PweAction.Whitelist;
            setHbciUiHelper(HbciTransactionTaskManager.getInstance().executeAddWhiteListRequest(
                    konto, this, REQUEST_HKPWE, transferData, getActivity()));
        }
    }


    /**
     * Requires konto to be non-null. The segment value is in seconds, so 5 becomes 5000 ms.
     */
    protected int getIpsWaitTime() {
        Segment segment = konto.getHbciBenutzer().bpdUpdHandler.getBpdSegment("IPS");
        if (segment != null && segment instanceof HIIPSS) {
            HIIPSS ipss = (HIIPSS) segment;
            return ipss.parameterSepaInstantPaymentStatus.mindestwartezeit * 1000;
        }
        return DEFAULT_TIME_TO_REQUEST_MS;
    }

    /**
     * Posts the progress steps as delayed messages on the calling thread's Looper, so it must run
     * on a thread that has one, such as the main thread. Example: wait 10000 and remaining 3500
     * give 65 now, then 75, 85 and 95 at 1, 2 and 3 s, 100 at 3.5 s, and -1 plus the retry at 3.7
     * s.
     */
    protected void startIpsAutoTimer(int waitTime, long remainingTime) {
        // A second press while a timer runs queues no extra messages.
        if (hasQueuedIpStatusRequest) return;
        hasQueuedIpStatusRequest = true;

        Handler stateHandler = new Handler();
        // Progress is the elapsed share of the wait, in percent.
        statusButtonState.postValue((int)((waitTime -remainingTime) *100 / waitTime));
        long accumulatedDelay = 0;
        final long interval = PROGRESS_UPDATE_INTERVAL;
        // The test is strictly greater, so a last step no longer than the interval is covered by
        // the 100 post instead of a tick.
        while (remainingTime > interval) {
            accumulatedDelay += interval;
            remainingTime -= interval;
            int currentProgress = (int)((waitTime -remainingTime) *100 / waitTime);
            stateHandler.postDelayed(() -> statusButtonState.postValue(currentProgress), accumulatedDelay);
        }
        stateHandler.postDelayed(() -> statusButtonState.postValue(100), accumulatedDelay+ (remainingTime));
        // The flag is cleared before re-entering, so that if time is still left the call can start
        // a fresh timer; the extra 200 ms keeps this after the 100 post.
        stateHandler.postDelayed(() -> {
            statusButtonState.postValue(-1);
            hasQueuedIpStatusRequest = false;
            requestInstantPaymentStatus();
        }, accumulatedDelay+ (remainingTime + 200 ));
    }

    /**
     * Reads lastIpStatus and posts with postValue, so it can run from the status callback. The
     * success branch reuses the initial warnings and sets the header directly, replacing the one
     * from evaluateResultHeader; the failure branch leaves the header as it is.
     */
    protected void refreshUiWithIpsResponse() {
        switch (lastIpStatus) {
            case AUFTRAG_AUSGEFUEHRT_GELD_FUER_ZAHLUNGSEMPFAENGER_VERFUEGBAR:
                warningsMsg.postValue(new StringIdWithArgs(StringUtils.isNullOrEmpty(hbciWarnings) ? "" : hbciWarnings));
                resultMessage.postValue(new StringIdWithArgs(R.string.landing_page_ip_succeeded, getTransferReceiver()));
                twoButtonLayout.postValue(false);
                resultHeader.postValue(R.string.landing_page_ip_success_title);
                resultState.postValue(IpResultState.durchgefuehrt);
                break;
            case AUFTRAG_FEHLGESCHLAGEN:
            case ABGELEHNT_DURCH_ZAHLUNGSDIENSTLEISTER_DES_ZAHLUNGSEMPFAENGERS:
                warningsMsg.postValue(new StringIdWithArgs(R.string.instant_payment_statusrequest_fail));
                resultMessage.postValue(new StringIdWithArgs(R.string.landing_page_ip_failed, getTransferReceiver()));
                twoButtonLayout.postValue(false);
                resultState.postValue(IpResultState.abgelehnt);

                break;
            // Any other status, including IN_BEARBEITUNG, only changes the warning to the
            // not-ready hint.
            default:
                warningsMsg.postValue(new StringIdWithArgs(R.string.instant_payment_statusrequest_not_ready));
                break;
        }
    }

    protected void executeInstantPaymentStatusRequest() {
        if (getActivity()!=null && instantPaymentStatusRequestAvailable()) {
            // Called on the account before each status request.
            HbciTransactionTaskManagerTransfer.addIPZBpdsForFi(konto);
            setHbciUiHelper(HbciTransactionTaskManager.getInstance().executeInstantPaymentStatusRequest(
                    konto, this, REQUEST_HKIPS, transferData.getInstantPaymentId(), ipResponseTransactionDetails -> {
                // Each reply replaces the stored status and refreshes the screen.
                lastIpStatus = ipResponseTransactionDetails.getSepaAuftragStatus();
                refreshUiWithIpsResponse();
                }, getActivity()
            ));
            // Tracked only when a request was actually started.
            TrackingUtils.track(TrackingEvent.T_HKIPS);
        }
    }

    /**
     * Kept so that the success branch of refreshUiWithIpsResponse can show the same warnings
     * again. Without warnings, an HKIPZ transfer shows either the unavailable hint or the current
     * status text; other types post nothing.
     */
    public void setInitialWarningsMsg(String hbciWarnings) {
        this.hbciWarnings = hbciWarnings;
        if (!StringUtils.isNullOrEmpty(hbciWarnings)) {
            warningsMsg.postValue(new StringIdWithArgs(hbciWarnings));
        }
        else if (transferData!=null && transferData.idTransferType.equals(TransferTypes.TransferType.HKIPZ)) {
            if (!instantPaymentStatusRequestAvailable()) {
                warningsMsg.postValue(new StringIdWithArgs(R.string.instant_payment_statusrequest_not_avail));
            }
            else {
                refreshUiWithIpsResponse();
            }
        }
    }

    /**
     * Builds a list of message ids that getString joins with newlines. On success it adds the
     * type's text and, for HKIPZ, a text chosen by whether an instant-payment id exists; on
     * failure it branches by error code with the same precedence as the header. Only the general
     * failure branch sets an additional message, so it is posted as null otherwise.
     */
    private void createResultMessage() {
        if (transferData == null) return;
        ArrayList<Integer> resultMessageIds = new ArrayList<>();
        Integer additionalMessageId = null;
        if (transferSuccess) {
            if (SUCCESS_MAPPINGS.containsKey(transferData.idTransferType)) {
                resultMessageIds.add(SUCCESS_MAPPINGS.get(transferData.idTransferType));
            }
            if (transferData.idTransferType == TransferTypes.TransferType.HKIPZ) {
               resultMessageIds.add(StringUtils.isNullOrEmpty(transferData.getInstantPaymentId()) ? R.string.landing_page_ueberweisung_erfolg : R.string.landing_page_ip_transmitted);
            }
            // The default is used only when neither step above added an id.
            if (resultMessageIds.isEmpty()) {
                resultMessageIds.add(R.string.landing_page_default_erfolg);
            }
        } else if (HBCIUtilsKt.contains(hbciErrorCodes.getValue(),DecoupledHbciError.AuftragAbgelehnt.getHbciCode())) {
            if (DECOUPLED_ERROR_MAPPINGS.containsKey(transferData.idTransferType)) {
                resultMessageIds.add(DECOUPLED_ERROR_MAPPINGS.get(transferData.idTransferType));
            }
            if (resultMessageIds.isEmpty()) {
                resultMessageIds.add(R.string.landing_page_default_fehler_decoupled);
            }
        }
        else if (HBCIUtilsKt.contains(hbciErrorCodes.getValue(),DecoupledHbciError.StateUnknown.getHbciCode())) {
            resultMessageIds.add(R.string.decoupled_state_unknown_msg);
        }
        else {
            if (ERROR_MAPPINGS.containsKey(transferData.idTransferType)) {
                resultMessageIds.add(ERROR_MAPPINGS.get(transferData.idTransferType));
            }
            if (resultMessageIds.isEmpty()) {
                resultMessageIds.add(R.string.landing_page_default_fehler);
            }
            if (ADDITIONAL_ERROR_MAPPINGS.containsKey(transferData.idTransferType)) {
                additionalMessageId = ADDITIONAL_ERROR_MAPPINGS.get(transferData.idTransferType);
            }
            if (additionalMessageId==null) {
                additionalMessageId = R.string.landing_page_default_fehler_zusatz;
            }
        }
        String transferReceiver = getTransferReceiver();
        resultMessage.postValue(new StringIdWithArgs(resultMessageIds, transferReceiver));
        additionalResultMessage.postValue(additionalMessageId);
    }

    /**
     * Types outside the switch leave the label null; only HKIPZ switches the screen to the
     * instant-payment style.
     */
    private void determineTransferType() {
        Integer type = null;
        ScreenStyle newScreenStyle = ScreenStyle.normal;
        if (transferData!=null) {
            switch (transferData.idTransferType) {
                case HKCCS:
                    type = R.string.landing_page_ueberweisung;
                    break;
                case HKCUM:
                    type = R.string.landing_page_uebertrag;
                    break;
                case HKCDE:
                case HKCDL:
                    type = R.string.landing_page_dauerauftrag;
                    break;
                case HKCDN:
                    type = R.string.landing_page_auftragsaenderung;
                    break;
                case HKCSE:
                case HKCSL:
                    type = R.string.landing_page_terminueberweisung;
                    break;
                case HKCSA:
                    type = R.string.landing_page_auftragsaenderung;
                    break;
                case HKIPZ:
                    // A successful HKIPZ without an instant-payment id is labelled as an ordinary
                    // transfer.
                    type = transferSuccess ? ( (StringUtils.isNullOrEmpty(transferData.getInstantPaymentId()) ? R.string.landing_page_ueberweisung : R.string.instant_payment_title))
                            : R.string.instant_payment_title;
                    newScreenStyle = ScreenStyle.instantPayment;
                    break;
            }
        }
        transferType.postValue(type);
        screenStyle.postValue(newScreenStyle);
    }

    private String getTransferReceiver() {
        // Falls back to O.a(5102) when there is no data or no receiver; the value fills the format
        // argument of the messages.
        return transferData!=null && transferData.receiver != null ? transferData.receiver : O.a(5102);
    }


    /**
     * setValue must run on the main thread; through the mediator it triggers evaluateResultHeader.
     */
    public void setHbciErrors(int[] errorCodes) {
        this.hbciErrorCodes.setValue(errorCodes);
    }

    /**
     * Result codes: 3 for the left button on failure, 2 for right or single on failure, 1 on
     * success. On success the left button starts the status flow, since availability requires
     * success.
     */
    public void onButtonClicked(Button button, Activity activity) {
        switch (button) {
            case Left:
                if (!transferSuccess) {
                    activity.setResult(3);
                    activity.finish();
                }
                if (instantPaymentStatusRequestAvailable()) {
                    requestInstantPaymentStatus();
                }
                break;

            // Right has no break, so it runs the Single branch.
            case Right:

            case Single:
                if (!transferSuccess) {
                    activity.setResult(2);
                    activity.finish();
                }

                if (transferSuccess) {
                    activity.setResult(1);
                    activity.finish();
                }
                break;

        }
    }

    /**
     * Left reads as a status request on success and as repeat on failure; these texts must match
     * the actions in onButtonClicked.
     */
    public int getButtonStringId(Button button) {
        switch (button) {
            case Left:
                return transferSuccess ? R.string.instant_payment_statusrequest : R.string.landing_page_repeat;
            case Right:
                return transferSuccess ? R.string.ok : R.string.landing_page_cancel;
            case Single:
                return transferSuccess ? R.string.landing_page_ok : R.string.landing_page_cancel;
        }
        return 0;
    }

    /**
     * Only whitelisting results are inspected; any error id other than MSG_HBCI_ERROR counts as
     * success, including an absent key, which is read as 0.
     */
    @Override
    public void onHbciPostExecute(int requestCode, Message msg) {
        super.onHbciPostExecute(requestCode, msg);
        if (requestCode == REQUEST_HKPWE) {
            int errorCode = msg.getData().getInt("MSG_ERROR_ID");
            this.pweActionSuccess.postValue(errorCode != HbciTransactionTaskManager.MSG_HBCI_ERROR);
        }
    }

    /**
     * Package-private setter that replaces the stored status without refreshing the screen.
     */
    void setLastIpStatus(SepaAuftragStatus lastIpStatus) {
        this.lastIpStatus = lastIpStatus;
    }

    public enum Button {
        Left, Right, Single
    }

    protected enum ScreenStyle {
        instantPayment,
        normal
    }

    public enum IpResultState {
        eingereicht,
        durchgefuehrt,
        abgelehnt
    }



    /**
     * Holds either resource ids with format arguments, or plain text in arguments[0] with a null
     * id list; hasText and getString handle both forms.
     */
    public static class StringIdWithArgs {
        private final ArrayList<Integer> stringIdList;
        private String[] arguments;

        public StringIdWithArgs(ArrayList<Integer> stringIdList, String... arguments) {
            this.stringIdList = stringIdList;
            this.arguments = arguments;
        }

        public StringIdWithArgs(int stringId, String... arguments) {
            this.stringIdList = new ArrayList<>();
            this.stringIdList.add(stringId);
            this.arguments = arguments;
        }

        /**
         * Plain-text form: the id list is null and the text becomes the only argument.
         */
        public StringIdWithArgs(String msgText) {
            this((ArrayList<Integer>)null,msgText);
        }

        /**
         * Leaves arguments null, so getString uses the ids without formatting.
         */
        public StringIdWithArgs(int stringId) {
            this.stringIdList = new ArrayList<>();
            this.stringIdList.add(stringId);
        }

        /**
         * Strips nulls from the stored list itself, not from a copy, and returns it.
         */
        public ArrayList<Integer> getId() {
            this.stringIdList.removeAll(Collections.singleton(null));
            return this.stringIdList;
        }

        public static final int NO_ID = 0;

        public String[] getArgs() {
            return arguments;
        }

        /**
         * Starts from O.a(3156) and returns it unchanged when there is no context. Each clean id
         * is formatted with all arguments and followed by a newline; with no usable ids the first
         * argument replaces the result, so text messages carry no trailing newline.
         */
        public String getString(Context context) {
            String result = O.a(3156);
            if (context==null) {
                return result;
            }
            ArrayList<Integer> cleanStringIdList = cleanListFromNullValue(stringIdList);
            if(cleanStringIdList != null && !cleanStringIdList.isEmpty() && this.arguments != null) {
                        for (Integer resId : cleanStringIdList) {
                result += context.getString(resId, (Object[]) this.arguments) + "\n";
            }
        }
            else if (cleanStringIdList != null && !cleanStringIdList.isEmpty()) {

                for (Integer resId : cleanStringIdList) {
                    result += context.getString(resId) + "\n";
                }
            }
            else if (arguments!=null && arguments.length>0) {
                result = this.arguments[0];
            }
            return result;
        }


        /**
         * Works on a copy and leaves the stored list unchanged; null and negative ids are dropped,
         * so -1 map entries never reach getString's lookups.
         */
        private ArrayList<Integer> cleanListFromNullValue(ArrayList<Integer> listWithNullValue) {
            ArrayList<Integer> copy = listWithNullValue == null ?  new ArrayList<>() : new ArrayList<>(listWithNullValue) ;
            Iterator<Integer> i = copy.iterator();
            while (i.hasNext()) {
                Integer current = i.next(); //since there is a next element, we get it.
                if(current == null || current < 0) i.remove(); //use the method of the iterator to remove the element.
            }

            return copy;
        }


        /**
         * True for any non-empty id list, or for a non-empty first argument.
         */
        public boolean hasText() {
            return (stringIdList!=null && !stringIdList.isEmpty())||(arguments!=null && arguments.length>0 && !StringUtils.isNullOrEmpty(arguments[0]));

        }
    }


    static {
        // Fills the maps once, at class load; HKIPZ has no success entry because
        // createResultMessage picks its text itself.
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCCS, R.string.landing_page_ueberweisung_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCUM, R.string.landing_page_uebertrag_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCSE, R.string.landing_page_terminueberweisung_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCSA, R.string.landing_page_terminueberweisung_aendern_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCSL, R.string.landing_page_terminueberweisung_loeschen_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCDE, R.string.landing_page_dauerauftrag_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCDN, R.string.landing_page_dauerauftrag_aendern_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKCDL, R.string.landing_page_dauerauftrag_loeschen_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.HKIPZ, R.string.landing_page_ip_fehler_decoupled);
        DECOUPLED_ERROR_MAPPINGS.put(TransferType.NONE, -1);

        ERROR_MAPPINGS.put(TransferType.HKCCS, R.string.landing_page_ueberweisung_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCUM, R.string.landing_page_uebertrag_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCSE, R.string.landing_page_terminueberweisung_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCSA, R.string.landing_page_terminueberweisung_aendern_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCSL, R.string.landing_page_terminueberweisung_loeschen_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCDE, R.string.landing_page_dauerauftrag_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCDN, R.string.landing_page_dauerauftrag_aendern_fehler);
        ERROR_MAPPINGS.put(TransferType.HKCDL, R.string.landing_page_dauerauftrag_loeschen_fehler);
        ERROR_MAPPINGS.put(TransferType.HKIPZ, R.string.landing_page_ip_fehler);
        ERROR_MAPPINGS.put(TransferType.NONE, -1);

        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCCS, R.string.landing_page_ueberweisung_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCUM, R.string.landing_page_uebertrag_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCSE, R.string.landing_page_terminueberweisung_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCSA, R.string.landing_page_terminueberweisung_aendern_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCSL, R.string.landing_page_terminueberweisung_loeschen_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCDE, R.string.landing_page_dauerauftrag_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCDN, R.string.landing_page_dauerauftrag_aendern_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKCDL, R.string.landing_page_dauerauftrag_loeschen_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.HKIPZ, R.string.landing_page_ip_fehler_zusatz);
        ADDITIONAL_ERROR_MAPPINGS.put(TransferType.NONE, null);

        SUCCESS_MAPPINGS.put(TransferType.HKCCS, R.string.landing_page_ueberweisung_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCUM, R.string.landing_page_uebertrag_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCSE, R.string.landing_page_terminueberweisung_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCSA, R.string.landing_page_terminueberweisung_aendern_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCSL, R.string.landing_page_terminueberweisung_loeschen_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCDE, R.string.landing_page_dauerauftrag_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCDN, R.string.landing_page_dauerauftrag_aendern_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.HKCDL, R.string.landing_page_dauerauftrag_loeschen_erfolg);
        SUCCESS_MAPPINGS.put(TransferType.NONE, -1);
    }

}

package sf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BankingException;

/**
 * The HBCI jobs the older contact and PIN unlock screens start. The advisor's customer message
 * (UCA DK000: a DKUCA segment with the signed, optionally encrypted UCA data), is not in the tree:
 * neither the job nor the UCA keys, and the DKUCA segment's code is a hidden string. So the job
 * sends nothing and ends at once: the helper's post-execute handler gets a result without data,
 * which the screen reports as a failed send.
 */
public final class HbciService {

    /** The error id of a job that ended without an error. */
    public static final int IGNORED_ERROR_ID = HbciTransactionTaskManager.MSG_HBCI_OK;

    private static final HbciService INSTANCE = new HbciService();

    private HbciService() {
    }

    public static HbciService getInstance() {
        return INSTANCE;
    }

    public void sendContactMessage(HbciTransactionTaskUiHelper helper, Context context, String gvKennung,
            Map<String, String> ucaParameters, boolean encrypt, boolean tanRequired) {
        Handler handler = helper == null ? null : helper.getPostExecuteHandler();
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 0));
        }
    }

    /** The PIN unlock: the task manager's PIN unlock job with the entered PIN. */
    public void unlockPin(HbciTransactionTaskUiHelper helper, Context context, String pin) {
        HbciTransactionTaskManager.getInstance().executePINEntsperrenTransaction(helper, context, pin);
    }

    /** The refresh of all accounts that take part in it; a full refresh when asked. */
    public void refreshAllAccounts(HbciTransactionTaskUiHelper helper, Context context, boolean fullRefresh)
            throws BankingException {
        List<BankAccount> accounts = new ArrayList<>();
        for (BankAccount account : AccountRepository.getInstance().getAllAccounts()) {
            if (account.needsTan()) {
                accounts.add(account);
            }
        }
        refreshAccounts(helper, accounts, context, fullRefresh);
    }

    /** The refresh of the given accounts; a full refresh when asked. */
    public void refreshAccounts(HbciTransactionTaskUiHelper helper, List<BankAccount> accounts, Context context,
            boolean fullRefresh) throws BankingException {
        List<Konto> konten = new ArrayList<>();
        for (BankAccount account : accounts) {
            konten.add(account.getKonto());
        }
        try {
            HbciTransactionTaskManager.getInstance().executeRefreshSomeAccounts(konten, helper, context, fullRefresh, null);
        } catch (SFSQLiteException e) {
            throw new BankingException(e.getHinweisCode(), e);
        }
    }

    /** The refresh of the helper's account. */
    public void refreshAccount(HbciTransactionTaskUiHelper helper, Context context, boolean fullRefresh)
            throws BankingException {
        try {
            HbciTransactionTaskManager.getInstance().executeRefreshSingleAccount(helper, context, fullRefresh);
        } catch (SFSQLiteException e) {
            throw new BankingException(e.getHinweisCode(), e);
        }
    }

    /** Moves the account's user to the bank's current TAN procedure (SMS to push). */
    public void refreshTanMedium(HbciTransactionTaskUiHelper helper, BankAccount account, Context context,
            boolean withAccountData) {
        HbciTransactionTaskManager.getInstance().executeChangeTanMethodForAccounts(helper,
                java.util.Collections.singletonList(account.getKonto().getBenutzer()), context, withAccountData);
    }

    /** Moves the users to the bank's current TAN procedure (SMS to push). */
    public void refreshTanMedia(HbciTransactionTaskUiHelper helper, List<BankingUser> users, Context context,
            boolean withAccountData) {
        List<Benutzer> benutzer = new ArrayList<>();
        for (BankingUser user : users) {
            benutzer.add(user.getBenutzer());
        }
        HbciTransactionTaskManager.getInstance().executeChangeTanMethodForAccounts(helper, benutzer, context,
                withAccountData);
    }
}

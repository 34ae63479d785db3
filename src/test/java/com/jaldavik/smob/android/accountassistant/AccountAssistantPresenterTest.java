/*
 * Creates the AccountAssistant singleton over CipherDbAdapter, then replaces its private status
 * adapter by reflection. The replacement is an in-memory adapter that reports two owner-updated
 * accounts, with different bank codes, until setShown records their bank code. The test runs the
 * presenter's private loadAccountChanges and showAccountChangedDialog steps by reflection and
 * confirms the owner-update dialog once. It expects a second dialog for the other bank, with only
 * the first bank marked shown. The singleton is cleared after each test.
 */
package com.jaldavik.smob.android.accountassistant;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.smob.android.TestBankingApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account assistant's dialogs, one bank code after another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class AccountAssistantPresenterTest {

    /**
     * Bank codes the in-memory adapter was told are shown; getUpdatedOwnerAccounts leaves these
     * out.
     */
    private final List<String> shownBlz = new ArrayList<>();
    /**
     * The bank code passed to each showDialog call, in call order.
     */
    private final List<String> dialogBlz = new ArrayList<>();

    /**
     * Both accounts get the same account number and currency, so only the bank code tells them
     * apart in the assertions.
     */
    private static BankAccountStatus ownerUpdated(String blz) {
        BankAccountStatus status = new BankAccountStatus();
        status.setBlz(blz);
        status.setAccountNumber("1234");
        status.setCurrency("EUR");
        status.setAccountStatus(DefaultAccountStatusDbAdapter.AccountStatus.OWNER_UPDATED);
        return status;
    }

    @Before
    public void setUp() throws Exception {
        AccountAssistant.createInstance(CipherDbAdapter.getInstance());
        final List<BankAccountStatus> owners = Arrays.asList(ownerUpdated("10000000"), ownerUpdated("20000000"));
        // createInstance must run first so that getInstance returns the live object whose private
        // field is replaced.
        Field adapter = AccountAssistant.class.getDeclaredField("accountStatusDbAdapter");
        adapter.setAccessible(true);
        adapter.set(AccountAssistant.getInstance(), new DefaultAccountStatusDbAdapter() {
            @Override
            public List<BankAccountStatus> getUpdatedOwnerAccounts(boolean isShown) {
                List<BankAccountStatus> pending = new ArrayList<>();
                for (BankAccountStatus status : owners) {
                    if (!shownBlz.contains(status.getBlz())) {
                        pending.add(status);
                    }
                }
                return pending;
            }

            @Override
            public void setShown(BankAccountStatus account) {
                shownBlz.add(account.getBlz());
            }

            @Override
            public List<BankAccountStatus> getNewAccounts(boolean isShown) {
                // The other change kinds report nothing, so only owner updates can lead to
                // dialogs.
                return Collections.emptyList();
            }

            @Override
            public List<BankAccountStatus> getRemovedAccounts(boolean isShown) {
                return Collections.emptyList();
            }

            @Override
            public List<BankAccountStatus> getUpdatedNameAccounts(boolean isShown) {
                return Collections.emptyList();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the static sInstance lets the next test's createInstance build a fresh
        // assistant, without this test's replaced adapter.
        Field instance = AccountAssistant.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void confirmingAChangeMarksItsOwnBankShown() throws Exception {
        AccountAssistantPresenter presenter = new AccountAssistantPresenter(new AccountAssistantPresenter.AccountAssistantUiCallback() {
            @Override
            public void reloadKonten() {
            }

            @Override
            public void showDialog(int dialogId, ArrayList list, int titleId, int positiveButtonLabelId,
                                   int negativeButtonLabelId, String blz, String bankName) {
                dialogBlz.add(blz);
            }

            @Override
            public void startActivityForIntent(Intent intent) {
            }
        });
        // The two private steps run in this order, loading before showing, so the first dialog
        // appears with the first pending bank code.
        for (String step : new String[]{"loadAccountChanges", "showAccountChangedDialog"}) {
            Method method = AccountAssistantPresenter.class.getDeclaredMethod(step);
            method.setAccessible(true);
            method.invoke(presenter);
        }

        // Confirming with the positive button must mark the bank of the open dialog as shown and
        // lead to the next pending change.
        presenter.onDialogButtonClick(AccountAssistantPresenter.DIALOG_ID_ACCOUNT_ASSISTANT_UPDATED_OWNER,
                DialogInterface.BUTTON_POSITIVE);

        // For example, the dialogs show 10000000 and then 20000000, while shownBlz holds only
        // 10000000: confirming marks just the bank of the dialog being answered.
        assertEquals(2, dialogBlz.size());
        assertEquals(Collections.singletonList(dialogBlz.get(0)), shownBlz);
    }
}

/*
 * Runs TransferCoreVorlageSepa.sendTransfer as an edit of an existing template, against a template
 * store whose update always refuses. It checks which message code the core passes when it closes.
 * The store is put into the DataManager singleton by reflection and removed again after the test.
 * The activity callback is a dynamic proxy that records the second argument of finishVorlage and
 * answers isNewTemplate with false.
 */
package com.jaldavik.smob.android.transfer.core;

import static org.junit.Assert.assertEquals;

import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultVorlagenDbAdapter;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.Vorlage;
import com.jaldavik.smob.android.transfer.TransferFragmentBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/** Saving a transfer as a template: the screen closes with the message of the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class TransferCoreVorlageSepaTest {

    @After
    public void tearDown() throws Exception {
        // Setting the field back to null keeps this refusing store out of later tests that share
        // the DataManager instance.
        templates(null);
    }

    /** The template store (SQLCipher, not on the JVM host) as far as an edit reaches it. */
    private static void templates(DefaultVorlagenDbAdapter adapter) throws Exception {
        // The field is private, so it is set through reflection on the object that getInstance
        // returns.
        Field field = DataManager.class.getDeclaredField("vorlageDbAdapter");
        field.setAccessible(true);
        field.set(DataManager.getInstance(), adapter);
    }

    @Test
    public void anEditTheStoreRefusesClosesWithTheErrorMessage() throws Exception {
        // Both overrides return false, so every update and every load fails.
        templates(new DefaultVorlagenDbAdapter() {
            @Override
            public boolean updateVorlage(Vorlage vorlage) {
                return false;
            }

            @Override
            public boolean loadVorlagen(ArrayList<Vorlage> vorlagen) {
                return false;
            }
        });
        // A one-element array lets the lambda below write the result, since locals it captures
        // must be effectively final. The value stays 0 if finishVorlage is never called.
        final int[] closedWith = {0};
        TransferCoreVorlageSepa core = new TransferCoreVorlageSepa(RuntimeEnvironment.getApplication());
        // an existing template is edited
        core.setTransferActivityCallback((TransferFragmentBase.TransferActivityCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {TransferFragmentBase.TransferActivityCallback.class},
                (proxy, method, args) -> {
                    if ("finishVorlage".equals(method.getName())) {
                        closedWith[0] = (Integer) args[1];
                    }
                    // Every other method gets null from the proxy. That only works for void or
                    // object return types, because a null for a primitive return makes the proxy
                    // call throw.
                    return "isNewTemplate".equals(method.getName()) ? Boolean.FALSE : null;
                }));
        TransferData transfer = new TransferData();
        transfer.receiver = "Erika Musterfrau";
        transfer.accNumber = "DE02500105170137075030";
        transfer.amount = "12,50";

        core.sendTransfer(transfer);

        // The screen must close with MSG_HBCI_ERROR after the refused update.
        assertEquals(HbciTransactionTaskManager.MSG_HBCI_ERROR, closedWith[0]);
    }
}

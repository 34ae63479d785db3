package sf;

import android.content.DialogInterface;
import android.content.Intent;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The banking screen's messages about the move from mobile TAN to pushTAN: shows the offer made
 * for a user and takes the user's answer.
 */
public class MessageHandler {

    /** The screen that shows the messages. */
    public interface Host {

        void showTanDialog(int accountId, ArrayList tanList, int titleRes, int positiveBtnRes,
                int negativeBtnRes, String tanMediumId, String tanMediumName);

        void startIntent(Intent intent);

        void openSmsAction(String title, BankingUser account);

        void onSmsPushAction(int accountId, int tanMediumHashCode);
    }

    private final Host host;

    public MessageHandler(Host host) {
        this.host = host;
    }

    /** Shows the offer made for a user, once; its dialog's id is the user's id. */
    public void update() {
        BankingUser user = BankingApplication.getInstance().getSmsPushHelper().takeOffer();
        if (user != null) {
            String medium = user.getTanMedium();
            host.showTanDialog((int) user.getId(), new ArrayList<>(Collections.singletonList(medium)),
                    R.string.tan_medium_initial_selection, R.string.sms2push, R.string.later, medium, medium);
        }
    }

    /** The answer to the offer: its positive button takes the move up and opens it. */
    public void onSmsPushAction(int userId, int button) {
        if (button != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        SmsPushHelper helper = BankingApplication.getInstance().getSmsPushHelper();
        helper.accept(userId);
        helper.openPendingAction();
    }
}

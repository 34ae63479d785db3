package sf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

import java.util.Map;

/**
 * The HBCI jobs the older contact and PIN unlock screens start. The advisor's customer message
 * (UCA DK000: a DKUCA segment with the signed, optionally encrypted UCA data), is not in the tree:
 * neither the job nor the UCA keys, and the DKUCA segment's code is a hidden string. So the job
 * sends nothing and ends at once: the helper's post-execute handler gets a result without data,
 * which the screen reports as a failed send.
 */
public final class HbciService {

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
}

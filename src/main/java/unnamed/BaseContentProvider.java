package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Parcelable;

import de.sydetra.s_chip.nfclib.android.ApduReceiver;

/**
 * A provider of a processing flow for its client, the screen that shows it: it is attached to the
 * client's host activity, resumed and released with it, and keeps the flow's state (0 at rest),
 * the last card command and the card adapter.
 */
public abstract class BaseContentProvider implements SerializableContentProvider {

    public transient Client client;
    public boolean delegating;
    public int state;
    public boolean stateSaved;
    public int command;
    public transient ApduReceiver.CardAdapter cardAdapter;

    public void attach(Activity theHost, Handler baseHandler) throws ProviderException {
        if (client == null) {
            throw new ProviderException("No client to attach to");
        }
        client.activity = theHost;
        AppContext.attach(theHost, baseHandler);
    }

    public void resume(Activity theHost, Handler baseHandler) {
        client.activity = theHost;
        AppContext.attach(theHost, baseHandler);
    }

    public void release() {
        client.activity = null;
    }

    /** Connects the provider to its service for the host. */
    public abstract void connect(Activity host) throws DeadObjectException;

    public boolean isConnectionLost() {
        return false;
    }

    public int getStatusCode() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public void reset() {
        state = 0;
        command = 0;
    }

    public Parcelable onSaveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putInt("command", command);
        return bundle;
    }

    public void finish() {
    }

    /** The screen a provider works for: its host activity while attached, and its provider. */
    public abstract static class Client {
        public long lastRequestTime;
        Activity activity;

        public Activity getActivity() {
            return activity;
        }

        public abstract Class<? extends Activity> getActivityClass();

        public abstract BaseContentProvider getProvider();
    }
}

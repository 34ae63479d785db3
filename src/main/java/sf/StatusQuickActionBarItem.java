/*
 * A quick action whose visibility follows its stored status: it starts hidden, and setResult shows
 * it for any status.
 */
package sf;

import android.content.Context;
import android.view.View;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.smob.android.R;

/**
 * The quick action showing a turnover's transaction state; hidden until the state is known.
 */
public class StatusQuickActionBarItem extends QuickActionBarItem {

    private StatusSource.Status result;

    public StatusQuickActionBarItem(Context context, int entryPoint) {
        super(context, entryPoint, context.getString(R.string.turnover_status), null);
        setVisibility(View.GONE);
    }

    public StatusSource.Status getResult() {
        return result;
    }

    public void setResult(StatusSource.Status result) {
        this.result = result;
        // Passing null clears the status and hides the item again.
        setVisibility(result == null ? View.GONE : View.VISIBLE);
    }
}

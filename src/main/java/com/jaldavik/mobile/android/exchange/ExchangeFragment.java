/*
 * Lays out the exchange widgets in a container view and forwards each fragment lifecycle callback
 * to every widget in list order. The list is built in onCreateView and holds one exchange widget.
 * That widget is wired to the exchange repository, to the rooted-device flag and to this fragment
 * as its callback. As that callback, the fragment can bring another task to the front.
 */
package com.jaldavik.mobile.android.exchange;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.widgets.ExchangeWidget;
import com.jaldavik.mobile.android.widgets.Widget;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

public class ExchangeFragment extends BaseFragment implements ExchangeWidget.Callback {

    /**
     * Created in onCreateView; every lifecycle forwarding method iterates it, so they rely on the
     * view having been created first.
     */
    private List<Widget> widgets;

    /**
     * @return A new {@link ExchangeFragment} instance.
     */
    public static ExchangeFragment createInstance() {
        return new ExchangeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.exchange_fragment, container, false);
        LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_widget_container);
        // A new list is made each time the view is built, so widgets from an earlier view are not
        // kept.
        widgets = new ArrayList<>();

        RepositoryManager repositoryManager = BankingApplication.getInstance()
                .getRepositoryManager();
        ExchangeWidget exchangeWidget = new ExchangeWidget(
                repositoryManager.getRepository(RepositoryManager.RepoType.EXCHANGE),
                this,
                PromonManager.getInstance().isRooted());
        widgets.add(exchangeWidget);

        for (Widget w : widgets) {
            // Each widget inflates its view against the container and the view is added; only then
            // does the widget get onCreate with the saved state.
            View v = w.getView(inflater, linearLayout);
            linearLayout.addView(v);
            w.onCreate(savedInstanceState);
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each widget writes its own state into the same bundle after the superclass has saved its
        // part.
        for (Widget w : widgets) {
            w.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Widget w : widgets) {
            w.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Widget w : widgets) {
            w.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Widget w : widgets) {
            w.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Widget w : widgets) {
            w.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Widget w : widgets) {
            w.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (Widget w : widgets) {
            w.onDetach();
        }
    }

    @Override
    public void switchBackToCallingApp(int taskId) {
        ActivityManager am = (ActivityManager) SFApplication.getContext()
                .getSystemService(StringTable.get(16414));
        // Only a task id of 0 or above is moved; a negative id such as -1 is ignored, as is a
        // missing ActivityManager. MOVE_TASK_WITH_HOME brings home along with that task, so
        // leaving it returns the user to home.
        if (am != null && taskId > -1) {
            am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }
}

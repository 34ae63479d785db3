/*
 * Inflates layouts through a themed inflater and builds the generated binding implementations
 * directly, with a null component. It then checks their view fields, how DataBindingUtil finds
 * them and the pending-binding flag around executePendingBindings and the main looper. One case
 * uses the static inflate method and drives a text listener, and one hands DataBindingUtil views
 * it must reject.
 */
package com.jaldavik.smob.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jaldavik.smob.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data-binding classes over their layouts: a binding finds its views by the layout's tags and
 * ids, registers itself on its root and runs its pending bindings on the main thread once the root
 * is attached; a view that is no binding layout is refused. The report-bug screen's input area
 * hands its text to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * A Material Components theme wraps the application, so layouts that use Material widgets or
     * theme attributes can inflate.
     */
    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    @Test
    public void turnoverEntryBindsTheViewsOfItsLayout() {
        // The layout is inflated with no parent and stays detached, so only the binding's
        // construction is under test.
        View root = inflater().inflate(R.layout.blc_turnover_entry, null, false);
        BlcTurnoverEntryBinding binding = new BlcTurnoverEntryBindingImpl(null, root);
        assertSame(root.findViewById(R.id.UmsatzBetreff), binding.UmsatzBetreff);
        assertSame(root.findViewById(R.id.UmsatzBetrag), binding.UmsatzBetrag);
        assertSame(root.findViewById(R.id.umsatz_flat_teaser), binding.umsatzFlatTeaser);
        // Once the binding has been constructed, the root no longer carries a tag.
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        // Calling bind on a root that is already bound returns the existing binding rather than a
        // new one.
        assertSame(binding, DataBindingUtil.bind(root));
        // A new binding starts with work pending until that work is executed.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void aRebindWaitsForTheRootToBeAttached() {
        View root = inflater().inflate(R.layout.dashboard_element, null, false);
        DashboardElementBinding binding = new DashboardElementBindingImpl(null, root);
        // The root view itself is this field, so the layout's root carries the link's id.
        assertSame(root, binding.dashboardMessagesLink);
        // Idling while the root is detached leaves the bindings pending, because the rebind waits
        // for the view to be attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.hasPendingBindings());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(root);
        // Once setContentView has attached the root to a window, idling runs the pending bindings.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void theFeedbackInputAreaHandsItsTextToTheListener() {
        NbfReportBugFragmentBinding binding = NbfReportBugFragmentBinding.inflate(inflater());
        StringBuilder seen = new StringBuilder();
        // The listener is a Kotlin function type, so from Java it must return Unit.INSTANCE.
        binding.feedbackInputArea.addTextChangedListener(text -> {
            seen.append(text);
            return kotlin.Unit.INSTANCE;
        });
        binding.feedbackInputArea.setText("Absturz");
        // The buffer holds the text exactly once, so the listener fired a single time with the
        // whole text.
        assertEquals("Absturz", seen.toString());
        assertEquals("Absturz", binding.feedbackInputArea.getText().toString());
    }

    @Test
    public void aViewThatIsNoBindingLayoutIsRefused() {
        View plain = new View(RuntimeEnvironment.getApplication());
        // A plain view without a tag is refused, and so is one whose string tag names no binding
        // layout.
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(plain));
        plain.setTag("row");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(plain));
    }
}

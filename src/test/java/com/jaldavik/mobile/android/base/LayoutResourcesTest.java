package com.jaldavik.mobile.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;


import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

import com.jaldavik.mobile.android.base.databinding.DialogDatePickerYearMonthBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resources aapt builds are the ones Robolectric loads: a layout inflates with the views and ids
 * its binding class (DialogDatePickerYearMonthBinding) looks up, and the ids the tree's R.java files
 * hold name the same resources in the table, and a navigation graph (an xml resource that
 * R.navigation names) holds the action a Directions class returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void datePickerLayoutInflatesWithTheViewsItsBindingReads() {
        // bind() looks up every id with its view type and throws on the first one missing
        DialogDatePickerYearMonthBinding binding =
                DialogDatePickerYearMonthBinding.inflate(LayoutInflater.from(context));
        assertTrue(binding.getRoot() instanceof LinearLayout);
        assertEquals(R.id.month_12, binding.month12.getId());
        assertEquals(R.id.btn_next, binding.btnNext.getId());
    }

    @Test
    public void treeRIdsNameTheirResources() {
        assertEquals("fastscroll_margin",
                context.getResources().getResourceEntryName(androidx.recyclerview.R.dimen.fastscroll_margin));
        assertEquals("cardview_light_background",
                context.getResources().getResourceEntryName(androidx.cardview.R.color.cardview_light_background));
        assertEquals("gc_accent_01",
                context.getResources().getResourceEntryName(net.melviren.android.capture.R.color.gc_accent_01));
        assertEquals(net.melviren.android.bank.api.R.string.app_name, com.jaldavik.smob.android.R.string.app_name);
    }

    @Test
    public void navigationGraphHoldsTheActionsOfItsDirections() {
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        Navigator<NavDestination> screens = new Navigator<NavDestination>() {
            @Override
            public NavDestination createDestination() {
                return new NavDestination("fragment");
            }
        };
        provider.addNavigator("fragment", screens);
        provider.addNavigator("dialog", screens);
        provider.addNavigator("activity", screens);

        NavGraph graph = new NavInflater(context, provider)
                .inflate(com.jaldavik.smob.android.R.navigation.gex_nav_graph);
        NavAction action = graph.getAction(com.jaldavik.smob.android.R.id
                .action_giroExpressZalvenexImageInfoFragment_to_giroExpressZalvenexImageVerificationFragment);
        assertNotNull(action);
        assertNotNull(graph.findNode(action.getDestinationId()));
        assertEquals("giroExpressZalvenexImageVerificationFragment",
                context.getResources().getResourceEntryName(action.getDestinationId()));
    }
}

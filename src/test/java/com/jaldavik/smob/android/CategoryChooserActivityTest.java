/*
 * Starts CategoryChooserActivity for one account, moves it to a next step whose intent names
 * another account, then reads the account argument of the fragment now in the main container.
 * CategoryManager is a singleton, so setUp swaps its private categoryDbAdapter by reflection for
 * one that loads no categories. tearDown clears the static instance field so the swapped adapter
 * does not reach other tests.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.categorization.CategoryManager;
import com.jaldavik.smob.android.data.DefaultCategoryDbAdapter;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import sf.AccountExtras;

/** The category chooser screen: each step shows its fragment for the step's intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class CategoryChooserActivityTest {

    @Before
    public void setUp() throws Exception {
        AppStatus.appStartedLegally = true;
        Field adapter = CategoryManager.class.getDeclaredField("categoryDbAdapter");
        adapter.setAccessible(true);
        // Only loadCategories() is replaced; the adapter's other methods keep the behaviour of
        // DefaultCategoryDbAdapter.
        adapter.set(CategoryManager.getInstance(), new DefaultCategoryDbAdapter() {
            @Override
            public List<Category> loadCategories() {
                return Collections.emptyList();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        AppStatus.appStartedLegally = false;
        Field instance = CategoryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aNextStepGetsTheAccountOfItsOwnIntent() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CategoryChooserActivity.class)
                .putExtra(AccountExtras.ACCOUNT_ID, 5L);
        ActivityController<CategoryChooserActivity> controller = Robolectric.buildActivity(CategoryChooserActivity.class, start);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        CategoryChooserActivity activity = controller.setup().get();

        activity.navigateToStep(new Intent().putExtra(AccountExtras.ACCOUNT_ID, 7L));
        // Idling the main looper runs any pending fragment transaction before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
        // The fragment carries 7 from the step's intent, not the 5 the screen was started with.
        assertEquals(7L, shown.requireArguments().getLong(AccountExtras.ACCOUNT_ID));
    }
}

/*
 * The test swaps CategoryManager's private database adapter, through reflection, for one that
 * loads a single subcategory whose parent row is absent. It then runs init and checks that the
 * child is still indexed by id and listed. tearDown clears the singleton, so the swapped adapter
 * does not reach later tests.
 */
package com.jaldavik.smob.android.categorization;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaldavik.smob.android.data.DefaultCategoryDbAdapter;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tree as the manager builds it from the stored rows. */
@RunWith(RobolectricTestRunner.class)
public class CategoryManagerTest {

    @After
    public void tearDown() throws Exception {
        Field instance = CategoryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static instance makes the next getInstance build a manager with its own
        // adapter.
        instance.set(null, null);
    }

    @Test
    public void aSubcategoryWhoseParentIsGoneStillLoads() throws Exception {
        final Category child = new Category();
        child.setId(7);
        child.setTitle("Tanken");
        child.setExternalIdParent(5);
        Field adapter = CategoryManager.class.getDeclaredField("categoryDbAdapter");
        adapter.setAccessible(true);
        // The adapter is replaced on the instance before init, which is the step that reads from
        // it.
        adapter.set(CategoryManager.getInstance(), new DefaultCategoryDbAdapter() {
            @Override
            public List<Category> loadCategories() {
                return Collections.singletonList(child);
            }
        });

        CategoryManager.getInstance().init();

        // assertSame checks that the very loaded object is indexed under id 7, not an equal copy.
        assertSame(child, CategoryManager.getInstance().findCategoryById(7));
        assertTrue(CategoryManager.getInstance().getCategories().contains(child));
    }
}

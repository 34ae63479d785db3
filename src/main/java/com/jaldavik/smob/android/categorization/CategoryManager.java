package com.jaldavik.smob.android.categorization;

import android.content.Context;
import android.content.res.Resources;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DefaultCategoryDbAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.strings.StringTable;
import sf.CategoryData;
import sf.DataException;
import sf.DuplicateNameException;

/**
 * CategoryManager is the main class to handle categories.
 */
public class CategoryManager {
	/**
	 * Category tree and lookup map are rebuilt on every init call. createAdapter has to run first,
	 * because buildCategoryTree reads categoryDbAdapter.
	 */
	private DefaultCategoryDbAdapter categoryDbAdapter;
	private Category rootCategory;
	private Map<Long, Category> categoryMap;
	private List<Category> deletedSystemCategories;
	private static CategoryManager instance;

	/**
	 * CTR.
	 */
	private CategoryManager() {
	}

	/**
	 * 
	 * @return the singleton instance of the class CategoryManager.
	 */
	public static CategoryManager getInstance() {
		// The instance is created lazily on the first call and is kept for the life of the
		// process.
		if (instance == null) {
			instance = new CategoryManager();
		}
		return instance;
	}

	/**
	 * Method to create the database adapter, with all categories. This method
	 * must be called before the {@link #init()} method.
	 * 
	 * @param adapter
	 *            the database adapter to use
	 */
	public void createAdapter(IDbAdapter adapter) {
		this.categoryDbAdapter = new DefaultCategoryDbAdapter();
		adapter.addDBListener(this.categoryDbAdapter);
	}

	/**
	 * Init the {@link CategoryManager}. This includes the loading of the
	 * categories from the database and the adding of the child category to each
	 * parent category.
	 * 
	 * @throws SFSQLiteException
	 *             if an failure by loading the categories from the database
	 *             happen.
	 */
	public void init() throws SFSQLiteException {
		buildCategoryTree();
	}

	/**
	 * Loads the categories from database and builds the category structure with
	 * parent- and child-categories
	 * 
	 * @throws SFSQLiteException
	 */
	private void buildCategoryTree() throws SFSQLiteException {
		// Replaces root, map and the deleted list on each call, so references to an earlier tree
		// become stale.
		this.rootCategory = new Category();
		this.categoryMap = new HashMap<Long, Category>();
		List<Category> dbCategories = this.categoryDbAdapter.loadCategories();
		this.deletedSystemCategories = new ArrayList<Category>();

		// The default category has id 0 and no title. It is always the first child of the root.
		Category defaultCategory = new Category();
		this.rootCategory.getChildren().add(defaultCategory);

		Category parentCategory;

		for (Category c : dbCategories) {
			// System categories that are marked as deleted are kept out of the tree and the map.
			// They are collected only in deletedSystemCategories.
			if (!c.isSystemDeleted()) {
				this.categoryMap.put(c.getId(), c);
				// A parent id of 0 or less marks a top-level category, which is linked to the
				// synthetic root.
				if (c.getExternalIdParent() <= 0) {
					// adding a top level category to the children list
					this.rootCategory.getChildren().add(c);
					c.setParent(this.rootCategory);
				} else {
					// The parent must come earlier in the loaded list. If it is not found, the
					// category is linked to the root like a top-level category.
					parentCategory = this.categoryMap.get(c
							.getExternalIdParent());
					if (parentCategory == null) {
						parentCategory = this.rootCategory;
					}
					c.setParent(parentCategory);
					parentCategory.getChildren()
							.add(c);
				}
			} else {
				this.deletedSystemCategories.add(c);
			}
		}

		// Put after the loop, so id 0 always resolves to the default category, even if a loaded
		// category also has id 0.
		this.categoryMap.put(defaultCategory.getId(), defaultCategory);
	}

	/**
	 * Determines the drawable resource of the given category.
	 * 
	 * @param category
	 *            The category.
	 * @return The id of the drawable resource.
	 */
	public static int getDrawableResource(Category category) {
		String icon = null;

		if (category.getIcon() != null) {
			icon = category.getIcon();
		} else {
			// use icon of parent category
			if (category.getParent() != null) {
				icon = category.getParent().getIcon();
			}
		}

		return getDrawableResource(icon);
	}

	/**
	 * Determines the drawable resource for the given icon name.
	 * 
	 * @param iconName
	 *            The icon name.
	 * @return The id of the drawable resource.
	 */
	public static int getDrawableResource(final String iconName) {
		// A null name falls back to the default icon without a resource lookup.
		if (iconName == null) {
			return R.drawable.icon_default;
		}

		Context context = SFApplication.getContext();
		Resources res = context.getResources();
		String packageName = context.getPackageName();
		int defDrawableId = res.getIdentifier(iconName, StringTable.get(12630),
				packageName);

		// getIdentifier returns 0 when no drawable of that name exists, so unknown icon names also
		// fall back to the default icon.
		if (defDrawableId == 0) {
			return R.drawable.icon_default;
		}

		return defDrawableId;
	}

	/**
	 * @param id
	 *            the id of the category
	 * @return the category for the given id
	 */
	public Category findCategoryById(final long id) {
		// Returns null before init has run and for ids that are not in the map, including
		// system-deleted categories.
		if (this.categoryMap == null) {
			return null;
		}
		return this.categoryMap.get(id);
	}


	/**
	 * @return the top-level categories, the default one first; the tree is loaded on first use
	 */
	public List<Category> getCategories() throws DataException {
		if (this.rootCategory == null) {
			reload();
		}
		return this.rootCategory.getChildren();
	}

	/**
	 * Writes the form's values into the category (new when its id is 0) and stores it.
	 *
	 * @throws DuplicateNameException
	 *             if another category under the same parent has that title
	 */
	public void saveCategory(Category category, CategoryData data) throws DataException,
			DuplicateNameException {
		long parentId = category.getId() > 0 ? category.getExternalIdParent() : data.getParentId();
		List<Category> siblings = parentId > 0 ? findCategoryById(parentId).getChildren() : getCategories();
		for (Category other : siblings) {
			if (other.getId() != category.getId() && data.getName().equalsIgnoreCase(other.getTitle())) {
				throw new DuplicateNameException(data.getName());
			}
		}
		category.setExternalIdParent(parentId);
		category.setTitle(data.getName());
		category.setDescription(data.getDescription());
		if (data.getIconName() != null) {
			category.setIcon(data.getIconName());
		}
		try {
			if (category.getId() > 0) {
				category.setLastChange(System.currentTimeMillis());
				this.categoryDbAdapter.updateCategory(category);
			} else {
				category.setUuid(UUID.randomUUID());
				this.categoryDbAdapter.createCategory(category);
			}
		} catch (SFSQLiteException e) {
			throw new DataException(e.getHinweisCode());
		}
		reload();
	}

	/**
	 * Removes the category (with its subcategories when withChildren); a system category is only
	 * marked deleted.
	 */
	public void deleteCategory(Category category, boolean withChildren) throws DataException {
		try {
			if (withChildren) {
				for (Category child : category.getChildren()) {
					deleteCategory(child, true);
				}
			}
			if (category.isSystem()) {
				category.setSystemDeleted(true);
				this.categoryDbAdapter.updateCategory(category);
			} else {
				this.categoryDbAdapter.deleteCategory(category);
			}
		} catch (SFSQLiteException e) {
			throw new DataException(e.getHinweisCode());
		}
		reload();
	}

	private void reload() throws DataException {
		try {
			buildCategoryTree();
		} catch (SFSQLiteException e) {
			throw new DataException(e.getHinweisCode());
		}
	}

}

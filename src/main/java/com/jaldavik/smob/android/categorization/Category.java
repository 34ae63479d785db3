package com.jaldavik.smob.android.categorization;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.strings.StringTable;

/**
 * Category of an item, organized in a tree of parent and child categories.
 */
public class Category implements Comparable<Category> {

	/**
	 * Fixed results of compareTo. EQUAL is also returned for two untitled categories.
	 */
	public static final int BEFORE = -1;
	public static final int EQUAL = 0;
	public static final int AFTER = 1;

	private long id = 0;
	private String accounting;
	private String description;
	private String icon;
	private long idParent;
	private long lastChange;
	private UUID parentUuid;
	private UUID uuid;
	private Boolean tax;
	private Double taxRate;
	private String title;
	private Category parent;
	private List<Category> childs = new ArrayList<Category>();
	private boolean system;
	private boolean systemDeleted;

	public Category() {
	}

	/**
	 * Copy ctr.
	 * 
	 * @param c
	 *            the category to copy
	 */
	Category(Category c) {
		this.accounting = c.accounting;
		this.id = c.id;
		this.icon = c.icon;
		// The copy shares the same children list object, so adding a child to either instance
		// changes both.
		this.childs = c.childs;
		this.description = c.description;
		this.idParent = c.idParent;
		this.lastChange = c.lastChange;
		this.parent = c.parent;
		this.parentUuid = c.parentUuid;
		this.system = c.system;
		this.systemDeleted = c.systemDeleted;
		this.tax = c.tax;
		this.taxRate = c.taxRate;
		this.title = c.title;
		this.uuid = c.uuid;
	}

	/**
	 * Compared this category with the given one in alphabetical order. If those
	 * equals the id will be used.
	 * 
	 * @param category
	 *            The category to compare
	 * @return EQUAL if both are equals, a negative value if this category is
	 *         before and a positive value if this category is after the given
	 *         category.
	 */
	@Override
	public int compareTo(Category category) {
		// Ordering: titled categories come first, by title, and on equal titles the higher id
		// comes first. Untitled categories go to the end. Example: "A"(id 5), "A"(id 2), "B", then
		// untitled.
		if (equals(category)) {
			return EQUAL;
		}

		if (title == null) {
			if (category.title != null) {
				return AFTER;
			}
			return EQUAL;
		}

		// categories without title are sorted to the end
		if (category.title == null) {
			return BEFORE;
		}

		int compared = title.compareTo(category.title);
		if (compared == 0) {
			// A descending id order on equal titles keeps categories with the same title distinct
			// in sorted sets, since the result is 0 only for equal ids.
			if (id > category.id) {
				return BEFORE;
			}
			if (id < category.id) {
				return AFTER;
			}

		}
		return compared;
	}

	/**
	 * Combines id, title, icon and tax, the same four fields that equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result + ((icon == null) ? 0 : iconHash(icon));
		result = prime * result + ((tax == null) ? 0 : tax.hashCode());

		return result;
	}

	private static int iconHash(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}

	/**
	 * Compares two categories as a whole. It compares id, title, icon (ignoring
	 * case) and tax flag.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Category other = (Category) obj;
		if (id != other.id)
			return false;

		if (title == null && other.title != null || title != null
				&& !title.equals(other.title)) {
			return false;
		}

		// Icons are compared without regard to case, so "Car" and "car" count as equal.
		if (icon == null && other.icon != null || icon != null
				&& !icon.equalsIgnoreCase(other.icon)) {
			return false;
		}

		if (tax == null && other.tax != null || tax != null
				&& !tax.equals(other.tax)) {
			return false;
		}

		return true;
	}

	/**
	 * Sets the category id.
	 * 
	 * @param id
	 *            The id to set
	 */
	public void setId(final long id) {
		this.id = id;
	}

	/**
	 * Sets the timestamp of the last modification of the category.
	 * 
	 * @param timestamp
	 *            The timestamp as long
	 */
	public void setLastChange(final long timestamp) {
		this.lastChange = timestamp;
	}

	/**
	 * 
	 * @return the timestamp of the last modification of the category
	 */
	public long getLastChange() {
		return this.lastChange;
	}

	/**
	 * 
	 * @return the id of the category
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * 
	 * @return the id of the parent category
	 */
	public long getExternalIdParent() {
		return this.idParent;
	}

	/**
	 * Sets the id of the parent element of this category.
	 * 
	 * @param id
	 *            The parent id to set
	 */
	public void setExternalIdParent(final long id) {
		this.idParent = id;
	}

	/**
	 * 
	 * @return the UUID of the category
	 */
	public UUID getUuid() {
		return this.uuid;
	}

	/**
	 * 
	 * @return the title of the category
	 */
	public String getTitle() {
		// Never returns null. The title field itself can still be null, and compareTo and equals
		// read that field, not this placeholder.
		if (title != null) {
			return title;
		}
		return "category_default";
	}

	/**
	 * Set the accounting of the category
	 * 
	 * @param accounting
	 */
	public void setAccounting(final String accounting) {
		this.accounting = accounting;
	}

	/**
	 * 
	 * @return the accounting of the category
	 */
	public String getAccounting() {
		return this.accounting;
	}

	/**
	 * Set the description of the category
	 * 
	 * @param description
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * 
	 * @return the description of the category
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Set the icon name of the category
	 * 
	 * @param icon
	 */
	public void setIcon(final String icon) {
		this.icon = icon;
	}

	/**
	 * 
	 * @return the icon name of the category
	 */
	public String getIcon() {
		if (this.icon != null) {
			return icon;
		}
		// Never returns null; a category without an icon gets the default name from the string
		// table.
		return StringTable.get(2248);
	}

	/**
	 * Sets the UUID of the parent category of this category.
	 * 
	 * @param parentUuid
	 *            The UUID of the parent category to set
	 */
	public void setParentUuid(final UUID parentUuid) {
		this.parentUuid = parentUuid;
	}

	/**
	 * 
	 * @return the UUID of the parent
	 */
	public UUID getParentUuid() {
		// A linked parent with a positive id takes precedence over the stored parentUuid. The tree
		// root has id 0, so top-level categories fall back to the stored value.
		if (getParent() != null && getParent().id > 0) {
			return getParent().getUuid();
		}
		return this.parentUuid;
	}

	/**
	 * Sets the UUID of the category.
	 * 
	 * @param uuid
	 *            The UUID of the category to set
	 */
	public void setUuid(final UUID uuid) {
		this.uuid = uuid;
	}

	/**
	 * Set the tax flag of the category
	 * 
	 * @param tax
	 */
	public void setTax(final Boolean tax) {
		this.tax = tax;
	}

	/**
	 * Get the tax flag of the category
	 * 
	 * @return the tax flag
	 */
	public Boolean getTax() {
		return this.tax;
	}

	/**
	 * Set the tax rate of the category
	 * 
	 * @param taxRate
	 */
	public void setTaxRate(final Double taxRate) {
		this.taxRate = taxRate;
	}

	/**
	 * Get the tax rate of the category
	 * 
	 * @return the tax rate
	 */
	public Double getTaxRate() {
		return this.taxRate;
	}

	/**
	 * Set the title of the category
	 * 
	 * @param title
	 */
	public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * @return the parent
	 */
	public Category getParent() {
		return this.parent;
	}

	/**
	 * @param parent
	 *            the parent to set
	 */
	public void setParent(final Category parent) {
		this.parent = parent;
	}

	/**
	 * 
	 * @return true if the category is a tax relevant one, false at else.
	 */
	public boolean isTax() {
		// A null tax flag counts as not tax relevant.
		return getTax() != null && getTax();
	}

	/**
	 * 
	 * @return true if this is a system category, otherwise false
	 */
	public boolean isSystem() {
		return this.system;
	}

	/**
	 * Determine if this is a system category.
	 * 
	 * @param b
	 *            true if this is a system category, otherwise false.
	 */
	public void setSystem(final boolean b) {
		this.system = b;
	}

	/**
	 * @return true if the category is marked as deleted system category.
	 */
	public boolean isSystemDeleted() {
		return this.systemDeleted;
	}

	/**
	 * @param systemDeleted
	 *            true if the category is marked as deleted system category
	 */
	public void setSystemDeleted(final boolean systemDeleted) {
		this.systemDeleted = systemDeleted;
	}

	/**
	 * @return the childs
	 */
	public List<Category> getChildren() {
		return this.childs;
	}
}

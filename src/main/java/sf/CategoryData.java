/*
 * Holds the category form's values until they are saved. The parent id starts at 0, and the name,
 * description and icon name stay null until they are set.
 */
package sf;

/**
 * The values of the category form: what is saved into a category.
 */
public class CategoryData {

    private long parentId;
    private String name;
    private String description;
    private String iconName;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}

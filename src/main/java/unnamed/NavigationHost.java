package unnamed;

/** A screen with the slide menu's navigation: the menu's entries are handed to the navigation. */
public interface NavigationHost {
}

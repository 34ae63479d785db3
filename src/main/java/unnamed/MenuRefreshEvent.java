package unnamed;

/** Posted on the app's event bus when the slide menu is to be built again (new content, new accounts). */
public final class MenuRefreshEvent {
}

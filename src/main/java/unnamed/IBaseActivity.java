package unnamed;

/**
 * Marks the app's base activities (the screens that keep the session, the toolbar and the
 * relogin on resume).
 */
public interface IBaseActivity {
}

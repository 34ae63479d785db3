package app.strings;

import android.app.Application;

/**
 * Stand-in for the app protection's base application class, which can't be had: a plain
 * {@link Application} that starts no protection and checks nothing.
 */
public class BaseApplication extends Application {
}

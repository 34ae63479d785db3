package app.strings;

/** Stand-in for an app protection event; {@link #f()} tells its kind. */
public abstract class p {
    public abstract t f();
}

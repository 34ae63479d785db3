package app.strings;

/** Stand-in for the kinds of app protection events; {@code q} is the rooting check's. */
public enum t {
    q
}

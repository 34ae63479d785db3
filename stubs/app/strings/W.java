package app.strings;

/** Stand-in for the app protection's event listener: told of each protection event ({@link p}). */
public interface W {
    void a(p event);
}

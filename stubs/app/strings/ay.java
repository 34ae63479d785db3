package app.strings;

/**
 * Stand-in for the app protection's rooting event: {@link #d()} tells whether the device was
 * found rooted, {@link #a()} the rooting score.
 */
public class ay extends p {

    private final boolean rooted;
    private final int score;

    public ay(boolean rooted, int score) {
        this.rooted = rooted;
        this.score = score;
    }

    @Override
    public t f() {
        return t.q;
    }

    public boolean d() {
        return rooted;
    }

    public int a() {
        return score;
    }
}

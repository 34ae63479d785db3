package unnamed;

/** A screen whose layout holds the slide menu (its entry container and teaser slots). */
public interface TeaserHost {
}

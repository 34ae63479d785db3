package unnamed;

/**
 * What the support server answered to a feedback request.
 */
public abstract class FeedbackResult {
}

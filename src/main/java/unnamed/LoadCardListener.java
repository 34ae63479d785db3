package unnamed;

/** A screen that shows a girogo card load; the load's session is asked for its state. */
public interface LoadCardListener {
}

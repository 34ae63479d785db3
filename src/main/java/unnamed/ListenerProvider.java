package unnamed;

/** A screen that hands its fragments the listener of the kind they ask for (null: none). */
public interface ListenerProvider {

	FragmentListener getListener(Class<? extends FragmentListener> callbackClass);
}

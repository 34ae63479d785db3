package sf;

/**
 * A screen that hands out its view model.
 */
public interface ViewModelHolder {

    BaseViewModel provideViewModel();
}

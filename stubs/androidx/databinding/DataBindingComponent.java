package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (databinding-runtime is not served
 * by the registry). The app's layouts use only static binding adapters, so the component has no
 * members; bindings take it and hand it on to included layouts.
 */
public interface DataBindingComponent {
}

package app.media

import androidx.fragment.app.Fragment

/**
 * Creates a new [FragmentSupplier]. It always returns the same [Fragment] instance.
 */
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    /**
     * Every call returns the instance given at construction; no new fragment is created.
     */
    override fun invoke() = fragment
}

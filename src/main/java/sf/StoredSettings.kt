package sf

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter

/** The app's stored settings by name (the key-value table of the local store). */
class StoredSettings private constructor(private val store: DefaultKeyValueDbAdapter) {

    fun getValue(name: String): String? = store.loadStringValue(name)

    fun putValue(name: String, value: String) {
        store.saveStringValue(name, value)
    }

    fun removeValue(name: String) {
        store.deleteValue(name)
    }

    companion object {
        @JvmStatic
        fun getInstance() = StoredSettings(DefaultKeyValueDbAdapter.getInstance())
    }
}

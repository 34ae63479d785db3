package sf

import android.content.Intent
import android.net.Uri

/** Intents that open a page in the browser. */
object BrowserIntents {
    fun viewUrl(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}

/*
 * Binds a fixed NbfAccount into NbfAccountListEntryContentView and reads its three text views. The
 * uppercase owner name comes out with each word capitalised, including the part after the hyphen.
 * An IBAN that passes its check gets one bold StyleSpan that runs to the end over the last ten
 * digits. An IBAN that fails is shown unstyled, and a null IBAN shows the nbf_null_iban string.
 */
package com.jaldavik.mobile.android.nbf.accountlistwidget.common

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sf.NbfAccount

/** An account in the account list: its name, owner and IBAN with the account part in bold. */
@RunWith(RobolectricTestRunner::class)
class AccountListEntryViewTest {

    /**
     * The IBAN is a constructor parameter and may be null, so one class covers the valid, invalid
     * and missing cases.
     */
    private class Account(private val iban: String?) : NbfAccount {
        override fun name() = "Girokonto"
        override fun ownerName() = "ERIKA UND MAX MUSTER-MANN"
        override fun iban() = iban
        override fun logo() = R.drawable.ic_gex_sparkasse_logo
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun shown(iban: String?): Triple<CharSequence, CharSequence, CharSequence> {
        val view = NbfAccountListEntryContentView(context)
        view.bindAccount(Account(iban))
        return Triple(
            view.findViewById<TextView>(R.id.tv_account_name).text,
            view.findViewById<TextView>(R.id.tv_owner).text,
            view.findViewById<TextView>(R.id.tv_display_account_number).text
        )
    }

    @Test
    fun aValidIbanShowsItsLastTenCharactersInBold() {
        val (name, owner, iban) = shown("DE89 3704 0044 0532 0130 00")
        assertEquals("Girokonto", name.toString())
        assertEquals("Erika und Max Muster-Mann", owner.toString())

        // single() fails unless exactly one StyleSpan covers the text.
        val bold = (iban as Spanned).getSpans(0, iban.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // From the span's start to the end, trimmed, is "0532 0130 00": ten digits with the
        // grouping spaces kept. Trimming allows for a span that starts on a space.
        assertEquals("0532 0130 00", iban.subSequence(iban.getSpanStart(bold), iban.length).toString().trim())
    }

    @Test
    fun anInvalidOrMissingIbanIsShownPlain() {
        // Check digits 00 can never pass the ISO 13616 mod-97 check, so this string fails
        // validation only because of them.
        val wrongCheckDigits = shown("DE00 3704 0044 0532 0130 00").third
        assertEquals("DE00 3704 0044 0532 0130 00", wrongCheckDigits.toString())
        // Either a plain String or a Spanned with no style spans counts as unstyled.
        assertEquals(0, (wrongCheckDigits as? Spanned)?.getSpans(0, wrongCheckDigits.length, StyleSpan::class.java)?.size ?: 0)
        assertEquals(context.getString(R.string.nbf_null_iban), shown(null).third.toString())
    }
}

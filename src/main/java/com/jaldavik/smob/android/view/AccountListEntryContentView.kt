/*
 * Fills account rows and child-account rows. setup writes the names, the account number and an
 * optional drawable logo. The setupWithIconLoader variants call setup without a drawable and then
 * hand the logo view to an ImageLoader with a fallback resource. Owner names go through
 * AccountListEntry.normalizeName, and an IBAN-shaped number gets a bold tail.
 */
package com.jaldavik.smob.android.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfAccountListEntryContentBinding
import com.jaldavik.smob.android.databinding.NbfChildAccountListEntryContentBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader

fun NbfAccountListEntryContentBinding.setupWithIconLoader(
    accountName: String?,
    displayAccountNumber: String?,
    accountOwner: String?,
    iconId: ImageId,
    @DrawableRes fallbackIconId: Int,
    iconLoader: ImageLoader,
) {
    // Passing null leaves sivLogo untouched, so only the loader sets the image.
    setup(accountName, displayAccountNumber, accountOwner, null)
    iconLoader.loadInto(
        imageId = iconId,
        view = sivLogo,
        size = ImageLoader.Size.Dimension(R.dimen.nbf_icon_size),
        fallbackIconId = ImageId.ResourceId(fallbackIconId),
    )
}

fun NbfChildAccountListEntryContentBinding.setupWithIconLoader(
    parentAccountName: String?,
    childAccountName: String?,
    iconId: ImageId,
    @DrawableRes fallbackIconId: Int,
    iconLoader: ImageLoader,
) {
    // As in the account variant, the names are set first, and only the loader sets the logo.
    setup(parentAccountName, childAccountName, null)
    iconLoader.loadInto(
        imageId = iconId,
        view = sivLogo,
        size = ImageLoader.Size.Dimension(R.dimen.nbf_icon_size),
        fallbackIconId = ImageId.ResourceId(fallbackIconId),
    )
}

fun NbfAccountListEntryContentBinding.setup(
    accountName: String?,
    displayAccountNumber: String?,
    accountOwner: String?,
    @DrawableRes resourceId: Int?,
) {
    tvOwner.text = accountOwner?.let { AccountListEntry.normalizeName(it) }
    tvAccountName.text = accountName

    // If the account number is a valid IBAN, make its last ten characters bold
    if (
        displayAccountNumber != null &&
        IbanFormatter.isIban(displayAccountNumber) &&
        IbanFormatter.unformat(displayAccountNumber).length > 10
    ) {
        val accountString = SpannableStringBuilder(displayAccountNumber)
        val unformattedNumber = IbanFormatter.unformat(displayAccountNumber)
        val bankNumber = unformattedNumber.substring(0, unformattedNumber.length - 10)
        // The prefix is formatted again so that its length can serve as the span start within the
        // displayed, formatted string.
        val formattedBankNumber = IbanFormatter.format(bankNumber)

        accountString.setSpan(
            StyleSpan(Typeface.BOLD),
            formattedBankNumber.length,
            accountString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvDisplayAccountNumber.setText(accountString)
    } else {
        // A null number shows the nbf_null_iban string instead, and numbers that are not IBANs or
        // are too short are shown without styling.
        tvDisplayAccountNumber.text = displayAccountNumber ?: root.context.getString(R.string.nbf_null_iban)
    }

    // A null id keeps whatever drawable the logo already has.
    if (resourceId != null) {
        sivLogo.setImageDrawable(ContextCompat.getDrawable(root.context, resourceId))
    }
}

fun NbfChildAccountListEntryContentBinding.setup(
    parentAccountName: String?,
    childAccountName: String?,
    @DrawableRes resourceId: Int?,
) {
    // Unlike the account row, these names are shown as given, without normalizeName.
    tvParentAccountName.text = parentAccountName
    tvChildAccountName.text = childAccountName

    if (resourceId != null) {
        sivLogo.setImageDrawable(ContextCompat.getDrawable(root.context, resourceId))
    }
}

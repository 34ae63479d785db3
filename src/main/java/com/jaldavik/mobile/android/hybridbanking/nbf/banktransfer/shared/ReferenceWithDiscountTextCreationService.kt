package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.content.Context
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfutilities.extensions.formatAmountAsString

/**
 * Builds the reference text with a discount note, shortening the note until it fits 140
 * characters.
 */
class ReferenceWithDiscountTextCreationService(private val context: Context) {
	
	fun createReferenceWithDiscountText(data: SharedBankTransferData): String? {
		// Adds one separating space after the reference, or nothing when there is no reference.
		val referenceValueOrEmpty = data.transferReferenceValue?.value?.let { "$it " } ?: ""
		
		// Null when either the discount or the amount is missing; the amount is only checked,
		// never read.
		return data.discountValue?.let {
			data.transferAmountValue?.value?.let { _ ->
				
				// Reference without shortened discount text
				val referenceWithFullDiscountText = createFullReference(data, referenceValueOrEmpty)
				
				// Reference with discount text
				val referenceWithFlexibleDiscountText = referenceValueOrEmpty + context.getString(
					R.string.nbf_transfer_summary_discount_text_medium
				).format(it.value.formatAmountAsString(2))
				
				// Reference with short discount text
				val referenceWithShortDiscountText = String.format(
					"%s%s",
					referenceValueOrEmpty,
					context.getString(R.string.nbf_transfer_summary_discount_text_short)
				)
				
				// The longest variant is tried first and each must fit 140 characters; if none
				// fits, only the reference is returned, which may be null.
				when {
					// Reference with full discount text fits limit
					referenceWithFullDiscountText.length <= 140 -> referenceWithFullDiscountText
					
					// Reference with flexible discount text fits limit
					referenceWithFlexibleDiscountText.length <= 140 -> referenceWithFlexibleDiscountText
					
					// Reference with short discount text fits limit
					referenceWithShortDiscountText.length <= 140 -> referenceWithShortDiscountText
					
					// Return reference only
					else -> data.transferReferenceValue?.value
				}
			}
		}
	}
	
	fun showDiscountSummaryTitleExtension(data: SharedBankTransferData): Boolean {
		val referenceValueOrEmpty = data.transferReferenceValue?.value?.let { "$it " } ?: ""
		
		// False unless discount and amount are both set and the full text fits 140 characters.
		return data.discountValue?.let {
			data.transferAmountValue?.value?.let { _ ->
				
				// check if reference and discount text will fit character limit (140 characters)
				createFullReference(data, referenceValueOrEmpty).length <= 140
			}
		} ?: false
	}
	
	private fun createFullReference(data: SharedBankTransferData, referenceValueOrEmpty: String): String {
		val discountText = context.getString(R.string.nbf_transfer_summary_discount_text_long)
		val referenceWithDiscountTextSuffix = data.createDiscountContentText(discountText)
		return referenceValueOrEmpty + referenceWithDiscountTextSuffix
	}
}

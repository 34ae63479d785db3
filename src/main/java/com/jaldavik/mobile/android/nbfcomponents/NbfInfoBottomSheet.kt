/*
 * Shows a bottom sheet dialog that renders an optional graphic, a title, a body text and up to two
 * buttons from a Parcelable Args value, and reports button clicks to the parent FragmentManager as
 * a fragment result. The companion show() stores Args in the fragment's arguments under a tag
 * derived from Args.id. onCreate reads them back, onViewCreated binds them through update(), and
 * onStart configures the sheet behavior from the dismissable flag. The Text and Graphic sealed
 * types bind themselves to their views and hide those views when they are None. The companion
 * close() and update() find a live sheet by the same id-derived tag.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.os.Build
import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.SimpleColorFilter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfInfoBottomSheetBinding
import kotlinx.parcelize.Parcelize

class NbfInfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_info_bottom_sheet, container, false)


    private val binding: NbfInfoBottomSheetBinding by viewBinding()

    /**
     * Stays null when there are no arguments or the parcel is not an Args; onViewCreated then
     * binds nothing and onStart treats the sheet as dismissable.
     */
    private var args: Args? = null

    /**
     * Assigned in onStart, so reading it before the first onStart throws.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
        arguments?.let { bundle ->
            args = if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the typed lookup is used; older releases use the untyped call, where
                // the safe cast turns a parcel of another type into null instead of a crash.
                bundle.getParcelable(ARGS, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARGS) as? Args
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The fragment must be showing as a dialog at this point, otherwise this throws.
        val dialog = this.dialog!!

        behavior = BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet))

        // Missing args default to a dismissable sheet.
        val dismissable = args?.dismissable ?: true

        behavior.apply {
            this@NbfInfoBottomSheet.isCancelable = dismissable
            isFitToContents = true
            isHideable = dismissable
            // With the peek height set to the full screen height, the collapsed state already
            // shows as much of the sheet as fits on screen.
            peekHeight = resources.displayMetrics.heightPixels
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without args the layout keeps its inflated defaults and the buttons get no listeners.
        val dialogArgs = args ?: return

        update(dialogArgs)

        binding.btnPrimary.setOnClickListener {
            this@NbfInfoBottomSheet.dismiss()
            // Every sheet reports under the same RESULT_KEY, so the dialog id is the value. For
            // example, id 1 with the primary button gives a bundle mapping
            // RESULT_PRIMARY_BUTTON_CLICKED to 1.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_PRIMARY_BUTTON_CLICKED to dialogArgs.id)
            )
        }

        binding.btnSecondary.setOnClickListener {
            this@NbfInfoBottomSheet.dismiss()
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_SECONDARY_BUTTON_CLICKED to dialogArgs.id)
            )
        }

        // The drag handle is shown only when the user can swipe the sheet away.
        binding.vHandle.isVisible = dialogArgs.dismissable
    }

    /**
     * Runs from onViewCreated and again from the companion update() to rebind a sheet that is
     * showing, so the binding must already have a view.
     */
    fun update(dialogArgs: Args) {
        dialogArgs.graphic.bind(binding)
        dialogArgs.title.bind(binding.tvTitle)
        dialogArgs.content.bind(binding.tvContent)
        dialogArgs.primaryButton.bind(binding.btnPrimary)
        dialogArgs.secondaryButton.bind(binding.btnSecondary)

        // Spacer is only visible if there are two buttons
        val hasTwoButtons = dialogArgs.primaryButton !is Args.Text.None &&
                dialogArgs.secondaryButton !is Args.Text.None
        // For example, a primary StringRes with a secondary None hides the spacer.
        binding.vSpacer.isVisible = hasTwoButtons
    }

    @Parcelize
    data class Args(
        val id: Int = SINGLE_DIALOG_ID,
        val graphic: Graphic = Graphic.None,
        val title: Text,
        val content: Text,
        val primaryButton: Text = Text.None,
        val secondaryButton: Text = Text.None,
        val dismissable: Boolean,
    ) : Parcelable {

        companion object {
            /**
             * The default id, so sheets that do not set an id share the tag
             * TAG_NBF_INFO_BOTTOM_SHEET_1, and a second show() is ignored while one is open.
             */
            const val SINGLE_DIALOG_ID = 1
        }

        sealed class Text : Parcelable {
            @Parcelize
            object None : Text()

            @Parcelize
            data class StringRes(
                @androidx.annotation.StringRes val resId: Int,
                val contentGravity: Int = Gravity.CENTER,
                @ColorRes val textColor: Int? = null
            ) : Text()

            @Parcelize
            data class CharSequence(
                val text: kotlin.CharSequence,
                val contentGravity: Int = Gravity.CENTER,
                @ColorRes val textColor: Int? = null
            ) : Text()

            /**
             * Sets gravity for both text kinds; the color is only set when textColor is non-null,
             * so otherwise the view keeps its current color, including one from an earlier bind.
             */
            fun bind(textView: TextView) {
                when (this) {
                    is StringRes -> {
                        textView.setText(resId)
                        textView.gravity = contentGravity
                        textColor?.let {
                            textView.setTextColor(textView.context.getColor(it))
                        }
                    }

                    is CharSequence -> {
                        textView.text = text
                        textView.gravity = contentGravity
                        textColor?.let {
                            textView.setTextColor(textView.context.getColor(it))
                        }

                    }

                    None -> {}
                }

                /**
                 * None hides the view without clearing its previous text.
                 */
                textView.isGone = this is None
            }

        }

        sealed class Graphic : Parcelable {
            @Parcelize
            object None : Graphic()

            @Parcelize
            data class DrawableRes(
                @androidx.annotation.DrawableRes val resId: Int,
                @DimenRes val sizeResId: Int = R.dimen.nbf_illustration_height,
            ) : Graphic()

            @Parcelize
            data class LottieAnimation(
                @RawRes val resId: Int,
                @DimenRes val sizeResId: Int = R.dimen.nbf_info_lottie_anim_size,
                @ColorInt val color: Int? = null,
                val repeat: Int = 0,
            ) : Graphic()

            /**
             * Each branch hides the other child view. The None branch touches neither child, but
             * the container below is hidden for None.
             */
            fun bind(binding: NbfInfoBottomSheetBinding) = with(binding) {
                when (this@Graphic) {
                    is None -> {}
                    is LottieAnimation -> {
                        ivIllu.isGone = true

                        lavAnim.apply {
                            setAnimation(resId)
                            // Only the height is set here; the width comes from the layout.
                            layoutParams.height = resources.getDimensionPixelSize(sizeResId)
                            isVisible = true
                            // Lottie's repeatCount of 0 plays the animation once.
                            repeatCount = repeat
                            color?.let { colorFilter = SimpleColorFilter(it)}
                        }
                    }

                    is DrawableRes -> {
                        lavAnim.isGone = true

                        ivIllu.apply {
                            setImageResource(resId)
                            layoutParams.height = resources.getDimensionPixelSize(sizeResId)
                            // The same dimension is used for width and height, so the image is
                            // square.
                            layoutParams.width = resources.getDimensionPixelSize(sizeResId)
                            isVisible = true
                        }
                    }
                }
                with(binding) {
                    flDrawable.isVisible = this@Graphic !is None
                }
            }
        }
    }

    companion object {

        const val ARGS = "ARGS_NBF_INFO_BOTTOM_SHEET"
        const val TAG = "TAG_NBF_INFO_BOTTOM_SHEET"

        const val RESULT_KEY = "RESULT_KEY"
        const val RESULT_PRIMARY_BUTTON_CLICKED = "RESULT_PRIMARY_BUTTON_CLICKED"
        const val RESULT_SECONDARY_BUTTON_CLICKED = "RESULT_SECONDARY_BUTTON_CLICKED"

        fun show(fragmentManager: FragmentManager, args: Args) {
            // A sheet with the same id already in the manager makes this call do nothing.
            if (fragmentManager.findFragmentByTag(getTag(args.id)) != null) return
            val bs = NbfInfoBottomSheet()
            bs.arguments = Bundle().apply {
                putParcelable(ARGS, args)
            }
            bs.show(fragmentManager, getTag(args.id))
        }

        /**
         * For example, dialogId 3 gives TAG_NBF_INFO_BOTTOM_SHEET_3.
         */
        fun getTag(dialogId: Int) = "${TAG}_$dialogId"

        /**
         * Removes the fragment directly in a transaction, which commit() schedules rather than
         * runs at once; nothing is done if no sheet has this id.
         */
        fun close(fragmentManager: FragmentManager, dialogId: Int) {
            (fragmentManager.findFragmentByTag(getTag(dialogId)))?.let { fragment ->
                fragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }

        /**
         * Rebinds only the views; the args field and the arguments bundle keep the values passed
         * to show(), and the cast requires the tagged fragment to be a NbfInfoBottomSheet.
         */
        fun update(fragmentManager: FragmentManager, dialogArgs: Args) {
            (fragmentManager.findFragmentByTag(getTag(dialogArgs.id)))?.let { fragment ->
                (fragment as NbfInfoBottomSheet).update(dialogArgs)
            }
        }
    }
}

/*
 * Shows a settings screen as a RecyclerView list in which each SettingsCustomEntry subtype gets
 * its own row layout and view holder. getItemViewType maps an entry's class to a ViewType ordinal,
 * onCreateViewHolder turns that ordinal back into the matching binding and holder, and
 * onBindViewHolder hands the holder its entry plus a computed list position. Entries that
 * implement WithNbfListBackground are grouped, and each one's neighbours decide whether it gets a
 * first, middle, last or single background. Assigning entries makes the adapter the data-change
 * listener of every entry, so any change an entry reports redraws the whole list.
 */
package com.jaldavik.smob.android.kontodetails

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.base.lib.UIBaseUtils
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.SettingsBuildInfoBinding
import com.jaldavik.smob.android.databinding.SettingsCustomButtonBinding
import com.jaldavik.smob.android.databinding.SettingsEditTextBinding
import com.jaldavik.smob.android.databinding.SettingsHeaderBinding
import com.jaldavik.smob.android.databinding.SettingsImageBinding
import com.jaldavik.smob.android.databinding.SettingsLabelBinding
import com.jaldavik.smob.android.databinding.SettingsListBinding
import com.jaldavik.smob.android.databinding.SettingsSwitchBinding
import com.jaldavik.smob.android.databinding.SettingsTextBoxBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>(), SettingsCustomEntry.OnDataChangeListener {

    /**
     * Every subclass's bind casts the item to its own entry type, so it relies on getItemViewType
     * and onCreateViewHolder pairing each entry class with the matching holder.
     */
    sealed class SettingsViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?)

        class HeaderViewHolder(val binding: SettingsHeaderBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsHeaderEntry).let {
                    // A header is drawn in R.color.blue_500 when isTextColorBlue is set and in
                    // R.color.nbf_readable_02 otherwise.
                    val blueColor = it.isTextColorBlue
                    val context = binding.settingsHeaderTextView.context
                    val color = if (blueColor) {
                        ContextCompat.getColor(context, R.color.blue_500)
                    } else {
                        ContextCompat.getColor(context, R.color.nbf_readable_02)
                    }
                    binding.settingsHeaderTextView.setTextColor(color)
                    binding.settingsHeaderTextView.setText(it.title)
                }
            }
        }

        class TextBoxViewHolder(val binding: SettingsTextBoxBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsTextEntry).let {
                    binding.settingsTextBoxTextView.text = it.text
                    // The clickable span is added only when both clickableText and url are
                    // present; tapping it opens the url through an ACTION_VIEW intent, so
                    // whichever installed app handles that Uri shows it.
                    if (it.clickableText != null && it.url != null) {
                        UIBaseUtils.setClickableTextView(binding.settingsTextBoxTextView, it.clickableText) {
                            binding.settingsTextBoxTextView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                        }
                    }
                }
            }
        }

        class LabelViewHolder(val binding: SettingsLabelBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsLabelEntry).let {
                    binding.settingsLabelTitleTextView.setText(it.title)
                    binding.settingsLabelSubtitleTextView.text = it.subtitle
                    // The subtitle row is hidden for both null and empty text, so the title sits
                    // alone in those cases.
                    binding.settingsLabelSubtitleTextView.isVisible = !it.subtitle.isNullOrEmpty()
                    // The entry builds the long-click handler itself; the holder only attaches it
                    // to the whole row.
                    binding.root.setOnLongClickListener(it.createOnLongClickListener())
                    applyBackground(listItemPosition, binding.root)
                }
            }
        }

        class EditViewHolder(val binding: SettingsEditTextBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsEditTextEntry).let {
                    binding.settingsEditTitleTextView.setText(it.title)
                    binding.settingsEditSubtitleTextView.text = it.subtitle
                    binding.settingsEditSubtitleTextView.isVisible = !it.subtitle.isNullOrEmpty()
                    binding.settingsEditImageView.setImageDrawable(it.drawable)
                    // The click handler covers the whole row, not just the image or title.
                    binding.root.setOnClickListener(it.createOnClickListener())
                    applyBackground(listItemPosition, binding.root)
                }
            }
        }

        class SwitchViewHolder(val binding: SettingsSwitchBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsSwitchEntry).let {
                    binding.settingsSwitchTitleTextView.setText(it.title)
                    binding.settingsSwitchSubtitleTextView.text = it.subtitle
                    binding.settingsSwitchSubtitleTextView.isVisible = !it.subtitle.isNullOrEmpty()
                    binding.settingsSwitch.isVisible = it.isSwitchVisible
                    // The listener is removed before isChecked is set, so restoring the state on a
                    // recycled row does not fire a checked listener as if the user had toggled it;
                    // the entry's listener is attached only after the state is in place.
                    binding.settingsSwitch.setOnCheckedChangeListener(null)
                    binding.settingsSwitch.isChecked = it.isSwitchOn
                    binding.settingsSwitch.setOnCheckedChangeListener(it.checkedChangeListener)
                    // The enabled flag is set after the listener is attached, and the row click
                    // below reads it at tap time, so a disabled switch ignores row taps.
                    binding.settingsSwitch.isEnabled = it.isEnabled
                    // Tapping anywhere on the row toggles the switch while it is enabled, which
                    // goes through the checked listener attached above.
                    binding.root.setOnClickListener { if (binding.settingsSwitch.isEnabled) binding.settingsSwitch.toggle() }
                    applyBackground(listItemPosition, binding.root)
                }
            }
        }

        class CustomButtonViewHolder(val binding: SettingsCustomButtonBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsCustomButtonEntry).let {
                    binding.settingsCustomButtonTitleTextView.setText(it.title)
                    binding.settingsCustomButtonSubtitleTextView.text = it.subtitle
                    binding.settingsCustomButtonSubtitleTextView.isVisible = !it.subtitle.isNullOrEmpty()
                    binding.settingsCustomButtonImageView.setImageDrawable(it.drawable)
                    binding.root.setOnClickListener(it.createOnClickListener())
                    applyBackground(listItemPosition, binding.root)
                }
            }
        }

        class CustomBuildInfoViewHolder(val binding: SettingsBuildInfoBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsBuildInfo).let {
                    binding.settingsBuildInfoText.setText(it.text)
                }
            }
        }

        class ListViewHolder(val binding: SettingsListBinding) : SettingsViewHolder(binding) {

            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsListEntry).let {
                    binding.settingsListTitleTextView.setText(it.title)
                    binding.settingsListSubtitleTextView.text = it.subtitle
                    binding.settingsListSubtitleTextView.isVisible = !it.subtitle.isNullOrEmpty()
                    binding.settingsListImageView.setImageDrawable(it.drawable)
                    binding.root.setOnClickListener(it.createOnClickListener())
                    applyBackground(listItemPosition, binding.root)
                }
            }
        }

        class ImageViewHolder(val binding: SettingsImageBinding) : SettingsViewHolder(binding) {
            override fun bind(item: SettingsCustomEntry, listItemPosition: NbfListItemPosition?) {
                (item as SettingsImageEntry).let {
                    binding.ivSettings.setImageDrawable(it.settingsDrawable)
                    // The background colour is applied only when the entry has one; otherwise the
                    // image view keeps whatever background it already has.
                    it.backgroundColor?.also { backgroundColor ->
                        binding.ivSettings.setBackgroundColor(backgroundColor)
                    }
                }
            }
        }
    }

    /**
     * The enum's ordinal is used as the RecyclerView view type, and onCreateViewHolder indexes
     * values() with it, so both methods must map through this same enum.
     */
    enum class ViewType {
        HEADER,
        TEXT_BOX,
        LABEL,
        EDIT,
        SWITCH,
        CUSTOM_BUTTON,
        BUILD_INFO,
        LIST,
        IMAGE
    }

    /**
     * Marker with no members: entries implementing it are grouped with adjacent marked entries to
     * pick rounded or joined row backgrounds.
     */
    interface WithNbfListBackground

    /**
     * Assigning a list registers this adapter as the data-change listener of every new entry and
     * then refreshes all rows at once.
     */
    var entries: List<SettingsCustomEntry> = emptyList()
        set(value) {
            field = value
            value.forEach {
                it.setOnDataChangeListener(this)
            }
            onDataChange()
        }

    override fun onDataChange() {
        // A full refresh rebinds every row, which also recomputes each grouped row's
        // position-based background.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry class not matched by an earlier branch falls to CUSTOM_BUTTON, whose holder
        // casts to SettingsCustomButtonEntry; a new entry type therefore needs its own branch
        // here, a ViewType value and a case in onCreateViewHolder.
        return when (entries[position]) {
            is SettingsHeaderEntry -> ViewType.HEADER.ordinal
            is SettingsTextEntry -> ViewType.TEXT_BOX.ordinal
            is SettingsLabelEntry -> ViewType.LABEL.ordinal
            is SettingsEditTextEntry -> ViewType.EDIT.ordinal
            is SettingsSwitchEntry -> ViewType.SWITCH.ordinal
            is SettingsBuildInfo -> ViewType.BUILD_INFO.ordinal
            is SettingsListEntry -> ViewType.LIST.ordinal
            is SettingsImageEntry -> ViewType.IMAGE.ordinal
            else -> ViewType.CUSTOM_BUTTON.ordinal
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingsViewHolder {
        // The when is exhaustive over ViewType, so adding an enum value without a holder here does
        // not compile.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> SettingsViewHolder.HeaderViewHolder(SettingsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.TEXT_BOX -> SettingsViewHolder.TextBoxViewHolder(SettingsTextBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.LABEL -> SettingsViewHolder.LabelViewHolder(SettingsLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.EDIT -> SettingsViewHolder.EditViewHolder(SettingsEditTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.SWITCH -> SettingsViewHolder.SwitchViewHolder(SettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.CUSTOM_BUTTON -> SettingsViewHolder.CustomButtonViewHolder(SettingsCustomButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.BUILD_INFO -> SettingsViewHolder.CustomBuildInfoViewHolder(SettingsBuildInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.LIST -> SettingsViewHolder.ListViewHolder(SettingsListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.IMAGE -> SettingsViewHolder.ImageViewHolder(SettingsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        // The background position is computed at bind time from the current neighbours, so it
        // depends on the whole entries list, not just this item.
        holder.bind(entries[position], getListItemBackground(position))
    }

    override fun getItemCount(): Int = entries.size

    /**
     * An entry without the marker gets null, and the return inside let exits this function
     * directly. Otherwise always is true when the previous entry carries the marker and left when
     * the next one does; getOrNull makes both ends of the list count as unmarked. Example: if
     * entries 3, 4 and 5 are marked and 2 and 6 are not, entry 3 has always false and left true,
     * so it gets FIRST; entry 4 has both true and gets MIDDLE; entry 5 has only always true and
     * gets LAST. A marked entry with no marked neighbours gets SINGLE.
     */
    private fun getListItemBackground(adapterPosition: Int): NbfListItemPosition? = entries.getOrNull(adapterPosition)?.let {
        if (it !is SettingsAdapter.WithNbfListBackground) {
            return null
        }
        val always = entries.getOrNull(adapterPosition - 1) is SettingsAdapter.WithNbfListBackground
        val left = entries.getOrNull(adapterPosition + 1) is SettingsAdapter.WithNbfListBackground
        when {
            !always && !left -> NbfListItemPosition.SINGLE
            always && left -> NbfListItemPosition.MIDDLE
            // Reaching this branch means exactly one of the two flags is true, so !always implies
            // left is true.
            !always -> NbfListItemPosition.FIRST
            else -> NbfListItemPosition.LAST
        }
    }
}

/**
 * A null position leaves the view's background untouched; otherwise the row takes the drawable
 * resource carried by its NbfListItemPosition value.
 */
internal fun applyBackground(
    position: NbfListItemPosition?,
    view: View
) {
    position?.let {
        view.setBackgroundResource(it.drawable)
    }
}

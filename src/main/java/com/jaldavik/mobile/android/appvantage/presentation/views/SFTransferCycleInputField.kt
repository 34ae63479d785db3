/*
 * A form field that shows one TransferCycle as localized text and lets the user pick another from
 * a single-choice dialog. Tapping the inner layout builds one label per entry of transferCycles
 * and marks the current entry. Choosing an entry writes transferCycle, whose setter refreshes the
 * text and notifies the registered listeners only when the value really changes. transferCycles
 * has to be assigned before the first tap, because its backing list starts uninitialized. The
 * chosen cycle survives saving and restoring of view state through a parcelable SavedState.
 */
package com.jaldavik.mobile.android.appvantage.presentation.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.jaldavik.mobile.android.appvantage.presentation.transfer.standingorder.TransferCycle

import org.koin.core.component.KoinComponent as AppDependencyComponent
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider as StringProvider
import sf.ValueInputField

/**
 * Ein benutzerdefiniertes Eingabefeld zur Auswahl von Überweisungsrhythmen.
 *
 * Dieses Feld zeigt den aktuell ausgewählten Zyklus an und öffnet bei Klick
 * einen Dialog zur Auswahl weiterer Optionen.
 */
class SFTransferCycleInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ValueInputField<TransferCycle>, AppDependencyComponent {

    // Wird beim ersten Zugriff aus dem Root-Scope des Abhängigkeitscontainers geholt.
    private val stringProvider: StringProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The first access happens in init, so the dependency container must already be started
        // when this view is inflated.
        getKoin().get(StringProvider::class, null, null)
    }

    private val listeners = mutableListOf<ValueInputField.ValueChangeListener>()
    /**
     * Reading transferCycles before it is assigned, for example through a tap, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transferCyclesInternal: List<TransferCycle>

    /** Der aktuell ausgewählte Überweisungsrhythmus. Löst Listener aus, wenn er sich ändert. */
    var transferCycle: TransferCycle = TransferCycle.MONTHLY
        set(value) {
            // The comparison is made before the assignment. The text is still refreshed on every
            // assignment, so setting MONTHLY while MONTHLY is selected rewrites the label but
            // notifies nobody.
            val valueChanged = field != value
            field = value
            findViewById<TextView>(R.id.tv_value).text = stringProvider.getString(value.resourceId)
            if (valueChanged) {
                listeners.forEach { it.onValueChanged() }
            }
        }

    /**
     * Die Liste der in diesem Feld verfügbaren Optionen.
     * Beim Setzen wird automatisch der erste Eintrag als aktuell ausgewählter Wert gewählt.
     */
    var transferCycles: List<TransferCycle>
        get() = transferCyclesInternal
        set(value) {
            transferCyclesInternal = value
            // An empty list makes first() throw. The first entry is selected even if the old value
            // appears in the new list, which notifies listeners whenever the two differ.
            transferCycle = value.first()
        }

    init {
        View.inflate(context, R.layout.apv_sf_transfer_cycle_input_field, this)
        // The text is set directly instead of through the setter, so no change notification
        // happens during construction.
        findViewById<TextView>(R.id.tv_value).text = stringProvider.getString(transferCycle.resourceId)
        findViewById<LinearLayout>(R.id.ll_cycle_input).setOnClickListener(::onCycleClicked)
    }

    /**
     * Aktiviert oder deaktiviert das Feld visuell und funktional.
     */
    override fun setEnabled(enabled: Boolean) {
        // Only the inner clickable layout holds the enabled state, and isEnabled reads it back
        // from there.
        findViewById<LinearLayout>(R.id.ll_cycle_input).apply {
            isEnabled = enabled
            isClickable = enabled
        }
        findViewById<TextView>(R.id.tv_title).alpha = if (enabled) 1f else 0.15f
        findViewById<TextView>(R.id.tv_value).alpha = if (enabled) 1f else 0.15f
    }

    override fun isEnabled(): Boolean = findViewById<LinearLayout>(R.id.ll_cycle_input).isEnabled

    private fun onCycleClicked(view: View) {
        val headlineText = stringProvider.getString(R.string.shrd_standing_order_transaction_cycle)
        val miniTexts = transferCycles.map { stringProvider.getString(it.resourceId) }.toTypedArray()
        // This is -1 when the current value is not in the list, for example after a restore.
        // AlertDialog then shows no checked item.
        val selection = transferCycles.indexOf(transferCycle)
        showCycleDialog(headlineText, miniTexts, selection)
    }

    private fun showCycleDialog(headline: String, options: Array<String>, selected: Int) {
        AlertDialog.Builder(context)
            .setTitle(headline)
            .setSingleChoiceItems(options, selected, ::onCycleSelected)
            .setNegativeButton(android.R.string.cancel, ::onCancelClicked)
            .create()
            .show()
    }

    private fun onCycleSelected(dialog: DialogInterface, which: Int) {
        // which indexes the labels built from transferCycles in the same order, so it maps back
        // correctly as long as the list is not replaced while the dialog is open.
        dialog.dismiss()
        transferCycle = transferCycles[which]
    }

    private fun onCancelClicked(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialog.dismiss()
    }

    // ==============================================================================================
    // SavedState Handling
    // ==============================================================================================

    override fun onSaveInstanceState(): Parcelable {
        // The non-null assertion relies on FrameLayout always returning a superstate.
        return SavedState(super.onSaveInstanceState()!!).apply {
            transferCycle = this@SFTransferCycleInputField.transferCycle
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast only succeeds for state produced by onSaveInstanceState above. Restoring goes
        // through the setter, so it may notify listeners.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        this@SFTransferCycleInputField.transferCycle = savedState.transferCycle
    }

    // ==============================================================================================
    // Inner classes
    // ==============================================================================================

    /**
     * Verwaltet den Zustand des Feldes, um Rotationen und andere Systemereignisse
     * ohne Datenverlust zu überstehen.
     */
    private class SavedState : BaseSavedState {
        var transferCycle: TransferCycle = TransferCycle.MONTHLY

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Values are read in the same order they were written: first the base state, then the
            // serialized cycle.
            transferCycle = parcel.readSerializable() as TransferCycle
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(transferCycle)
        }

        /**
         * The companion is named CREATOR so that Parcelable unmarshalling finds it as the static
         * CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

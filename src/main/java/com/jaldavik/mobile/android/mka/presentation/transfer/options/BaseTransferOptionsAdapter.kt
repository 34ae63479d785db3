/*
 * Abstract RecyclerView adapter whose subclasses bind rows from transferOptions. setItems swaps
 * the whole list and redraws every row, and each position maps to HEADER or ELEMENT.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer.options

import androidx.recyclerview.widget.RecyclerView

abstract class BaseTransferOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var transferOptions: List<TransferOption> = emptyList()

    fun setItems(newOptions: List<TransferOption>) {
        transferOptions = newOptions
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = transferOptions[position]

        // Every option that is not a TransferOptionHeader, such as a TransferOptionEntry, is shown
        // as ELEMENT.
        return when (item) {
            is TransferOptionHeader -> HEADER
            else -> ELEMENT
        }
    }

    override fun getItemCount(): Int = transferOptions.size

    companion object {
        const val ELEMENT = 1
        const val HEADER = 0
    }

}

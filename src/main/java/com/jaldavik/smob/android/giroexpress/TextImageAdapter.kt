/*
 * Shows the image-and-caption list given at construction in a RecyclerView, one row per entry.
 * Each holder keeps the binding it was inflated with, and binding a position copies that entry's
 * caption and image into it.
 */
package com.jaldavik.smob.android.giroexpress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.ImageTextItemBinding

class TextImageAdapter(
    private val imageInfo: List<ImageInfoGraphic>
) : RecyclerView.Adapter<TextImageAdapter.TextImageViewHolder>() {

    inner class TextImageViewHolder(val binding: ImageTextItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextImageViewHolder {
        val binding =
            ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextImageViewHolder(binding)
    }

    override fun getItemCount() = imageInfo.size

    /**
     * The position comes from RecyclerView and stays below getItemCount, so the list index is in
     * range.
     */
    override fun onBindViewHolder(holder: TextImageViewHolder, position: Int) {
        val currentItem = imageInfo[position]

        holder.binding.apply {
            infoImageText.text = currentItem.imageText
            infoImage.setImageResource(currentItem.imageId)
        }
    }
}

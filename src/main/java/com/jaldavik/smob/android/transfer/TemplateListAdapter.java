/*
 * Shows saved transfer templates (Vorlage) as rows in a RecyclerView and passes a tapped template
 * to a listener. setTemplates replaces the whole list and asks for a full redraw. Each row's
 * ViewHolder keeps its four text views and handles its own clicks. onBindViewHolder fills those
 * views from the template at that position, and getItemId returns the template's dbId.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Vorlage;
import com.jaldavik.smob.android.utils.NbfListItemPosition;

import java.util.ArrayList;

import app.strings.StringTable;

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.ViewHolder> {
   /**
    * setTemplates assigns the caller's list here without copying it, so later changes to that list
    * show up here after the next redraw.
    */
   private ArrayList<Vorlage> mTemplates = new ArrayList();
   /**
    * Set once in the constructor and called from ViewHolder.onClick for each tap.
    */
   private final TemplateListAdapter.ItemClickListener itemClickListener;

   public TemplateListAdapter(TemplateListAdapter.ItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
   }

   public void setTemplates(ArrayList<Vorlage> templates) {
      this.mTemplates = templates;
      this.notifyDataSetChanged();
   }

   public int getCount() {
      return this.mTemplates.size();
   }

   public Vorlage getItem(int position) {
      // Returns null for a null list or a position outside 0 to size-1; for example, position 3 in
      // a list of 3 gives null.
      return this.mTemplates != null && this.mTemplates.size() > position && position >= 0 ? (Vorlage)this.mTemplates.get(position) : null;
   }

   public TemplateListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      return new TemplateListAdapter.ViewHolder(inflater.inflate(R.layout.vorlage_eintrag, parent, false));
   }

   public void onBindViewHolder(TemplateListAdapter.ViewHolder holder, int position) {
      // NbfListItemPosition picks the background resource from both the row's position and the
      // total count, so one row's look depends on the list size.
      int backgroundResource = NbfListItemPosition.getListItemBackground(position, this.getCount());
      Vorlage vorlage = (Vorlage)this.mTemplates.get(position);
      holder.itemView.setBackgroundResource(backgroundResource);
      Context context = holder.itemView.getContext();
      holder.name.setText(vorlage.empfaenger);
      holder.iban.setText(IbanFormatter.format(vorlage.nummer));
      // The row is hidden only when the value is null, so an empty string still leaves a visible
      // blank row.
      holder.iban.setVisibility(vorlage.nummer == null ? View.GONE : View.VISIBLE);
      holder.blz.setText(vorlage.blz);
      holder.blz.setVisibility(vorlage.blz == null ? View.GONE : View.VISIBLE);
      holder.summary.setVisibility(View.VISIBLE);
      // An amount counts only when it is non-empty and differs from a fixed StringTable entry.
      // Otherwise the summary falls back to the vwz text alone, or is hidden when that is null
      // too.
      if (vorlage.betrag != null && vorlage.betrag.length() > 0 && !StringTable.get(15776).equals(vorlage.betrag)) {
         if (vorlage.vwz != null) {
            // Fills the formatted amount, the currency symbol and vwz into one format string.
            holder.summary.setText(context.getString(R.string.nbf_inventory_betrag_vwz, new Object[]{StringFormatUtils.formatAmount(vorlage.betrag), context.getString(R.string.waehrungssymbol), vorlage.vwz}));
         } else {
            holder.summary.setText(context.getString(R.string.nbf_inventory_betrag, new Object[]{StringFormatUtils.formatAmount(vorlage.betrag), context.getString(R.string.waehrungssymbol)}));
         }
      } else if (vorlage.vwz != null) {
         holder.summary.setText(vorlage.vwz);
      } else {
         holder.summary.setVisibility(View.GONE);
      }

   }

   public long getItemId(int position) {
      Vorlage vorlage = this.getItem(position);
      // Gives -1 when getItem finds no template at that position.
      return vorlage != null ? vorlage.dbId : -1L;
   }

   public int getItemCount() {
      return this.mTemplates.size();
   }

   public interface ItemClickListener {
      void onItemClicked(Vorlage template);
   }

   /**
    * As an inner class, it reaches the adapter's listener and getItem when a row is tapped.
    */
   protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      TextView name;
      TextView summary;
      TextView iban;
      TextView blz;

      public ViewHolder(View itemView) {
         super(itemView);
         this.name = itemView.findViewById(R.id.template_name);
         this.summary = itemView.findViewById(R.id.template_summary);
         this.iban = itemView.findViewById(R.id.template_iban);
         this.blz = itemView.findViewById(R.id.template_blz);
         itemView.setOnClickListener(this);
      }

      public void onClick(View view) {
         // The position is -1 once the row is removed or before a pending layout completes, and
         // getItem would then return null, so such a tap is ignored.
         int position = this.getAbsoluteAdapterPosition();
         if (position == RecyclerView.NO_POSITION) {
            return;
         }
         TemplateListAdapter.this.itemClickListener.onItemClicked(TemplateListAdapter.this.getItem(position));
      }
   }
}

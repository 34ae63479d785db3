/*
 * Lets the user pick a branding from a list and stores the choice through the branding manager.
 * setUp loads the brandings for the currently stored key. It finishes the activity unless the list
 * is non-empty and its first entry carries that same key; otherwise it keeps that entry as the
 * starting choice and preselects it. The adapter tracks one selected row, and the done button is
 * enabled only while that row's key differs from the starting one. Pressing done stores the
 * selected entry and finishes with RESULT_OK.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

import java.util.List;

import sf.BrandingManager;
import sf.DataManager;
import sf.ListRowPosition;
import unnamed.Log2;
import sf.ManagerRegistry;
import com.jaldavik.smob.android.R;

public class ChooseSparkasse
    extends BaseFragmentActivity
{

  public ChooseSparkasse() {
    adapter = null;
    // setUp replaces this empty Branding with the first list entry before it selects any row.
    selectedBranding = new BrandingManager.Branding();
    doneClickListener = new View.OnClickListener() {

        public void onClick(View view) {
          BrandingManager savedBranding = (BrandingManager) ManagerRegistry.getInstance()
              .getManager(ManagerRegistry.Type.BRANDING);
          // setUp selects position 0 before attaching the list, so a row is selected once the list
          // is shown.
          BrandingManager.BrandingEntry selectedBranding = adapter.getSelectedItem();
          savedBranding.setSelectedBranding(selectedBranding.name, selectedBranding.selectedBranding, true);
          setResult(RESULT_OK);
          finish();
          return;
        }
    };
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUp();
  }

  private void setUp() {
    setContentView(R.layout.choose_sparkasse);
    setTitle(R.string.sparkassenauswahl);
    // doneButton must be assigned before selectPosition runs below, because selectPosition enables
    // or disables it.
    doneButton = (Button) findViewById(R.id.buttonbar_btn1);
    doneButton.setText(R.string.nbf_select_branding_btn_done);
    doneButton.setOnClickListener(doneClickListener);
    RecyclerView brandingListView = (RecyclerView) findViewById(android.R.id.list);
    brandingListView.setHasFixedSize(true);
    brandingListView.setLayoutManager(new LinearLayoutManager(this));
    BrandingManager brandingManager = (BrandingManager) ManagerRegistry.getInstance()
        .getManager(ManagerRegistry.Type.BRANDING);
    // With no stored selection the key stays null, and getBrandings is called with null.
    String selectedBranding = null;
    if (brandingManager.getSelectedBranding() != null) {
      selectedBranding = brandingManager.getSelectedBranding().selectedBranding;
    }

    adapter = new BrandingAdapter(DataManager.getInstance().getBrandings(selectedBranding));
    // TextUtils.equals treats two nulls as equal, so with no stored key a first entry whose key is
    // null still passes.
    if (adapter.getItemCount() == 0 || !TextUtils.equals(adapter.getItem(0).selectedBranding, selectedBranding)) {
      finish();
      return;
    }
    else {
      // The first entry becomes the baseline, so keeping it selected leaves done disabled.
      this.selectedBranding = adapter.getItem(0);
      adapter.selectPosition(0);
      // The adapter is attached only on this path, because the finish path returns before reaching
      // it.
      brandingListView.setAdapter(adapter);
      return;
    }
  }

  public class BrandingAdapter
      extends RecyclerView.Adapter
  {

    public class RowHolder
        extends RecyclerView.ViewHolder
        implements android.view.View.OnClickListener
    {

      private final View     activeIndicator;
      private final TextView subtitleView;
      private final TextView titleView;

      @Override
      public void onClick(View view) {
        // getAdapterPosition gives the tapped row's current index.
        selectPosition(getAdapterPosition());
      }

      public RowHolder(View v) {
        super(v);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        subtitleView = (TextView) v.findViewById(R.id.tv_subtitle);
        activeIndicator = v.findViewById(R.id.iv_active);
        v.setOnClickListener(this);
      }
    }

    private List<BrandingManager.BrandingEntry> items         = null;
    /**
     * -1 until selectPosition is first called.
     */
    private int                 selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      bindRow((RowHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
      return createRow(parent, position);
    }

    public BrandingAdapter(List<BrandingManager.BrandingEntry> list) {
      items = list;
    }

    public void selectPosition(int position) {
      // -1 means nothing is selected yet, so there is no old row to redraw.
      if (selectedPosition >= 0) {
        notifyItemChanged(selectedPosition);
      }
      selectedPosition = position;
      notifyItemChanged(selectedPosition);
      // Example: with baseline key A, selecting a row with key B enables done, and selecting A
      // again disables it.
      doneButton.setEnabled(!TextUtils.equals(items.get(selectedPosition).selectedBranding, selectedBranding.selectedBranding));
    }

    public BrandingManager.BrandingEntry getItem(int position) {
      return items.get(position);
    }

    public RowHolder createRow(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_branding_sparkasse_row, parent, false);
      return new RowHolder(v);
    }

    public void bindRow(RowHolder holder, int position) {
      BrandingManager.Branding brandingItem = items.get(position);
      holder.titleView.setText(brandingItem.name);
      holder.subtitleView.setText(brandingItem.selectedBranding);
      // Only the selected row shows its indicator; the others are GONE and take no space.
      holder.activeIndicator.setVisibility(position != selectedPosition ? View.GONE : View.VISIBLE);
      // The background style depends on the row's index and the total row count.
      holder.itemView.setBackgroundResource(ListRowPosition.styleFor(position, getItemCount(), false).getBackgroundRes());
    }

    public BrandingManager.BrandingEntry getSelectedItem() {
      return items.get(selectedPosition);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

  }

  private static final String               TAG           = Log2.makeTag(ChooseSparkasse.class);
  private BrandingAdapter            adapter;
  private View.OnClickListener doneClickListener;
  /**
   * Baseline entry set in setUp. The done listener declares a local with the same name that
   * shadows this field.
   */
  private BrandingManager.Branding selectedBranding;
  private Button                     doneButton;

}

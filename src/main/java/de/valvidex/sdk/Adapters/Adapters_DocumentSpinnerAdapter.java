/*
 * Adapts a fixed array of Models_PDFDocument to a spinner. The closed spinner shows the selected
 * document's name, its display hash, a label for the e-signature hash and a tinted collapse icon.
 * Dropdown rows use the same layout but hide the details block and the icon, so each row shows
 * only the name. Both view methods inflate a new row on every call, and the count, items and views
 * all read the array handed to the constructor.
 */
package de.valvidex.sdk.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.valvidex.sdk.R;
import de.valvidex.sdk.models.Models_PDFDocument;
import de.valvidex.sdk.util.Util_Strings;
import de.valvidex.sdk.util.Util_UtilUI;

import app.strings.StringTable;

/*
 * Show both the hash and the document name.
 *
 */


public class Adapters_DocumentSpinnerAdapter extends ArrayAdapter<Models_PDFDocument> {
    private final Context context;
    /**
     * Every override reads this array rather than the superclass storage, so positions must fall
     * within its length and it must not be null.
     */
    private final Models_PDFDocument[] values;

    public Adapters_DocumentSpinnerAdapter(Context context, int textViewResourceId, Models_PDFDocument[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
    }

    @Override
    public int getCount(){
        return values.length;
    }


    @Override
    public Models_PDFDocument getItem(int position){
        return values[position];
    }

    @Override
    public long getItemId(int position){
        // The array index serves as the item id, so an id only identifies a document by its
        // position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The convertView argument is ignored, and a new row is built on each call.
        View view = inflater.inflate(R.layout._view_spinner_item, parent, false);


        TextView textView =  view.findViewById(R.id.textViewTitle);
        textView.setText(values[position].getName());
        textView.setTextColor(context.getResources().getColor(R.color._live_stream_document_spinner_item_title_text_color));

        TextView hashTextView = view.findViewById(R.id.textViewHash);
        hashTextView.setText(values[position].getDisplayHash());

        TextView e_signature_hash = view.findViewById(R.id.e_signature_hash);
        // The label text comes from Util_Strings, given a string-table entry and a local key.
        e_signature_hash.setText(Util_Strings.getStringWithDefault(this.context, StringTable.get(859),Util_Strings.LOCAL_KEY_VIDEO_IDENT_ESIGN_CONTRACTID_TITLE));

        ImageView collapseImageView =  view.findViewById(R.id.collapseImageView);
        // The collapse icon is tinted only in the closed view, because getDropDownView hides it.
        Util_UtilUI.setTintedIcon(collapseImageView, R.drawable._action_collapse, R.color._live_stream_document_spinner_item_collapse_image_tint_color);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout._view_spinner_item, parent, false);


        TextView textView = view.findViewById(R.id.textViewTitle);
        textView.setText(values[position].getName());
        textView.setTextColor(context.getResources().getColor(R.color._live_stream_document_spinner_item_title_text_color));

        LinearLayout detailsLayout = view.findViewById(R.id.linearLayoutDetails);

        // GONE removes the hash details from the layout, so dropdown rows shrink to the title line
        // instead of keeping empty space.
        detailsLayout.setVisibility(View.GONE);

        ImageView collapseImageView =  view.findViewById(R.id.collapseImageView);
        collapseImageView.setVisibility(View.GONE);

        return view;
    }

}

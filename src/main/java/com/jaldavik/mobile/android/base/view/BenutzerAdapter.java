/*
 * Spinner adapter over a list of user name strings; each row shows the name followed by the bank
 * name that SFApplication's banking interface returns for it.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.SFApplication;

import java.util.List;

import app.strings.StringTable;

public class BenutzerAdapter extends ArrayAdapter {
    Context context;
    List<String> benutzers;
    /**
     * Holds the holder of the most recent getView call only; each row keeps its own holder in its
     * view tag.
     */
    ViewHolder holder;

    public BenutzerAdapter(Context context, int resourceId, List<String> list) {
        super(context, resourceId, list);
        this.context = context;
        benutzers = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringTable.get(3039));
        // A recycled row already carries its ViewHolder in its tag, so the layout is inflated and
        // the text view looked up only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.benutzerspinner, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.benutzername);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String benutzer = benutzers.get(position);
        // For user "u1" and bank name "B" the row reads "u1 (B)".
        holder.title.setText(String.format("%s (%s)", benutzer, SFApplication.getInstance().getiBankingInterface().getBankNameFromUser(benutzer)));
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}

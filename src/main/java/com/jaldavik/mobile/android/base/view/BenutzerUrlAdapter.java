/*
 * Spinner adapter over a list of string pairs that reuses the benutzerspinner row layout and shows
 * only the first element of each pair; the second element is not read here.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.R;

import java.util.List;

import app.strings.StringTable;

public class BenutzerUrlAdapter extends ArrayAdapter {
        Context context;
        List<Pair<String, String>> benutzerUrlList;
        ViewHolder holder;


    public BenutzerUrlAdapter(Context context, int resourceId, List<Pair<String, String>> list) {
            super(context, resourceId, list);
            this.context = context;
            benutzerUrlList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringTable.get(8828));
            // Rows are reused through convertView: a new row is inflated with no parent and gets a
            // ViewHolder in its tag, while a recycled row gets its holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.benutzerspinner, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.benutzername);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Pair<String, String> benutzer = benutzerUrlList.get(position);
            // For the pair ("a", "b") the row shows "a".
            holder.title.setText(benutzer.first);
            return convertView;
        }

        class ViewHolder {
            TextView title;
        }
}

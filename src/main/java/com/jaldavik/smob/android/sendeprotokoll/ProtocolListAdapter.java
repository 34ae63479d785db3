/*
 * Adapts a list of Protokoll objects to rows showing a name, a type icon, a warning marker, the
 * transaction name and the formatted date and time. getView reuses rows through convertView,
 * localizes HBCI transaction names through HbciStringResourcesProvider and picks the icon from the
 * protocol type. getItems returns the same list that was passed to the constructor.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;
import com.jaldavik.smob.android.model.Protokoll;

import java.util.ArrayList;

/**
 * gibt eine Liste der im Programm enthaltenen Protokolle aus
 *
 */
public class ProtocolListAdapter extends ArrayAdapter<Protokoll> {

    private final Context context;
    private final ArrayList<Protokoll> protokolle;

    public ProtocolListAdapter(Context context, ArrayList<Protokoll> protokolle) {
        super(context, 0, protokolle);
        this.context = context;
        this.protokolle = protokolle;
    }

    public ArrayList<Protokoll> getItems() {
        return protokolle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Protokoll datum = getItem(position);
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.sendeprotokoll_liste_item, parent, false);
        }
        TextView kontoname = (TextView)convertView.findViewById(R.id.sendeprotokoll_liste_item_kontoname);
        ImageView typ = (ImageView)convertView.findViewById(R.id.sendeprotokoll_liste_item_typ);
        ImageView hinweis = (ImageView)convertView.findViewById(R.id.sendeprotokoll_liste_item_hinweis);
        TextView transaktionsname = (TextView)convertView.findViewById(R.id.sendeprotokoll_liste_item_transaktionsname);
        TextView datumView = (TextView)convertView.findViewById(R.id.sendeprotokoll_liste_item_datum);

        kontoname.setText(datum.name);

        // The warning marker is shown only for protocols flagged with hasFalscheRueckmeldung and
        // is otherwise removed from the layout, which also clears it on recycled rows.
        hinweis.setVisibility(datum.hasFalscheRueckmeldung ? View.VISIBLE : View.GONE);
        transaktionsname.setText(getFullTransactionName(datum));
        datumView.setText(datum.getFormattedDateTimeString());

        // KWITT protocols get their own icon, and every other type falls to the default one.
        switch (datum.type) {
        case KWITT:
            typ.setImageResource(R.drawable.giropay);
            break;
        default:

            typ.setImageResource(R.drawable.ic_account_balance_black_24dp1);

        }

        return convertView;
    }

    private String getFullTransactionName(Protokoll item) {
        String transaktionsname = item.transaktionName;

        // HBCI protocols store a key that the provider turns into a readable name, while other
        // types show transaktionName unchanged.
        if (item.type == Protocol.Model.TYPE.HBCI) {
            HbciStringResourcesProvider localizer = new HbciStringResourcesProvider(context);
            transaktionsname = localizer.getHBCIStringResource(item.transaktionName);
        }
        return transaktionsname;
    }
}

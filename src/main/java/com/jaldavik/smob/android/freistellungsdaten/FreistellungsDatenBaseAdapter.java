/*
 * Fills a list view with one Freistellungsdaten row per list entry, built from the
 * deka_freistellungsdaten_item layout. Each row shows a status, derived from the validity dates
 * against the current time, along with the amount, the validity range, the used amount and the
 * rest amount. Each of those fields except the validity range is prefixed by a string-table
 * separator label. updateList swaps in the caller's list and refreshes the view, and row views are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.jaldavik.smob.android.freistellungsdaten;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldavik.hbci.model.Freistellungsdaten;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.MessageUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.strings.StringTable;

public class FreistellungsDatenBaseAdapter extends BaseAdapter
{
    /**
     * Starts as an empty list, so getCount works before updateList, and clearing it changes
     * nothing.
     */
    private List<Freistellungsdaten> mFreistellungsDatenRueckmeldungenList = Collections.emptyList();
    LayoutInflater mInflater;
    Context mContext;
    String labelTrenner = StringTable.getString(1278);

    public FreistellungsDatenBaseAdapter(Context context)
    {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Empties the list object held now, which after updateList is the caller's own list, not a
     * copy.
     */
    public void clearList()
    {
        if (null != mFreistellungsDatenRueckmeldungenList)
        {
            mFreistellungsDatenRueckmeldungenList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the old list first, then keeps a reference to the new one; passing the list that is
     * already held empties it before it is taken over.
     */
    public void updateList(List<Freistellungsdaten> xi_FreistellungsDatenList)
    {
        clearList();
        this.mFreistellungsDatenRueckmeldungenList = xi_FreistellungsDatenList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mFreistellungsDatenRueckmeldungenList.size();
    }

    @Override
    public Freistellungsdaten getItem(int position)
    {
        return mFreistellungsDatenRueckmeldungenList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids do not stay with an item across list updates.
        return position;
    }

    /**
     * Holds the row's TextViews, found once at inflation, so recycled rows skip findViewById.
     */
    private class ViewHolder
    {
        public TextView status;
        public TextView freistellungsbetrag;
        public TextView gueltigVon;
        public TextView inAnspruchGenommen;
        public TextView restBetrag;
        public TextView gueltigBis;

        public ViewHolder(TextView status, TextView freistellungsbetrag, TextView gueltigVon,
                TextView inAnspruchGenommen, TextView restBetrag)
        {
            super();
            /* init */
            this.status = status;
            this.freistellungsbetrag = freistellungsbetrag;
            this.gueltigVon = gueltigVon;
            this.inAnspruchGenommen = inAnspruchGenommen;
            this.restBetrag = restBetrag;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View retView = convertView;
        ViewHolder holder;
        // A new row is inflated without being attached to parent; a recycled row must carry the
        // ViewHolder set here as its tag.
        if (convertView == null)
        {
            retView = mInflater.inflate(R.layout.deka_freistellungsdaten_item, parent,
                    false);

            TextView status = (TextView) retView.findViewById(R.id.freistellung_status);
            TextView freistellungsbetrag = (TextView) retView.findViewById(R.id.freistellung_betrag);
            TextView gueltigVon = (TextView) retView.findViewById(R.id.freistellung_gueltig_von);
            TextView inAnspruchGenommen = (TextView) retView.findViewById(R.id.freistellung_in_anspruch_genommen);
            TextView restBetrag = (TextView) retView.findViewById(R.id.freistellung_restbetrag);

            ViewHolder viewHolder = new ViewHolder(status, freistellungsbetrag, gueltigVon,
                    inAnspruchGenommen, restBetrag);

            retView.setTag(viewHolder);
            holder = viewHolder;
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        TextView status = holder.status;
        TextView freistellungsbetrag = holder.freistellungsbetrag;
        TextView gueltigVon = holder.gueltigVon;
        TextView inAnspruchGenommen = holder.inAnspruchGenommen;
        TextView restBetrag = holder.restBetrag;

        Freistellungsdaten freistellungsdaten = getItem(position);

        /* pre formatting */
        Date date = new Date();
        String sDateAb = DateUtils.formatDate(freistellungsdaten.gueltigAb);
        String sdateBis = DateUtils.formatDate(freistellungsdaten.gueltigBis);

        /* datalogic */
        StringBuilder sbStatus = new StringBuilder();
        // A start date later than now gives vorgemerkt; otherwise an end date before now gives
        // abgelaufen; otherwise either date gives aktuell; otherwise the status stays empty. A
        // formatted date counts as present only when it is longer than six chars, and the raw date
        // is read only then. For example, a start of yesterday with an end of tomorrow gives
        // aktuell.
        if (sDateAb != null && sDateAb.length() > 6 && date.before(freistellungsdaten.gueltigAb.getTime()))
            sbStatus.append(mContext.getString(R.string.vorgemerkt));
        else if (sdateBis != null && sdateBis.length() > 6 && date.after(freistellungsdaten.gueltigBis.getTime()))
            sbStatus.append(mContext.getString(R.string.abgelaufen));
        else if ((sDateAb != null && sDateAb.length() > 6) || (sdateBis != null && sdateBis.length() > 6))
            sbStatus.append(mContext.getString(R.string.aktuell));
        // status
        status.setText(labelTrenner + sbStatus.toString());

        // A null formatted amount shows just the separator.
        String sAmount = MessageUtils.formatBetrag1(freistellungsdaten.freistellungsbetrag, 2);
        freistellungsbetrag.setText(labelTrenner + (sAmount == null ? "" : sAmount));

        // The text begins with a space. The end date follows the gueltig-bis label only when both
        // dates formatted, so an end date alone shows nothing.
        StringBuffer sb = new StringBuffer(" ");
        sb.append(sDateAb != null ? sDateAb : "");
        if (sDateAb != null && sdateBis != null)
        // build wenn sDateBis sinnvoll
        {
            sb.append(" ").append(mContext.getString(R.string.freistellung_gueltig_bis)).append(" ");
            sb.append(sdateBis);
        }
        gueltigVon.setText(sb.toString());

        sAmount = MessageUtils.formatBetrag1(freistellungsdaten.inanspruchname);
        inAnspruchGenommen.setText(labelTrenner + (sAmount == null ? "" : sAmount));

        sAmount = MessageUtils.formatBetrag1(freistellungsdaten.restfreistellungsbetrag);
        restBetrag.setText(labelTrenner + (sAmount == null ? "" : sAmount));

        return retView;
    }

}

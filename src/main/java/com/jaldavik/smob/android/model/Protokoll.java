/*
 * Holds one send protocol as an ordered list of sent and received entries, together with a display
 * name, the first URL, a timestamp, an error flag and a type. It is built in one of three ways.
 * From a SendProtocol, its entries are copied into ProtokollEintrag objects and their transaction
 * names are reduced to one label by getProtokollName. From a transaction name, it starts with an
 * empty entry list that addProtokollEintrag fills. From a database row via fromCursor, the entry
 * list stays null until setEntries is called.
 */
package com.jaldavik.smob.android.model;

import android.database.Cursor;

import com.jaldavik.hbci.SendProtocol;
import com.jaldavik.hbci.SendProtocolEntry;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.data.model.ProtokolleTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import app.strings.StringTable;

public class Protokoll implements Protocol.Model {

    /**
     * Set only through setDate. fromCursor derives it from the stored timestamp; both other
     * constructors leave it null.
     */
    private Date		date;
    public String			name;
    public String			datumZeit;
    public long				timestamp;
    public String			url;
    public String			transaktionName;
    public String			sessionId;
    public List<ProtokollEintrag>	eintraege;
    public boolean			hasFalscheRueckmeldung;
    public Protocol.Model.TYPE			type;
	public long				id;
	/**
	 * getProtokollName collects names from this list instead of returning them directly. Because
	 * it is an instance field, it also takes part in equals and hashCode.
	 */
	ArrayList<String> rundrufTransaktionsNamen = new ArrayList<String>(Arrays.asList(StringTable.get(9259), "KKU", "KKS", "WPD", "FAF", "BUM", "BKU", "SAL", "FGB"));
	/**
	 * fromCursor falls back to this same default when the session type column is null.
	 */
	public Protocol.Model.SessionType			sessionType		= Protocol.Model.SessionType.getDefault();

    public Protokoll() {
	    // for cursor creation
    }
    
	/**
	 * Name parts are joined with " - ". A category equal to u is shown once, a null category drops
	 * both category and u, and a null u drops only itself. Example: session "S", category "C", u
	 * "C" gives "S - C"; with u "X" it gives "S - C - X".
	 */
	public Protokoll(String session, String category, String u,
                     SendProtocol actualProtocol, Protocol.Model.TYPE type) {
        if ((category != null) && (category.equals(u))) name = session + " - " + category;
        else if (category == null) name = session;
        else if (u == null) name = session + " - " + category;
        else
        {
            name = session + " - " + category + " - " + u;
        }

		// With no entries the URL becomes the empty string and transaktionName stays null.
		// Otherwise the URL comes from the first entry.
		int i = actualProtocol.getAllEntries().size();
		if (i > 0)
		{
			this.url = ((SendProtocolEntry) actualProtocol.getAllEntries().get(0)).url;
			transaktionName = getProtokollName(actualProtocol);
		}
		else
		{
		    this.url = "";
        }
		timestamp = actualProtocol.getTime().getTimeInMillis();

		List<ProtokollEintrag> entries = new ArrayList<ProtokollEintrag>();
		// The entries come as a raw Vector whose elements are cast to SendProtocolEntry, and their
		// order is kept. Each sent flag becomes SEND or RECEIVE in ProtokollEintrag.
		Vector allEntries = actualProtocol.getAllEntries();
		for (int j = 0; j < allEntries.size(); j++)
		{
			SendProtocolEntry spe = (SendProtocolEntry) allEntries.elementAt(j);
			entries.add(new ProtokollEintrag(spe.sent, spe.content));
		}

		eintraege = entries;
		hasFalscheRueckmeldung = actualProtocol.isHasFehlerRueckmeldung();
        this.type = type;
	}

    /**
     * Stamped with the current time. name, url and date stay null, and entries are appended later
     * through addProtokollEintrag.
     */
    public Protokoll(String transaktionName, Protocol.Model.TYPE type) {
        this.transaktionName = transaktionName;

        timestamp = Calendar.getInstance().getTime().getTime();
        this.eintraege = new ArrayList<>();
        this.type = type;
    }

    /**
     * Requires a non-null list. An instance from fromCursor needs setEntries first, or this throws
     * NullPointerException.
     */
    public void addProtokollEintrag(ProtokollEintrag protokollEintrag) {
        eintraege.add(protokollEintrag);
    }

	/**
	 * Returns the first transaction name, in entry order, that is not in rundrufTransaktionsNamen.
	 * Only when every entry's name is in that list does the loop finish and the set rules below
	 * decide.
	 */
	private String getProtokollName(SendProtocol protocol) {
		String protokollName = "";
		Vector v = protocol.getAllEntries();

		int count = v.size();
		Set<Object> transaktionsIds = new HashSet<Object>();
		Set<String> transaktionsNamen = new HashSet<String>();

		for (int i = 0; i < count; i++)
		{
			SendProtocolEntry ent = (SendProtocolEntry) v.elementAt(i);
			protokollName = ent.transactionName;

			if (!rundrufTransaktionsNamen.contains(protokollName))
			{
				return protokollName;
			}
			else
			{
				transaktionsIds.add(ent.transactionId);
				transaktionsNamen.add(protokollName);
			}
		}

		// Example: entries KKS with id 1 and KKU with id 2 give exactly these two names, so "KKU"
		// wins even though two ids were seen.
		if ((transaktionsNamen.size() == 2) && transaktionsNamen.contains("KKS") && transaktionsNamen.contains("KKU"))
		{
			return "KKU";
		}

		// Example: WPD with id 1 and WPD with id 2 give "RUNDRUF". A single distinct id instead
		// returns the last entry's name.
		if (transaktionsIds.size() > 1)
		{
			return "RUNDRUF";
		}

		return protokollName;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public String getFormattedDateTimeString()
	{
		return getFormattedDateTimeString(getDate());
	}
	
	public static String getFormattedDateTimeString(Date date) {
		return DateUtils.formatDate(date) + " " + DateUtils.formatTime(date);
	}

	public void setEntries(List<ProtokollEintrag> entries)
	{
		this.eintraege = entries; 
	}

	private String getDateAsString(Date date) {
		return DateUtils.formatDate(date) + " " + DateUtils.formatTime(date);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Long.valueOf(timestamp).hashCode();
		result = prime * result + ((eintraege == null) ? 0 : eintraege.hashCode());
		// Yields 1 for false and 0 for true. Equal objects still hash alike, since equals compares
		// the flag directly.
		result = prime * result + ((hasFalscheRueckmeldung == false) ? 1 : 0);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((rundrufTransaktionsNamen == null) ? 0 : rundrufTransaktionsNamen.hashCode());
		result = prime * result + ((transaktionName == null) ? 0 : transaktionName.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Compares every content field except id, sessionType, datumZeit and date. Two rows with
		// the same content are therefore equal even when their ids differ.
		Protokoll other = (Protokoll) obj;
		if (eintraege == null) {
			if (other.eintraege != null)
				return false;
		} else if (other.eintraege == null)
			return false;
		else if (!eintraege.equals(other.eintraege))
			return false;
		if (hasFalscheRueckmeldung != other.hasFalscheRueckmeldung)
			return false;
		if (timestamp != other.timestamp)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (rundrufTransaktionsNamen == null) {
			if (other.rundrufTransaktionsNamen != null)
				return false;
		} else if (!rundrufTransaktionsNamen.equals(other.rundrufTransaktionsNamen))
			return false;
		if (transaktionName == null) {
			if (other.transaktionName != null)
				return false;
		} else if (!transaktionName.equals(other.transaktionName))
			return false;
		if (sessionId == null) {
			if (other.sessionId != null)
				return false;
		} else if (!sessionId.equals(other.sessionId))
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	/**
	 * Reads the row at the cursor's current position, so the caller positions the cursor first.
	 * The error flag is stored as text, and anything but "true" (ignoring case) becomes false. The
	 * type column must hold an exact TYPE constant name, or valueOf throws
	 * IllegalArgumentException.
	 */
	public static Protokoll fromCursor(Cursor cursor) {
		Protokoll p = new Protokoll();
		p.id = cursor.getLong(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_ID.columnName));
		p.name = cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_NAME.columnName));
		p.url = cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_URL.columnName));
		p.datumZeit = cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_DATUM_ZEIT.columnName));
		p.transaktionName = cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_TRANSAKTIONSNAME.columnName));
		p.hasFalscheRueckmeldung = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_HASFALSCHERUECKMELDUNG.columnName)));
		p.type = Protocol.Model.TYPE.valueOf(cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_TYP.columnName)));
		p.sessionId = cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_SESSION.columnName));
		String sT = cursor.getString(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_SESSION_TYPE.columnName));
		if (sT != null) p.sessionType = Protocol.Model.SessionType.valueOf(sT);
		else p.sessionType = Protocol.Model.SessionType.getDefault();
		// The date is rebuilt from the stored millisecond timestamp, not from the datumZeit text.
		p.timestamp = cursor.getLong(cursor.getColumnIndex(ProtokolleTable.Properties.COLUMN_TIMESTAMP.columnName));
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(p.timestamp);
		p.setDate(cal.getTime());
		return p;
	}
}

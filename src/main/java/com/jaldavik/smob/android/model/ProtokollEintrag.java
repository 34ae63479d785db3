/*
 * Holds one protocol line as a direction (SEND or RECEIVE) plus its text, with equality and hash
 * code over both fields.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.mobile.android.base.interfaces.Protocol;

import app.strings.StringTable;

public class ProtokollEintrag implements Protocol.Entry {

    public Protocol.Entry.TYPE type;
    public String text;

    public ProtokollEintrag(Protocol.Entry.TYPE type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Cuts the text right after its last apostrophe when that apostrophe comes later than the last
     * occurrence of the StringTable marker. A null text leaves this.text null. Example: with the
     * marker absent (index -1) and text "ab'cd", the apostrophe at index 2 wins, and "ab'" is
     * stored.
     */
    public ProtokollEintrag(boolean isSent, String text) {
        this.type = isSent ? Protocol.Entry.TYPE.SEND : Protocol.Entry.TYPE.RECEIVE;
        if (text != null) {
            int apostroph = text.lastIndexOf('\'');
            int maxReceipt = text.lastIndexOf(StringTable.get(5635));
            if (apostroph > maxReceipt) {
                text = text.substring(0, text.lastIndexOf('\'') + 1);
            }
            this.text = text;
        }
    }

    /**
     * Parses the legacy format: send flag, unit separator (0x1F), text.
     */
    @Deprecated
    public ProtokollEintrag(String rawEntry) {
        int pos = rawEntry.indexOf('\u001F');
        if (pos != -1) {
            this.type = Boolean.parseBoolean(rawEntry.substring(0, pos)) ? Protocol.Entry.TYPE.SEND : Protocol.Entry.TYPE.RECEIVE;
            this.text = rawEntry.substring(pos + 1, rawEntry.length());
        }
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Protocol.Entry.TYPE getType() {
        return this.type;
    }

    @Override
    public void setType(Protocol.Entry.TYPE type) {
        this.type = type;
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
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
		ProtokollEintrag other = (ProtokollEintrag) obj;
		if (type != other.type)
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		return true;
	}
}

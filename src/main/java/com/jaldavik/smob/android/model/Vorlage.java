/*
 * Stores a transfer template: sender, recipient, account, bank code, amount and purpose text. It
 * can be built empty, from a TransferData, or from a legacy string with control-character
 * separators, and it converts back with getTransferData. Purpose text passes through
 * getCleanPurposeLines when set, read and converted, which joins lines with blanks, filters with
 * FilterDTAUS, trims and caps at 140 characters. equals and hashCode use six fields, agNummer,
 * betrag, blz, empfaenger, nummer and the cleaned purpose text, and ignore agName, textschluessel
 * and the ids. compareTo orders by recipient.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.hbci.HbciStringUtils;

import java.util.Date;
import java.util.UUID;

import app.strings.O;

/**
 * Container-Klasse für Vorlagen im HBCI-Datenmodell
 */
public class Vorlage implements Comparable<Vorlage> {
	
	/**
	 * Starts at -1; the TransferData constructor sets it together with idVorlage, and
	 * getTransferData hands it back as idVorlage.
	 */
	public long dbId = -1;
    public long sortId = -1;

    public String agNummer;
    public String agName;
    public String empfaenger;
	public String nummer;
	public String blz;
	public String betrag;
	public String vwz;
	
	@Deprecated
	public int textschluessel;
	
	public long idVorlage;
	
	private UUID uuid;
	private Date lastChange;
	
	public Vorlage() {
		// All six string fields get the same value from O.a(6073); vwz stays null.
		this.agNummer = this.agName = this.empfaenger = this.nummer = this.blz = this.betrag = O.a(6073);
		this.textschluessel = -1;
		this.idVorlage = -1;
	}
	
	public Vorlage(TransferData transferData) {
		this.agNummer = "";
		this.agName = "";
		this.empfaenger = "";
		this.nummer = "";
		this.blz = "";
		this.betrag = "";
		this.textschluessel = -1;
		this.idVorlage = -1;
		this.agNummer = transferData.senderAccNumber;
		this.agName = transferData.senderAccName;
        this.empfaenger = transferData.receiver;
        this.nummer = transferData.accNumber;
        this.blz = transferData.bankCode;
        this.betrag = transferData.amount;
        // Taken through getPurposeLines, so this text may still be cleaned again by the getters
        // here.
        this.vwz = transferData.getPurposeLines();
        this.textschluessel = transferData.textKey;
        // dbId and idVorlage both receive the template id from the TransferData.
        this.dbId = this.idVorlage = transferData.idVorlage;
    }

	/**
	 * Splits on U+001C: exactly two parts means the newer layout, which is read from the second
	 * part; any other count means the whole string is read in the old layout. If splitString
	 * returns null, every field keeps its empty default.
	 */
	@Deprecated
	public Vorlage(final String serializedData) {
	    this.agNummer = "";
	    this.agName = "";
        this.empfaenger = "";
        this.nummer = "";
        this.blz = "";
        this.betrag = "";
        this.textschluessel = -1;
        this.idVorlage = -1;
        final String[] parts = HbciStringUtils.splitString(serializedData, '\u001C');
        if (parts != null) {
            if (parts.length == 2) {
                setFromSerializedData(parts[1]);
            } else {
                setFromOldSerializedData(serializedData);
            }
        }
    }
	
	/**
	 * The account must be non-empty and pass the IBAN format check. The bank code passes when it
	 * is null, empty or passes the offline BIC check; for example, a valid IBAN with blz "" gives
	 * true.
	 */
	public boolean isValid() {
	    if ((this.nummer == null) || (this.nummer.isEmpty())
	            || (!SepaUtils.validateIbanFormat(this.nummer))) {
	        return false;
	    }
	    if ((this.blz == null) || (this.blz.isEmpty())
	            || SepaUtils.validateBicOffline(this.blz)) {
	    } else {
	        return false;
	    }
	    return true;
	}
	
	/**
	 * For example "Miete\r\nMai " becomes "Miete Mai " and is then trimmed to "Miete Mai",
	 * provided FilterDTAUS leaves those characters. A null or empty input gives "".
	 */
	private String getCleanPurposeLines(String puposeLines) {
	    if ((puposeLines == null) || (puposeLines.isEmpty())) {
	        return "";
        }
        puposeLines = puposeLines.replaceAll("\r\n", " ");
        // The whole string goes to FilterDTAUS as source range 0..length, with a null destination
        // and a destination range of 0..length.
        puposeLines = new FilterDTAUS().filter(puposeLines, 0, puposeLines.length(), null, 0, puposeLines.length()).toString();
        puposeLines = puposeLines.trim();
        // Text longer than 140 characters is cut, so a 150-character input keeps its first 140.
        if (puposeLines.length() > 140) {
            puposeLines = puposeLines.substring(0, 140);
        }
        return puposeLines;
	}
	
	/**
	 * Stores the purpose lines in cleaned form.
	 * 
	 * @param purposeLines
	 */
	public void setPurposeLines(String purposeLines) {
	    this.vwz = getCleanPurposeLines(purposeLines);
	}
	
	/**
	 * Returns the purpose lines filtered to DTA characters, with line breaks replaced
	 * by blanks and cut to at most 140 characters.
	 * @return cutted dta purposeLines
	 */
	public String getPurposeLines() {
	    return getCleanPurposeLines(this.vwz);
	}
		
	@Deprecated
	private void setFromSerializedData(final String serializedData) {
		// Newer layout split on U+001E: parts 0 to 5 are sender account, recipient, account, bank
		// code, amount and text key. Every later part is a purpose line, joined with CRLF, which
		// the cleaning turns into blanks. Fewer than six parts throws
		// ArrayIndexOutOfBoundsException, and a non-numeric text key throws NumberFormatException.
		final String parts[] = HbciStringUtils.splitString( serializedData, '\u001E' ); 
        this.agNummer = parts[0];
		this.empfaenger = parts[1];
		this.nummer = parts[2];
		this.blz = parts[3];
        this.betrag = parts[4];
        this.textschluessel = Integer.parseInt(parts[5]);
        final StringBuffer vwz = new StringBuffer();
		for (int i = 6; i < parts.length; i++ ) {
			vwz.append( parts[i] );
			vwz.append( "\r\n" );
		}
		this.vwz = getCleanPurposeLines(vwz.toString());
	}
	
	@Deprecated
	private void setFromOldSerializedData(final String serializedData) {
		// Old layout: recipient, account and bank code come first, and purpose lines start at part
		// 3. agNummer, agName and betrag keep their empty defaults.
		final String parts[] = HbciStringUtils.splitString( serializedData, '\u001E' ); 
		this.empfaenger = parts[0];
		this.nummer = parts[1];
		this.blz = parts[2];
		final StringBuffer vwz = new StringBuffer();
		for (int i = 3; i < parts.length; i++ ) {
		    vwz.append(parts[i]);
			vwz.append( "\r\n" );
		}
		this.vwz = getCleanPurposeLines(vwz.toString());
	}
	
	public TransferData getTransferData() {
		final TransferData tD = new TransferData();
        tD.receiver = this.empfaenger;
        tD.bankCode = this.blz;
        tD.accNumber = this.nummer;
		tD.purposeLines = getCleanPurposeLines(this.vwz);
		// The amount is passed through setAmount rather than assigned to the field directly.
		tD.setAmount(this.betrag);
        tD.senderAccNumber = this.agNummer;
        tD.senderAccName = this.agName;
		tD.textKey = this.textschluessel;
		tD.idVorlage = this.dbId;
		return tD;
	}

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.agNummer == null) ? 0 : this.agNummer.hashCode());
        result = prime * result + ((this.betrag == null) ? 0 : this.betrag.hashCode());
        result = prime * result + ((this.blz == null) ? 0 : this.blz.hashCode());
        result = prime * result + ((this.empfaenger == null) ? 0 : this.empfaenger.hashCode());
        result = prime * result + ((this.nummer == null) ? 0 : this.nummer.hashCode());
        // vwz is only checked for null here; the hash is taken from the cleaned text. Two
        // templates that differ only in characters removed by cleaning therefore hash the same,
        // matching equals.
        result = prime * result + ((this.vwz == null) ? 0 : this.getPurposeLines().hashCode());
        return result;
    }
    
    public UUID getUuid() {
        return this.uuid;
    }
    
    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }
    
    public void updateUuid() {
        this.uuid = UUID.randomUUID();
    }
    
    public Date getLastChange() {
        return this.lastChange;
    }
    
    public void setLastChange(final Date lastChange) {
        this.lastChange = lastChange;
    }
    
    public void updateChangeDate() {
        this.lastChange = new Date();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Vorlage other = (Vorlage) obj;
        if (this.agNummer == null) {
            if (other.agNummer != null) {
                return false;
            }
        } else if (!this.agNummer.equals(other.agNummer)) {
            return false;
        }
        if (this.betrag == null) {
            if (other.betrag != null) {
                return false;
            }
        } else if (!this.betrag.equals(other.betrag)) {
            return false;
        }
        if (this.blz == null) {
            if (other.blz != null) {
                return false;
            }
        } else if (!this.blz.equals(other.blz)) {
            return false;
        }
        if (this.empfaenger == null) {
            if (other.empfaenger != null) {
                return false;
            }
        } else if (!this.empfaenger.equals(other.empfaenger)) {
            return false;
        }
        if (this.nummer == null) {
            if (other.nummer != null) {
                return false;
            }
        } else if (!this.nummer.equals(other.nummer)) {
            return false;
        }
        if (this.vwz == null) {
            if (other.vwz != null) {
                return false;
            }
        } else if (!this.getPurposeLines().equals(other.getPurposeLines())) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(final Vorlage other) {
        // Orders by recipient, ignoring case. A null recipient on this side compares as 0 against a
        // null other or other recipient and sorts before any other recipient; a null other or
        // other recipient sorts this one after.
        if (this.empfaenger == null) {
            return ((other == null) || (other.empfaenger == null)) ? 0 : -1;
        }
        if ((other == null) || (other.empfaenger == null)) {
            return 1;
        }
        // For example "bank" against "Apotheke" compares "bank" with "apotheke" and gives a
        // positive result.
        return this.empfaenger.toLowerCase().compareTo(other.empfaenger.toLowerCase());
    }

}

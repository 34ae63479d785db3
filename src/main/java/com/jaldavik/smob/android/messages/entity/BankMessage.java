/*
 * Models a bank message with a subject, text and bank code (blz), built from a stored record
 * string, from an HIKIM2 segment, or through Jackson. The id, read and deleted flags and receive
 * time live in MessageWrapper fields that are set here. The sender name is looked up from blz, and
 * the additional-data slot carries blz.
 */
package com.jaldavik.smob.android.messages.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.segments.HIKIM2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.strings.StringTable;

@JsonIgnoreProperties({"formattedDate"})
public class BankMessage extends MessageWrapper implements Serializable {

    public static final String TAG_BANK_MESSAGE = "BankMsg";

    private String blz;
    private String subject;
    private String text;

    public BankMessage() {
    }

    // Splits the record on the record-separator character and reads fixed positions 1 to 6: read,
    // deleted, receive time, subject, text and blz. Position 0 is not read. A flag other than
    // "true" (ignoring case) reads as false. A null or empty record leaves everything but the id
    // at its default. Fewer than seven parts throws ArrayIndexOutOfBoundsException, and a
    // non-numeric time throws NumberFormatException.
    public BankMessage(long id, String message) {
        mId = id;
        if (message != null && message.length() > 0) {
            String[] array = HbciStringUtils.splitString(message, '\u001e');
            mRead = Boolean.parseBoolean(array[1]);
            mDeleted = Boolean.parseBoolean(array[2]);
            mReceivedTimeInMillis = Long.parseLong(array[3]);
            subject = array[4];
            text = array[5];
            blz = array[6];
        }
    }

    // Takes only the subject and free text from the segment; the id, blz, flags and time keep
    // their defaults.
    public BankMessage(HIKIM2 message) {
        subject = message.betreff;
        text = message.freitextmeldung;
    }

    // Nothing is stored, because getSender derives the name from blz.
    @Override
    public void setSender(String sender) {

    }

    @Override
    public void setTitle(String title) {
        subject = title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public void setReceivedTimeInMillis(long timeInMillis) {
        mReceivedTimeInMillis = timeInMillis;
    }

    // Formats with the default locale's date-time style on each call.
    @Override
    public String getFormattedDate() {
        return SimpleDateFormat.getDateTimeInstance().format(new Date(getReceivedTimeInMillis()));
    }

    // @JsonProperty maps the JSON field text onto the body.
    @Override
    @JsonProperty("text")
    public void setMessageBody(String body) {
        text = body;
    }

    @Override
    public void setAdditionalData(String additionalData) {
        blz = additionalData;
    }

    public String getBlz() {
        return blz;
    }

    public void setBlz(String blz) {
        this.blz = blz;
    }

    // Combines the superclass hash with blz, subject and text, the same fields equals compares, so
    // equal messages hash alike.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((blz == null) ? 0 : blz.hashCode());
        result = prime * result + ((subject == null) ? 0 : subject.hashCode());
        result = prime * result + ((text == null) ? 0 : text.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        BankMessage other = (BankMessage) obj;
        if (blz == null) {
            if (other.blz != null)
                return false;
        } else if (!blz.equals(other.blz))
            return false;
        if (subject == null) {
            if (other.subject != null)
                return false;
        } else if (!subject.equals(other.subject))
            return false;
        if (text == null) {
            if (other.text != null)
                return false;
        } else if (!text.equals(other.text))
            return false;
        return true;
    }

    @Override
    public String getTitle() {
        return subject;
    }

    // The name is looked up through DataManager from blz on each call, which is why it is left out
    // of JSON.
    @Override
    @JsonIgnore
    public String getSender() {
        return DataManager.getInstance().getBankName(blz);
    }

    @Override
    public String getMessageBody() {
        return text;
    }

    @Override
    public String getAdditionalData() {
        return blz;
    }

    // Always returns 0, and setParentId below discards its argument, so bank messages carry no
    // parent.
    @Override
    public Long getParentId() {
        return 0L;
    }

    @Override
    public void setParentId(Long parentId) {
        // Nothing to do here!!!
    }

    // The type label comes from the string table.
    @Override
    public String getType() {
        return StringTable.get(2704);
    }
}

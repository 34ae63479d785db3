/*
 * Holds the attributes of one TAN medium, filled either by hand through setters and the short
 * constructor or from a parsed TAN medium list entry whose extra fields depend on the list
 * version. The converting constructor copies the fields every entry has, then casts the entry to
 * the version-3 or version-4 list type to take the SMS account, free TAN count, last-use and
 * unlock dates and, for version 4 only, phoneNumber. Equality and hash code use only card number,
 * card sequence number, phoneNumberHide, medium class and medium text, so two descriptions that
 * differ in id, dates, accounts or counts still count as equal in hash-based collections.
 */
package com.jaldavik.smob.hbci.messages;

import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.TanMediumListe;
import hbci.parser.groups.TanMediumListe3;
import hbci.parser.groups.TanMediumListe4;

import java.util.Calendar;

public class TanMediumDescription
{

    /**
     * Defaults to 0 and is set by no constructor; only setId changes it, and it takes no part in
     * equals or hashCode.
     */
    public long id = 0;
    public String tanMediumText;
    public String phoneNumberHide;
    public String tanMediumClass;
    public String state;
    public String cardNumber;
    public String cardNumberFollow;
    public int cardType;
    public Kontoverbindung customerAccount;
    public Calendar validFrom;
    public Calendar validTo;
    public String listNumber;
    // Liste 3
    public KontoverbindungInternational1 smsAccount;
    /**
     * Stays 0 unless the entry is version 3 or 4.
     */
    public int unusedTans;
    public Calendar lastUse;
    public Calendar unlocked;
    // liste 4
    public String phoneNumber;


    public TanMediumDescription()
    {
        super();
    }

    /**
     * Sets only the text and phoneNumberHide; every other field keeps its default of null or 0.
     */
    public TanMediumDescription(String tanMediumText, String phoneNumberHide)
    {
        super();
        this.tanMediumText = tanMediumText;
        this.phoneNumberHide = phoneNumberHide;
    }

    /**
     * A null entry leaves every field at its default instead of failing. For version 3 or 4 the
     * entry is cast to TanMediumListe3 or TanMediumListe4, and the cast throws ClassCastException
     * if the entry is not of that type; any other version copies just the common fields.
     */
    public TanMediumDescription(TanMediumListe tanMediumliste, int hbciVersion)
    {
        if (tanMediumliste != null)
        {
            tanMediumClass = tanMediumliste.tanMediumKlasse;
            state = tanMediumliste.status;
            cardNumber = tanMediumliste.kartenummer;
            cardNumberFollow = tanMediumliste.kartenfolgenummer;
            cardType = tanMediumliste.kartenart;
            customerAccount = tanMediumliste.kontoverbindung;
            // Date groups may be absent from the entry; a missing one leaves the Calendar null
            // rather than calling getCalendar on null.
            if (tanMediumliste.gueltigAb != null)
                validFrom = tanMediumliste.gueltigAb.getCalendar();
            if (tanMediumliste.gueltigBis != null)
                validTo = tanMediumliste.gueltigBis.getCalendar();
            listNumber = tanMediumliste.versionTanListenummer;
            tanMediumText = tanMediumliste.bezeichungDesTanMediums;
            phoneNumberHide = tanMediumliste.mobiltelefonnummer;

            // The version 3 and version 4 blocks read the same four values; version 4 additionally
            // sets phoneNumber, which stays null for every other version.
            if (hbciVersion == 3)
            {
                TanMediumListe3 liste3 = (TanMediumListe3) tanMediumliste;
                smsAccount = liste3.kontoverbindungInternational;
                unusedTans = liste3.anzahlFreieTans;
                if (liste3.letzteBenutzung != null)
                    lastUse = liste3.letzteBenutzung.getCalendar();
                if (liste3.freigeschaltetAm != null)
                    unlocked = liste3.freigeschaltetAm.getCalendar();
            }

            if (hbciVersion == 4)
            {
                TanMediumListe4 liste4 = (TanMediumListe4) tanMediumliste;
                smsAccount = liste4.kontoverbindungInternational;
                unusedTans = liste4.anzahlFreieTans;
                if (liste4.letzteBenutzung != null)
                    lastUse = liste4.letzteBenutzung.getCalendar();
                if (liste4.freigeschaltetAm != null)
                    unlocked = liste4.freigeschaltetAm.getCalendar();
                phoneNumber = liste4.mobilfunknummerUnverschleiert;
            }

        }
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getTanMediumText()
    {
        return tanMediumText;
    }

    public void setTanMediumText(String tanMediumText)
    {
        this.tanMediumText = tanMediumText;
    }

    public String getPhoneNumberHide()
    {
        return phoneNumberHide;
    }

    public void setPhoneNumberHide(String phoneNumberHide)
    {
        this.phoneNumberHide = phoneNumberHide;
    }

    public String getTanMediumClass()
    {
        return tanMediumClass;
    }

    public void setTanMediumClass(String tanMediumClass)
    {
        this.tanMediumClass = tanMediumClass;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public String getCardNumberFollow()
    {
        return cardNumberFollow;
    }

    public void setCardNumberFollow(String cardNumberFollow)
    {
        this.cardNumberFollow = cardNumberFollow;
    }

    public int getCardType()
    {
        return cardType;
    }

    public void setCardType(int cardType)
    {
        this.cardType = cardType;
    }

    public Kontoverbindung getCustomerAccount()
    {
        return customerAccount;
    }

    public void setCustomerAccount(Kontoverbindung customerAccount)
    {
        this.customerAccount = customerAccount;
    }

    public Calendar getValiadFrom()
    {
        return validFrom;
    }

    public void setValiadFrom(Calendar validFrom)
    {
        this.validFrom = validFrom;
    }

    public Calendar getValidTo()
    {
        return validTo;
    }

    public void setValidTo(Calendar validTo)
    {
        this.validTo = validTo;
    }

    public String getListNumber()
    {
        return listNumber;
    }

    public void setListNumber(String listNumber)
    {
        this.listNumber = listNumber;
    }

    public KontoverbindungInternational1 getSmsAccount()
    {
        return smsAccount;
    }

    public void setSmsAccount(KontoverbindungInternational1 smsAccount)
    {
        this.smsAccount = smsAccount;
    }

    public int getUnusedTans()
    {
        return unusedTans;
    }

    public void setUnusedTans(int unusedTans)
    {
        this.unusedTans = unusedTans;
    }

    public Calendar getLastUse()
    {
        return lastUse;
    }

    public void setLastUse(Calendar lastUse)
    {
        this.lastUse = lastUse;
    }

    public Calendar getUnlocked()
    {
        return unlocked;
    }

    public void setUnlocked(Calendar unlocked)
    {
        this.unlocked = unlocked;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Mixes the same five fields that equals compares with the 31-multiplier scheme, a null field
     * counting as 0, so equal objects always hash alike. With all five fields null the result is 1
     * times 31 five times, i.e. 28629151.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cardNumber == null) ? 0 : cardNumber
                .hashCode());
        result = prime * result + ((cardNumberFollow == null) ? 0
                : cardNumberFollow.hashCode());
        result = prime * result + ((phoneNumberHide == null) ? 0
                : phoneNumberHide.hashCode());
        result = prime * result + ((tanMediumClass == null) ? 0
                : tanMediumClass.hashCode());
        result = prime * result + ((tanMediumText == null) ? 0
                : tanMediumText.hashCode());
        return result;
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * TanMediumDescription. Each of the five fields must be null on both sides or equal by
     * String.equals; one mismatch returns false at once.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TanMediumDescription other = (TanMediumDescription) obj;
        if (cardNumber == null)
        {
            if (other.cardNumber != null)
                return false;
        }
        else if (!cardNumber.equals(other.cardNumber))
            return false;
        if (cardNumberFollow == null)
        {
            if (other.cardNumberFollow != null)
                return false;
        }
        else if (!cardNumberFollow.equals(other.cardNumberFollow))
            return false;
        if (phoneNumberHide == null)
        {
            if (other.phoneNumberHide != null)
                return false;
        }
        else if (!phoneNumberHide.equals(other.phoneNumberHide))
            return false;
        if (tanMediumClass == null)
        {
            if (other.tanMediumClass != null)
                return false;
        }
        else if (!tanMediumClass.equals(other.tanMediumClass))
            return false;
        if (tanMediumText == null)
        {
            if (other.tanMediumText != null)
                return false;
        }
        else if (!tanMediumText.equals(other.tanMediumText))
            return false;
        return true;
    }


}

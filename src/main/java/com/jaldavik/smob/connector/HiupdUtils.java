/*
 * Turns HIUPD account segments into HbciAccount objects and classifies them by the business
 * transactions their UPD allows and by account type. Only versions 5 and 6 carry an account type,
 * and only version 6 carries an IBAN.
 */
package com.jaldavik.smob.connector;

import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.segments.HIUPD;
import hbci.parser.segments.HIUPD5;
import hbci.parser.segments.HIUPD6;

import app.strings.StringTable;

/**
 * Util class for HIUPD specific tasks.
 */
public class HiupdUtils
{

    /**
     * Copies the account connection, currency, product name and owner from the segment. Any other
     * HIUPD version leaves iban unset.
     */
    public static HbciAccount createAccountFromHiupd(HIUPD hiupd)
    {
        HbciAccount bankAccount;

        bankAccount = new HbciAccount();
        bankAccount.kontoArtFromHiupd = getKontoArt(hiupd);
        bankAccount.kontoNr = hiupd.kontoVerbindung.kontoNummer;
        bankAccount.blz = hiupd.kontoVerbindung.kreditinstitutscode;
        bankAccount.unterkontomerkmal = hiupd.kontoVerbindung.unterkontomerkmal;
        bankAccount.kontoWaehrung = hiupd.kontoWaehrung;
        bankAccount.name = hiupd.kontoProduktbezeichnung;
        bankAccount.kontoMerkmal = getKontomerkmal(hiupd);
        bankAccount.owner = HIUPD.getOwner(hiupd);

        if (hiupd instanceof HIUPD6)
            bankAccount.iban = ((HIUPD6) hiupd).iban;

        return bankAccount;
    }

    /**
     * Returns 0 for any HIUPD that is neither version 5 nor version 6, including null.
     */
    public static int getKontoArt(HIUPD accountHiup)
    {
        if (accountHiup instanceof HIUPD5)
            return ((HIUPD5) accountHiup).kontoArt;
        if (accountHiup instanceof HIUPD6)
            return ((HIUPD6) accountHiup).kontoArt;
        return 0;
    }

    /**
     * Groups are tested in fixed order and the first match wins. For example, a UPD allowing both
     * WPD and KKU yields 1, not 3. A null segment, or one matching no group, yields 0.
     */
    public static int getKontomerkmal(HIUPD data)
    {
        if (data != null)
        {
            if (HBCIMessage.pruefUpd(data, StringTable.get(4939))
                || HBCIMessage.pruefUpd(data, "WPD")
                || HBCIMessage.pruefUpd(data, "DKFAF")
                || HBCIMessage.pruefUpd(data, "FAF")
                || HBCIMessage.pruefUpd(data, "DKDFS")
                || HBCIMessage.pruefUpd(data, "DFS")
                || HBCIMessage.pruefUpd(data, "DKDFU")
                || HBCIMessage.pruefUpd(data, "DFU"))
                return 1;
            else
                if (HBCIMessage.pruefUpd(data, "HKFGB") || HBCIMessage.pruefUpd(data, "FGB"))
                    return 2;

                else
                    if (HBCIMessage.pruefUpd(data, "DKKKU")
                        || HBCIMessage.pruefUpd(data, "KKU")
                        || HBCIMessage.pruefUpd(data, "DKKKS")
                        || HBCIMessage.pruefUpd(data, "KKS"))
                        return 3;
                    else
                        if (HBCIMessage.pruefUpd(data, "DKBUM")
                            || HBCIMessage.pruefUpd(data, "BUM")
                            || HBCIMessage.pruefUpd(data, "DKBKU")
                            || HBCIMessage.pruefUpd(data, "BKU"))
                            return 4;
        }
        return 0;
    }

    /**
     * Inclusive range: 80 and 89 return true, while 79 and 90 return false.
     */
    public static boolean isInsuranceKontoart(int accounttype)
    {
        return accounttype <= 89 && accounttype >= 80;
    }

}

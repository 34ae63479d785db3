/*
 * Public-field record for one Bauspar contract in an overview. It holds identifiers and name
 * lines, int codes for contract state and account type, Betrag1 sums, a Saldo1 balance, and the
 * detailsVorhanden and umsaetzeVorhanden flags.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo1;

public class BausparUebersicht {

    public String vertragsnummer;
    
    public String vertragsinhaberKennzeichen;
    
    public String namenszeileVertragsinhaber;
    
    public int bausparvertragszustand;
    
    public String bemerkungenKurz;
    
    public Betrag1 bausparsumme;

    public int bausparkontoart;
    
    public String bauspartarifcode;
    
    public String mixkettennummer;
    
    public String bauspartarifname;
    
    public String kreditbezeichnung;
    
    public Saldo1 kontostand;

    public Betrag1 kontosumme;
    
    public boolean detailsVorhanden;
    
    public boolean umsaetzeVorhanden;
    
}

/*
 * Groups the detail data of one Bauspar contract as public fields with no behaviour. These cover
 * identifiers and names, HbciDate dates, int codes for state and account type, the parsed credit,
 * savings and loan info groups, a Saldo2 balance and a lastschrift flag.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.InformationDarlehenskonto;
import hbci.parser.groups.InformationKreditkonto;
import hbci.parser.groups.InformationSparkonto;
import hbci.parser.groups.Saldo2;
import hbci.parser.types.HbciDate;

public class BausparDetailansicht {

    public String bausparsummeInProzent;

    public String vertragsnummer;

    public String vertragsinhaber;

    public String tarifname;

    public HbciDate buchungsdatum;
    
    public HbciDate naechsteAuszahlung;

    public int vertragszustand;

    public int bausparkontoart;
    
    public InformationKreditkonto informationKreditkonto;
    
    public InformationSparkonto informationSparkonto;
    
    public InformationDarlehenskonto informationDarlehenskonto;

    public Saldo2 kontostand;

    public String waehrungskennzeichen;

    public boolean lastschrift;
    
}

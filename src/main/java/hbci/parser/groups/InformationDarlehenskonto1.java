/*
 * Version 1 parses its own fields together with the inherited ones, in one fixed wire order that
 * mixes both sets. After an optional start date and a mandatory nested Saldo1, each further
 * element is read only while endOfSegment() and nextElementOmitted() both return false. The
 * sequence can therefore stop early, and any element can be skipped. Fields not reached keep null,
 * or false for the inherited boolean.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationDarlehenskonto1 extends InformationDarlehenskonto {

    public HbciDate vertragsbeginn;

    public Saldo1 kontostand;

    public HbciDate zuteilungsdatum;

    public HbciDate ersteAuszahlung;

    public BDecimal anfaenglicherEffektiverZinssatz;

    public BDecimal aufwendungenImLaufendenJahr;

    public BDecimal kontostandTilgungszuschussdarlehens;

    public BDecimal streckungMonatlich;

    public HbciDate streckungsbeginn;

    public HbciDate streckungsende;

    public BDecimal zinssatzTigungszuschussdarlehens;

    public HbciDate tariflicheMonatlicheZinsTilgungsrateAb;



    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        if (!data.nextElementOmitted()) {
            this.vertragsbeginn = data.readDate();
        }
        // The balance group has no omission or end check, so it is parsed even when vertragsbeginn
        // was omitted.
        this.kontostand = new Saldo1();
        this.kontostand.parseGroup(data);
        // Every element below is guarded twice, endOfSegment() first and then
        // nextElementOmitted(); a read happens only when both return false.
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.zuteilungsdatum = data.readDate();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.ersteAuszahlung = data.readDate();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                // risikolebensversicherung, restlicherDarlehensanspruch and zinssatzNominal are
                // inherited fields; their place here, between subclass fields, is fixed by the
                // wire order, not by where they are declared.
                this.risikolebensversicherung = data.readBoolean();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.restlicherDarlehensanspruch = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.zinssatzNominal = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.anfaenglicherEffektiverZinssatz = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                // This inherited field is followed directly by
                // tariflicheMonatlicheZinsTilgungsrateAb, which is declared in this class.
                this.tariflicheMonatlicheZinsTilgungsrate = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.tariflicheMonatlicheZinsTilgungsrateAb = data.readDate();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.zahlungsrueckstand = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.aufwendungenImLaufendenJahr = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                // vwlImLaufendenJahr is the last inherited field read; every later one is declared
                // in this class.
                this.vwlImLaufendenJahr = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.kontostandTilgungszuschussdarlehens = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.streckungMonatlich = data.readFloat();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.streckungsbeginn = data.readDate();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                this.streckungsende = data.readDate();
            }
        }
        if (!data.endOfSegment()) {
            if (!data.nextElementOmitted()) {
                // No element after this one is read here.
                this.zinssatzTigungszuschussdarlehens = data.readFloat();
            }
        }
    }
}

/*
 * Reads camt.052 XML account reports with a pull parser and turns each Ntry element into an
 * UmsatzzeileObject, which is handed to the TurnoverWriter. A ParserState tracks the path of
 * currently open tags. On each start tag it is compared with the static paths built in the static
 * block, and the matched path is kept in mType so the next text event goes into the right field.
 * Values that need the whole entry are held in instance fields and combined when the Ntry end tag
 * arrives, then reset: the amount with its sign, its currency, the bank code and the transaction
 * id. Booked reports come as a list of streams and only the last one may supply the closing
 * balance in endSaldo; pending reports come as one byte array and their amounts are added into
 * currSaldo.
 */
package hbci.parser.camt;

import com.jaldavik.hbci.TurnoverWriter;
import com.jaldavik.hbci.model.GebuchteCamtUmsaetzeModel;
import com.jaldavik.hbci.model.Turnover;
import com.jaldavik.kxml2.io.KXmlParser;
import com.jaldavik.org.xmlpull.v1.XmlPullParser;
import com.jaldavik.org.xmlpull.v1.XmlPullParserException;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.exception.Camt052ParserException;
import com.jaldavik.smob.hbci.exception.UserAbortException;
import com.jaldavik.smob.hbci.math.BDecimal;
import com.jaldavik.smob.hbci.swift.UmsatzzeileObject;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo1;
import hbci.parser.types.HbciDate;

import java.io.IOException;

import app.strings.StringTable;

/**
 * CAMT Parser (Parser für den camt 052)
 */
public class KXmlCamt052Parser implements ICamt052Parser {


    /**
     * Text length at which an Othr/Id account value is split: 18 characters become an 8-character
     * bank code and a 10-character account number.
     */
    private static final int LENGTH_BBAN = 18;
    /**
     * Receives each finished entry; the constructor rejects null, and getTurnovers also reads from
     * it.
     */
    private final TurnoverWriter turnoverWriter;

    /**
     * Pull parser reused for every stream; parseCamt052XML points it at the new stream with
     * setInput before each run.
     */
    private final KXmlParser parser;

    //ParserStates
    private static final ParserState STATE_NTRY_START = new ParserState();
    /**
     * Each constant is a fixed tag path, filled once by the static block and afterwards only
     * compared through matches.
     */
    private static final ParserState STATE_AMOUNT = new ParserState();
    private static final ParserState STATE_DBIT = new ParserState();
    private static final ParserState STATE_BUCHUNGSDATUM = new ParserState();
    private static final ParserState STATE_VALUTA = new ParserState();
    private static final ParserState STATE_NAMEAUFTRAGGEBEREMPFAENGER_CREDITOR = new ParserState();
    private static final ParserState STATE_NAMEAUFTRAGGEBEREMPFAENGER_DEBITOR = new ParserState();
    private static final ParserState STATE_ABWEICHENDERZAHLUNGSEMPFAENGER = new ParserState();
    private static final ParserState STATE_ABWEICHENDERZAHLUNGSPFLICHTIGER =  new ParserState();
    private static final ParserState STATE_NAMESERVICERZ = new ParserState();
    private static final ParserState STATE_GLAEUBIGERID_PERSON = new ParserState();
    private static final ParserState STATE_GLAEUBIGERID_ORGANIZATION = new ParserState();
    private static final ParserState STATE_IBAN_CREDITOR = new ParserState();
    private static final ParserState STATE_KONTONUMMER_CREDITOR = new ParserState();
    private static final ParserState STATE_IBAN_DEBITOR = new ParserState();
    private static final ParserState STATE_KONTONUMMER_DEBITOR = new ParserState();
    private static final ParserState STATE_BIC_CREDITOR = new ParserState();
    private static final ParserState STATE_BLZ_CREDITOR = new ParserState();
    private static final ParserState STATE_BIC_DEBITOR = new ParserState();
    private static final ParserState STATE_BLZ_DEBITOR = new ParserState();
    private static final ParserState STATE_PURPOSECODE = new ParserState();
    private static final ParserState STATE_VWZ = new ParserState();
    private static final ParserState STATE_MANDATSREF = new ParserState();
    private static final ParserState STATE_ENDTOENDREF = new ParserState();
    private static final ParserState STATE_KUNDENREF = new ParserState();
    private static final ParserState STATE_LASTSCHRIFTURSPRUNGSBETRAG = new ParserState();
    private static final ParserState STATE_ENTGELTFREMD = new ParserState();
    private static final ParserState STATE_ENTGELTEIGEN = new ParserState();
    private static final ParserState STATE_SALDO_ART = new ParserState();
    private static final ParserState STATE_SALDO_AMOUNT = new ParserState();
    private static final ParserState STATE_SALDO_DBIT = new ParserState();
    private static final ParserState STATE_SALDO_DATUM = new ParserState();
    private static final ParserState STATE_NTRY_BANK_TX_CODE = new ParserState();
    private static final ParserState STATE_NTRYDTLS_BANK_TX_CODE = new ParserState();
    private static final ParserState STATE_CAMT_BANK_REFERENCE = new ParserState();
    private static final ParserState STATE_CAMT_TX_ID = new ParserState();
    private static final ParserState STATE_CAMT_CHEQUE_TX_ID = new ParserState();
    private static final ParserState STATE_CAMT_FI_PRTY_TP = new ParserState();
    private static final ParserState STATE_CAMT_FI_PRTY_REF = new ParserState();
    private static final ParserState STATE_CHEQUE_NUMBER = new ParserState();
    private static final ParserState STATE_CAMT_ADD_INFORMATION = new ParserState();
    private static final ParserState STATE_INSTRUCTION_ID = new ParserState();
    private static final ParserState STATE_RETURN_INFORMATION = new ParserState();

    static {
        // The outermost element name comes from the string table and prefixes every path, so a
        // document with another root matches no state and yields no entries.
        final String root = StringTable.get(9645) ;

        // Opening this element creates a new entry object; every entry-level handler below writes
        // into that object until the Ntry end tag.
        STATE_NTRY_START
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry");

        // Amt directly under Ntry is the booked amount; its Ccy attribute is read at the start tag
        // and its value at the following text event.
        STATE_AMOUNT
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("Amt");

        // The credit/debit indicator of the entry; only the text DBIT, in any case, marks the
        // amount as negative.
        STATE_DBIT
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("CdtDbtInd");

        // Booking date and value date both end in a Dt child, so only a plain date element is
        // captured, not a sibling with another name.
        STATE_BUCHUNGSDATUM
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("BookgDt")
                .startTag("Dt");

        STATE_VALUTA
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("ValDt")
                .startTag("Dt");

        // Party names and identifiers sit under NtryDtls/TxDtls/RltdPties; Cdtr paths fill payee
        // fields and Dbtr paths fill remitter fields.
        STATE_NAMEAUFTRAGGEBEREMPFAENGER_CREDITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("Cdtr").startTag("Nm");
        STATE_NAMEAUFTRAGGEBEREMPFAENGER_DEBITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("Dbtr").startTag("Nm");

        // Ultimate creditor, ultimate debtor and initiating party names are stored in their own
        // entry fields, apart from payee and remitter.
        STATE_ABWEICHENDERZAHLUNGSEMPFAENGER
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("UltmtCdtr").startTag("Nm");

        STATE_ABWEICHENDERZAHLUNGSPFLICHTIGER
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("UltmtDbtr").startTag("Nm");

        STATE_NAMESERVICERZ
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("InitgPty").startTag("Nm");

        // Private and organisation creditor ids both end in Othr/Id and write the same field, so
        // the one processed last in an entry wins.
        STATE_GLAEUBIGERID_PERSON
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("Cdtr").startTag("Id").startTag("PrvtId").startTag("Othr").startTag("Id");

        STATE_GLAEUBIGERID_ORGANIZATION
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("Cdtr").startTag("Id").startTag("OrgId").startTag("Othr").startTag("Id");

        // IBAN and Othr/Id are alternatives under the same account Id element and are handled in
        // separate text branches.
        STATE_IBAN_CREDITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("CdtrAcct").startTag("Id").startTag("IBAN");

        // Othr/Id under an account id holds an account value that is not an IBAN; the text handler
        // splits it when it has LENGTH_BBAN characters.
        STATE_KONTONUMMER_CREDITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("CdtrAcct").startTag("Id").startTag("Othr").startTag("Id");

        STATE_IBAN_DEBITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("DbtrAcct").startTag("Id").startTag("IBAN");

        STATE_KONTONUMMER_DEBITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdPties")
                .startTag("DbtrAcct").startTag("Id").startTag("Othr").startTag("Id");

        // Agent identifiers under RltdAgts; BIC and Othr/Id of the same agent both land in that
        // party's bank code field.
        STATE_BIC_CREDITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdAgts")
                .startTag("CdtrAgt").startTag("FinInstnId").startTag("BIC");

        STATE_BLZ_CREDITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdAgts")
                .startTag("CdtrAgt").startTag("FinInstnId").startTag("Othr").startTag("Id");

        STATE_BIC_DEBITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdAgts")
                .startTag("DbtrAgt").startTag("FinInstnId").startTag("BIC");

        STATE_BLZ_DEBITOR
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RltdAgts")
                .startTag("DbtrAgt").startTag("FinInstnId").startTag("Othr").startTag("Id");

        // Purpose code, remittance text and the references under Refs all belong to the
        // transaction details of the entry.
        STATE_PURPOSECODE
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Purp").startTag("Cd");

        STATE_VWZ
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RmtInf").startTag("Ustrd");

        STATE_MANDATSREF
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs").startTag("MndtId");

        STATE_ENDTOENDREF
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs").startTag("EndToEndId");

        STATE_KUNDENREF
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs").startTag("PmtInfId");

        // Instructed amount of the transaction, stored as the original direct debit amount with
        // its own Ccy buffer.
        STATE_LASTSCHRIFTURSPRUNGSBETRAG
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("AmtDtls").startTag("InstdAmt").startTag("Amt");

        // Charges directly under Ntry go to entgeltFremd; the same Chrgs/Amt pattern one level
        // deeper under TxDtls, in the next state, goes to entgeltEigen.
        STATE_ENTGELTFREMD
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("Chrgs").startTag("Amt");

        STATE_ENTGELTEIGEN
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Chrgs").startTag("Amt");

        // Balance paths sit directly under Rpt, outside any Ntry; their values are only buffered
        // and are combined when the Bal element closes.
        STATE_SALDO_ART
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Bal").startTag("Tp").startTag("CdOrPrtry").startTag("Cd");

        STATE_SALDO_AMOUNT
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Bal").startTag("Amt");

        STATE_SALDO_DBIT
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Bal").startTag("CdtDbtInd");

        // The balance date is read from Bal/Dt/Dt only; a differently named child of Bal/Dt
        // matches no state.
        STATE_SALDO_DATUM
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Bal").startTag("Dt").startTag("Dt");

        // Proprietary bank transaction code on entry level; the next path reads the same kind of
        // code from the transaction details, which is used only when the entry-level one is empty.
        STATE_NTRY_BANK_TX_CODE
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("BkTxCd").startTag("Prtry").startTag("Cd");

        STATE_NTRYDTLS_BANK_TX_CODE
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls").startTag("TxDtls").startTag("BkTxCd").startTag("Prtry").startTag("Cd");


        // Bank reference and additional entry information are direct Ntry children and go straight
        // into the entry.
        STATE_CAMT_BANK_REFERENCE
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("AcctSvcrRef");

        STATE_CAMT_ADD_INFORMATION
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry")
                .startTag("AddtlNtryInf");

        // Plain transaction id under Refs; it is only a fallback candidate resolved at the Ntry
        // end.
        STATE_CAMT_TX_ID
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs").startTag("TxId");

        // TxId nested under Refs/Prtry/Ref, distinct from the plain Refs/TxId path; once reached
        // it replaces the plain id unless the proprietary type selects fiPrtyRef.
        STATE_CAMT_CHEQUE_TX_ID
                .startTag(root)
                .startTag("BkToCstmrAcctRpt")
                .startTag("Rpt")
                .startTag("Ntry")
                .startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs")
                .startTag("Prtry")
                .startTag("Ref")
                .startTag("TxId");

        // Proprietary reference type and value; at the Ntry end, a type of FI-UMSATZ-ID makes the
        // value the entry's transaction id. Text directly inside Ref goes here, while a nested
        // TxId is handled by the cheque path.
        STATE_CAMT_FI_PRTY_TP
                                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                                .startTag("Ntry").startTag("NtryDtls")
                                .startTag("TxDtls")
                                .startTag("Refs")
                                .startTag("Prtry").startTag("Tp");

        STATE_CAMT_FI_PRTY_REF
                                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                                .startTag("Ntry").startTag("NtryDtls")
                                .startTag("TxDtls")
                                .startTag("Refs")
                                .startTag("Prtry").startTag("Ref");

        // Cheque number and instruction id are copied into the entry as they appear.
        STATE_CHEQUE_NUMBER
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs")
                .startTag("ChqNb");

        STATE_INSTRUCTION_ID
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("Refs")
                .startTag("InstrId");

        // The return path ends at Rsn, so only text directly inside Rsn is stored; deeper children
        // of Rsn match no state.
        STATE_RETURN_INFORMATION
                .startTag(root).startTag("BkToCstmrAcctRpt").startTag("Rpt")
                .startTag("Ntry").startTag("NtryDtls")
                .startTag("TxDtls")
                .startTag("RtrInf")
                .startTag("Rsn");
    }


    /**
     * Entry being built; created at each Ntry start and passed to the writer at the Ntry end. The
     * entry-level text handlers dereference it, so they rely on an Ntry start tag having come
     * first.
     */
    private UmsatzzeileObject umsatz = null;
    /**
     * Set only through setAbort, checked once per pull event and never cleared inside the parse
     * loop.
     */
    private boolean abort = false;
    /**
     * Unsigned amount of the current entry; the sign from isDebitor is applied only at the Ntry
     * end, so Amt and CdtDbtInd may come in either order.
     */
    private BDecimal amount = BDecimal.ZERO;
    /**
     * Ccy attribute of the entry amount, taken at the start tag because the value itself arrives
     * later as text; reset at the Ntry end.
     */
    private String currencyAmount = "";
    private String currencySaldo = "";
    /**
     * Currency buffers for the instructed amount and both charge kinds; each is cleared right
     * after its amount is stored, so a later amount without a Ccy attribute gets "".
     */
    private String currencyLastschriftursprungsbetrag = "";
    private String currencyEntgeltfremd = "";
    private String currencyEntgelteigen = "";
    /**
     * Set by the public entry methods before parsing and copied into each entry; it also decides
     * whether entry amounts are added to currSaldo.
     */
    private boolean isVorgemerkt = false;
    /**
     * True when the entry's CdtDbtInd reads DBIT, compared case-insensitively; reset to false at
     * each Ntry end.
     */
    private boolean isDebitor = false;
    /**
     * Running total of pending entry amounts, starting at zero in the constructor and not reset
     * between calls. Example: pending entries of 20.00 and a DBIT entry of 5.00 leave wert at
     * 15.00.
     */
    public Saldo1 currSaldo = new Saldo1();
    /**
     * Balance parts buffered until the Bal end tag; the amount stays text so that toDecimal can
     * apply the debit sign when the balance is built.
     */
    private String saldoArt = "";
    private String saldoAmount = "";
    private String saldoDatum = "";
    private boolean isSaldoDebitor = false;
    /**
     * Closing balance of a booked result; null until a CLBD balance is seen while parseEndSaldo is
     * true.
     */
    public Saldo1 endSaldo;
    /**
     * True only while the last stream of a booked result is parsed, and cleared after the first
     * closing balance is taken from it.
     */
    private boolean parseEndSaldo = false;
    /**
     * The cheque-path id; hasChequeTxId records that the path was reached, even if only blank text
     * was seen, and then this id is chosen over camtTxId, possibly as "".
     */
    private String chequeTxId = "";
    private boolean hasChequeTxId = false;
    private String camtTxId = "";
    /**
     * Proprietary reference type and value of the current entry, compared and used only at the
     * Ntry end.
     */
    private String fiPrtyTp = "";
    private String fiPrtyRef = "";
    /**
     * Raw bank transaction code of the current entry, with its parts separated by '+'; empty means
     * none was seen yet.
     */
    private String bankTxCode = "";


    /**
     * Only the writer is checked for null. currSaldo.wert is set to zero so that add works for the
     * first pending entry.
     */
    public KXmlCamt052Parser(final KXmlParser aParser, final TurnoverWriter turnoverWriter) {
        if(turnoverWriter == null) {
            throw new IllegalArgumentException("Parameter TurnoverWriter darf nicht null sein.");
        }
        this.turnoverWriter = turnoverWriter;
        parser = aParser;
        currSaldo.wert = BDecimal.ZERO;
    }

    /**
     * Parses the booked streams in list order with isVorgemerkt false. parseEndSaldo is true only
     * for the last index, so with three streams only i == 2 can produce endSaldo. A null message
     * does nothing and an empty list parses nothing; each element is cast to
     * HbciByteArrayInputStream.
     */
    @Override
    public void parseGebuchteUmsaetzeHICAZResult(GebuchteCamtUmsaetzeModel msg) throws Camt052ParserException, UserAbortException {
        if (msg == null) {
            return;
        }
        isVorgemerkt = false;
        for (int i = 0; i < msg.camtUmsaetzeGebucht.size(); i++) {
            final HbciByteArrayInputStream bais = (HbciByteArrayInputStream) msg.camtUmsaetzeGebucht.elementAt(i);
            // Recomputed before every stream, so a closing balance in an earlier stream is
            // ignored.
            parseEndSaldo = (i == (msg.camtUmsaetzeGebucht.size()-1));
            parseCamt052XML(bais);
        }
    }

    /**
     * Parses one pending report given as raw bytes. Its entries are marked pending and their
     * signed amounts are added to currSaldo; a null array does nothing and parseEndSaldo is not
     * set here.
     */
    @Override
    public void parseNichtGebuchteUmsaetzeHICAZResult(final byte[] msg) throws Camt052ParserException, UserAbortException {
        if (msg == null) {
            return;
        }
        isVorgemerkt = true;
        parseCamt052XML(new HbciByteArrayInputStream(msg));

    }

    /**
     * Drives the pull loop over one stream: start tags extend the path and pick mType, text events
     * store into the picked field, and end tags shorten the path and close entries or balances. IO
     * and XML errors are wrapped in Camt052ParserException, while runtime exceptions, such as one
     * from a too-short date text, pass through unwrapped.
     */
    private void parseCamt052XML(final HbciByteArrayInputStream swiftStream) throws Camt052ParserException, UserAbortException {

        // A fresh path per stream, so a stream that ended early cannot leave stale tags for the
        // next one.
        final ParserState currentState = new ParserState();
        // Holds the state matched at the last start tag and is not cleared on end tags. Text after
        // the element closes, such as whitespace before the next sibling, therefore still reaches
        // the same handler, which is why most handlers skip whitespace.
        ParserState mType = null;

        //we go through the file now and pick the tags for the transactions that interest us
        try {
            parser.setInput(swiftStream);
            // The first event after setInput matches none of the three branches below unless it is
            // a start tag, so the loop simply advances past it.
            int eventType = parser.getEventType();
            String actualTagName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Checked before each event is handled, so an abort takes effect at the next pull
                // step and the entry in progress is neither finished nor written.
                if (abort) {
                    throw new UserAbortException();
                }
                if (eventType == XmlPullParser.START_TAG) {
                    actualTagName = parser.getName();
                    // The tag is added to the live path before matching, so the comparison
                    // includes the element just opened.
                    currentState.startTag(actualTagName);


                    // Each later branch assigns its state to mType inside the condition before
                    // testing it, so a match leaves mType at that state. Most branches need
                    // nothing at the start tag because their data arrives as text.
                    if (currentState.matches(STATE_NTRY_START)) {
                        umsatz = new UmsatzzeileObject();
                    } else if (currentState.matches(mType = STATE_AMOUNT)) {
                        // Scans all attributes, and the last one named Ccy in any case wins;
                        // without one the currency is "". Example: <Amt Ccy="EUR"> gives "EUR".
                        String ccy = "";
                        int indexWaehrung = -1;
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equalsIgnoreCase("Ccy")) {
                                indexWaehrung = i;
                            }
                        }
                        if (indexWaehrung != -1) {
                            ccy = parser.getAttributeValue(indexWaehrung);
                        }
                        currencyAmount = ccy;
                    } else if (currentState.matches(mType = STATE_DBIT)) {

                    } else if (currentState.matches(mType = STATE_BUCHUNGSDATUM)) {

                    } else if (currentState.matches(mType = STATE_VALUTA)) {

                    } else if (currentState.matches(mType = STATE_NTRY_BANK_TX_CODE)) {


                    } else if (currentState.matches(mType = STATE_NTRYDTLS_BANK_TX_CODE)) {

                    } else if (currentState.matches(mType = STATE_NAMEAUFTRAGGEBEREMPFAENGER_CREDITOR)) {

                    } else if (currentState.matches(mType = STATE_NAMEAUFTRAGGEBEREMPFAENGER_DEBITOR)) {

                    } else if (currentState.matches(mType = STATE_ABWEICHENDERZAHLUNGSEMPFAENGER)) {

                    } else if (currentState.matches(mType = STATE_ABWEICHENDERZAHLUNGSPFLICHTIGER)) {

                    } else if (currentState.matches(mType = STATE_NAMESERVICERZ)) {

                    } else if (currentState.matches(mType = STATE_GLAEUBIGERID_PERSON)) {

                    } else if (currentState.matches(mType = STATE_GLAEUBIGERID_ORGANIZATION)) {

                    } else if (currentState.matches(mType = STATE_IBAN_CREDITOR)) {

                    } else if (currentState.matches(mType = STATE_KONTONUMMER_CREDITOR)) {

                    } else if (currentState.matches(mType = STATE_IBAN_DEBITOR)) {

                    } else if (currentState.matches(mType = STATE_KONTONUMMER_DEBITOR)) {

                    } else if (currentState.matches(mType = STATE_BIC_CREDITOR)) {

                    } else if (currentState.matches(mType = STATE_BLZ_CREDITOR)) {

                    } else if (currentState.matches(mType = STATE_BIC_DEBITOR)) {

                    } else if (currentState.matches(mType = STATE_BLZ_DEBITOR)) {

                    } else if (currentState.matches(mType = STATE_PURPOSECODE)) {

                    } else if (currentState.matches(mType = STATE_VWZ)) {

                    } else if (currentState.matches(mType = STATE_MANDATSREF)) {

                    } else if (currentState.matches(mType = STATE_ENDTOENDREF)) {

                    } else if (currentState.matches(mType = STATE_KUNDENREF)) {

                    } else if (currentState.matches(mType = STATE_LASTSCHRIFTURSPRUNGSBETRAG)) {

                        // Same Ccy lookup for the instructed amount; the result waits in its
                        // buffer until the amount text arrives.
                        int indexWaehrung = -1;
                        String ccy = "";
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equalsIgnoreCase("Ccy")) {
                                indexWaehrung = i;
                            }
                        }

                        if (indexWaehrung != -1) {
                            ccy = parser.getAttributeValue(indexWaehrung);
                        }
                        currencyLastschriftursprungsbetrag = ccy;


                    } else if (currentState.matches(mType = STATE_ENTGELTFREMD)) {
                        // Ccy lookup for the entry-level charge amount.
                        int indexWaehrung = -1;
                        String ccy = "";
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equalsIgnoreCase("Ccy")) {
                                indexWaehrung = i;
                            }
                        }

                        if (indexWaehrung != -1) {
                            ccy = parser.getAttributeValue(indexWaehrung);
                        }

                        currencyEntgeltfremd = ccy;
                    } else if (currentState.matches(mType = STATE_ENTGELTEIGEN)) {

                        // Ccy lookup for the transaction-level charge amount.
                        int indexWaehrung = -1;
                        String ccy = "";
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equalsIgnoreCase("Ccy")) {
                                indexWaehrung = i;
                            }
                        }

                        if (indexWaehrung != -1) {
                            ccy = parser.getAttributeValue(indexWaehrung);
                        }

                        currencyEntgelteigen = ccy;
                    } else if (currentState.matches(mType = STATE_SALDO_ART)) {

                    } else if (currentState.matches(mType = STATE_SALDO_AMOUNT)) {

                        // Ccy lookup for a balance amount; it is used only if that balance turns
                        // out to be the closing one.
                        String ccy = "";
                        int indexWaehrung = -1;
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equalsIgnoreCase("Ccy")) {
                                indexWaehrung = i;
                            }
                        }
                        if (indexWaehrung != -1) {
                            ccy = parser.getAttributeValue(indexWaehrung);
                        }
                        currencySaldo = ccy;
                    } else if (currentState.matches(mType = STATE_SALDO_DBIT)) {

                    } else if (currentState.matches(mType = STATE_SALDO_DATUM)) {

                    } else if (currentState.matches(mType = STATE_CAMT_BANK_REFERENCE)) {

                    } else if (currentState.matches(mType = STATE_CAMT_TX_ID)) {

                    } else if (currentState.matches(mType = STATE_CAMT_CHEQUE_TX_ID)) {

                    } else if (currentState.matches(mType = STATE_CAMT_FI_PRTY_TP)) {

                    } else if (currentState.matches(mType = STATE_CAMT_FI_PRTY_REF)) {

                    } else if (currentState.matches(mType = STATE_CHEQUE_NUMBER)) {

                    } else if (currentState.matches(mType = STATE_CAMT_ADD_INFORMATION)) {

                    } else if (currentState.matches(mType = STATE_INSTRUCTION_ID)) {

                    } else if (currentState.matches(mType = STATE_RETURN_INFORMATION)) {

                    } else {
                        // No known path matched, so text is ignored until a later start tag
                        // matches again.
                        mType = null;
                    }

                } else if (eventType == XmlPullParser.END_TAG) {
                    actualTagName = parser.getName();
                    // Removes the closed tag from the live path before the name checks below.
                    currentState.endTag(actualTagName);
                    // The name is compared case-insensitively and without the path, so any end tag
                    // named Ntry closes the current entry.
                    if (actualTagName.equalsIgnoreCase("Ntry")) {
                        umsatz.vorgemerkt = isVorgemerkt;
                        umsatz.betrag = new Betrag1();
                        umsatz.betrag.waehrung = currencyAmount;
                        // Example: Amt text 12,50 with CdtDbtInd DBIT gives -12.50; with CRDT or
                        // no indicator it stays 12.50.
                        umsatz.betrag.wert = isDebitor ? amount.negated() : amount;
                        // A proprietary reference typed FI-UMSATZ-ID takes priority; otherwise the
                        // cheque TxId wins whenever its path was reached, and the plain Refs/TxId
                        // is used last.
                        if("FI-UMSATZ-ID".equals(fiPrtyTp)) {
                            umsatz.camtTxId = fiPrtyRef;
                        } else {
                            umsatz.camtTxId = hasChequeTxId ? chequeTxId : camtTxId;
                        }
                        // The parts split at '+' fill four fields in order. Example:
                        // "NTRF+166+0931+997" gives swiftTransactionCode NTRF, umsatzart 166,
                        // primanota 0931 and textschluesselErgaenzung 997. Missing parts leave
                        // their fields untouched and extra parts are ignored.
                        if (bankTxCode.length() > 0) {
                            final String[] a = HbciStringUtils.splitString(bankTxCode, '+');
                            if (a != null) {
                                if (a.length > 0) {
                                    umsatz.swiftTransactionCode = a[0];
                                }
                                if (a.length > 1) {
                                    umsatz.umsatzart = a[1];
                                }
                                if (a.length > 2) {
                                    umsatz.primanota = a[2];
                                }
                                if (a.length > 3) {
                                    umsatz.textschluesselErgaenzung = a[3];
                                }
                            }
                        }

                        // Written before the pending total is updated and before the per-entry
                        // fields are reset; currSaldo then reads the same object.
                        writeActualTurnover();

                        // Only pending entries change currSaldo; currency and date are overwritten
                        // each time, so they come from the last pending entry.
                        if (isVorgemerkt) {
                            currSaldo.wert = currSaldo.wert.add(umsatz.betrag.wert);
                            currSaldo.waehrung = umsatz.betrag.waehrung;
                            currSaldo.datum = umsatz.buchungsDatum;
                        }
                        // Clears everything combined at the Ntry end, so values from one entry
                        // cannot leak into the next. Fields written straight into umsatz need no
                        // reset, because the next Ntry start creates a new object.
                        hasChequeTxId = false;
                        chequeTxId = "";
                        camtTxId = "";
                        amount = BDecimal.ZERO;
                        currencyAmount = "";
                        isDebitor = false;
                        fiPrtyTp = "";
                        fiPrtyRef = "";
                        bankTxCode = "";
                    } else if (actualTagName.equalsIgnoreCase("Bal")) {
                        // Balance type compared case-insensitively; balances of any other type are
                        // only buffered and never turned into a Saldo1 here.
                        if (saldoArt.equalsIgnoreCase("CLBD")) { //Schlusssaldo
                            if (parseEndSaldo) {
                                endSaldo = new Saldo1();
                                // Example: amount text 1500,00 with DBIT gives -1500.00 and the
                                // indicator "D"; without DBIT it stays positive with "C".
                                endSaldo.wert = toDecimal(saldoAmount, isSaldoDebitor);
                                endSaldo.waehrung = currencySaldo;
                                endSaldo.sollHabenKennzeichen = isSaldoDebitor ? "D" : "C";
                                // The buffered date text must begin with four digits, a separator,
                                // two digits, a separator and two digits for the reformatting to
                                // pick the right characters.
                                endSaldo.datum = new HbciDate(this.formatToHBCIDateString(saldoDatum));
                                currencySaldo = "";
                                saldoAmount = "";
                                saldoArt = "";
                                saldoDatum = "";
                                isSaldoDebitor = false;
                                // Cleared so that a further CLBD balance in the same stream does
                                // not replace the one already taken.
                                parseEndSaldo = false;
                            }
                        }
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // A null mType means the last start tag matched no path, so the text is
                    // dropped.
                    if (mType != null) {
                        if (mType.matches(STATE_AMOUNT)) {
                            if (!parser.isWhitespace()) {
                                // Parsed without sign; the debit sign is applied at the Ntry end,
                                // and unreadable text becomes zero.
                                amount = toDecimal(parser.getText(), false);
                            }
                        } else if (mType.matches(STATE_DBIT)) {
                            if (!parser.isWhitespace()) {
                                // Any other value, such as CRDT, sets the flag back to false.
                                isDebitor = parser.getText().equalsIgnoreCase("DBIT");
                            }
                        } else if (mType.matches(STATE_BUCHUNGSDATUM)) {
                            if (!parser.isWhitespace()) {
                                // Dates are written straight into the entry after conversion to
                                // the compact HBCI form.
                                umsatz.buchungsDatum = new HbciDate(this.formatToHBCIDateString(parser.getText()));
                            }
                        } else if (mType.matches(STATE_VALUTA)) {
                            if (!parser.isWhitespace()) {
                                umsatz.valuta = new HbciDate(this.formatToHBCIDateString(parser.getText()));
                            }
                        } else if (mType.matches(STATE_NTRY_BANK_TX_CODE)) {
                            if (!parser.isWhitespace()) {
                                // Entry-level code always overwrites, so it wins over a
                                // detail-level code in either document order.
                                bankTxCode = parser.getText();
                            }
                        } else if (mType.matches(STATE_NTRYDTLS_BANK_TX_CODE)) {
                            if (!parser.isWhitespace()) {
                                // nicht überschreiben, falls bereits mit Inhalt befüllt
                                if (bankTxCode.length() == 0) {
                                    bankTxCode = parser.getText();
                                }
                            }
                        } else if (mType.matches(STATE_NAMEAUFTRAGGEBEREMPFAENGER_CREDITOR)) {
                            // Blank text fills the name only while it is still empty, and
                            // non-blank text replaces it, so trailing whitespace after the Nm end
                            // tag cannot erase a name.
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.payee)) {
                                    umsatz.payee = parser.getText();
                                }
                            } else {
                                umsatz.payee = parser.getText();
                            }


                        } else if (mType.matches(STATE_NAMEAUFTRAGGEBEREMPFAENGER_DEBITOR)) {
                            // Same blank and non-blank rule for the debtor name.
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.remitter)) {
                                    umsatz.remitter = parser.getText();
                                }
                            } else {
                                umsatz.remitter = parser.getText();
                            }
                        } else if (mType.matches(STATE_ABWEICHENDERZAHLUNGSEMPFAENGER)) {
                            // Same rule for the ultimate creditor name.
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.abweichenderZahlungsempfaenger)) {
                                    umsatz.abweichenderZahlungsempfaenger = parser.getText();
                                }
                            } else {
                                umsatz.abweichenderZahlungsempfaenger = parser.getText();
                            }
                        } else if (mType.matches(STATE_ABWEICHENDERZAHLUNGSPFLICHTIGER)) {
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.abweichenderZahlungspflichtiger)) {
                                    umsatz.abweichenderZahlungspflichtiger = parser.getText();
                                }
                            } else {
                                umsatz.abweichenderZahlungspflichtiger = parser.getText();
                            }
                        } else if (mType.matches(STATE_NAMESERVICERZ)) {
                            // Same rule for the initiating party name.
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.nameServiceRZ)) {
                                    umsatz.nameServiceRZ = parser.getText();
                                }
                            } else {
                                umsatz.nameServiceRZ = parser.getText();
                            }
                        } else if (mType.matches(STATE_GLAEUBIGERID_PERSON)) {
                            // Both creditor id paths write glaeubigerId, so a later one replaces
                            // an earlier one.
                            if (!parser.isWhitespace()) {
                                umsatz.glaeubigerId = parser.getText();
                            }
                        } else if (mType.matches(STATE_GLAEUBIGERID_ORGANIZATION)) {
                            if (!parser.isWhitespace()) {
                                umsatz.glaeubigerId = parser.getText();
                            }
                        } else if (mType.matches(STATE_IBAN_CREDITOR)) {

                            if (!parser.isWhitespace()) {
                                // The IBAN is stored as is in the account number field; the bank
                                // code comes from the BIC or Othr branches.
                                umsatz.payeeAccountNumber = parser.getText();
                            }

                        } else if (mType.matches(STATE_KONTONUMMER_CREDITOR)) {
                            if (!parser.isWhitespace()) {

                                final String iban;
                                // The text is trimmed before the length check, so surrounding
                                // spaces do not block the split. Example: "123456780012345678"
                                // gives bank code "12345678" and account number "0012345678"; any
                                // other length is stored untrimmed as the account number.
                                if (parser.getText() != null && parser.getText().trim() != null) {
                                    iban = parser.getText().trim();
                                } else {
                                    iban = null;
                                }
                                if (iban != null && iban.length() == LENGTH_BBAN) {
                                    umsatz.payeeBankcode = iban.substring(0, 8);
                                    umsatz.payeeAccountNumber = iban.substring(8, 18);
                                } else {
                                    umsatz.payeeAccountNumber = parser.getText();
                                }
                            }
                        } else if (mType.matches(STATE_IBAN_DEBITOR)) {

                            if (!parser.isWhitespace()) {
                                // Debtor IBAN, stored as is, like the creditor one.
                                umsatz.remitterAccountNumber = parser.getText();
                            }

                        } else if (mType.matches(STATE_KONTONUMMER_DEBITOR)) {
                            if (!parser.isWhitespace()) {

                                final String iban;
                                // Same trim and 18-character split as for the creditor, writing
                                // the remitter fields instead.
                                if (parser.getText() != null && parser.getText().trim() != null) {
                                    iban = parser.getText().trim();
                                } else {
                                    iban = null;
                                }
                                if (iban != null && iban.length() == LENGTH_BBAN) {
                                    umsatz.remitterBankcode = iban.substring(0, 8);
                                    umsatz.remitterAccountNumber = iban.substring(8, 18);
                                } else {
                                    umsatz.remitterAccountNumber = parser.getText();
                                }
                            }

                        } else if (mType.matches(STATE_BIC_CREDITOR)) {
                            if (!parser.isWhitespace()) {
                                // BIC, Othr/Id and the 18-character split all write payeeBankcode,
                                // and whichever is processed last wins.
                                umsatz.payeeBankcode = parser.getText();
                            }
                        } else if (mType.matches(STATE_BLZ_CREDITOR)) {
                            if (!parser.isWhitespace()) {
                                umsatz.payeeBankcode = parser.getText();
                            }
                        } else if (mType.matches(STATE_BIC_DEBITOR)) {
                            if (!parser.isWhitespace()) {
                                // Same overwrite order for the remitter bank code.
                                umsatz.remitterBankcode = parser.getText();
                            }
                        } else if (mType.matches(STATE_BLZ_DEBITOR)) {
                            if (!parser.isWhitespace()) {
                                umsatz.remitterBankcode = parser.getText();
                            }
                        } else if (mType.matches(STATE_PURPOSECODE)) {
                            if (!parser.isWhitespace()) {
                                umsatz.purposeCode = parser.getText();
                            }
                        } else if (mType.matches(STATE_VWZ)) {
                            // Blank text is appended only while the purpose is still empty. Each
                            // non-blank text is appended, so several Ustrd lines are joined
                            // without separator and also kept as separate vector elements.
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.verwendungszweckCamt)) {
                                    addPurposeElement(parser);
                                }
                            } else {
                                addPurposeElement(parser);
                            }

                        } else if (mType.matches(STATE_MANDATSREF)) {
                            // Mandate, end-to-end and customer references follow the same blank
                            // and non-blank rule as the names.
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.mandatsreferenz)) {
                                    umsatz.mandatsreferenz = parser.getText();
                                }
                            } else {
                                umsatz.mandatsreferenz = parser.getText();
                            }


                        } else if (mType.matches(STATE_ENDTOENDREF)) {
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.endToEndReferenz)) {
                                    umsatz.endToEndReferenz = parser.getText();
                                }
                            } else {
                                umsatz.endToEndReferenz = parser.getText();
                            }
                        } else if (mType.matches(STATE_KUNDENREF)) {
                            if (parser.isWhitespace()) {
                                if (isEmpty(umsatz.kundenReferenz)) {
                                    umsatz.kundenReferenz = parser.getText();
                                }
                            } else {
                                umsatz.kundenReferenz = parser.getText();
                            }


                        } else if (mType.matches(STATE_LASTSCHRIFTURSPRUNGSBETRAG)) {
                            if (!parser.isWhitespace()) {
                                // A new amount object is created for each non-blank text, and its
                                // currency buffer is cleared after use.
                                umsatz.lastschriftUsprungsbetrag = new Betrag1();
                                umsatz.lastschriftUsprungsbetrag.wert = toDecimal(parser.getText(), false);
                                umsatz.lastschriftUsprungsbetrag.waehrung = currencyLastschriftursprungsbetrag;
                                currencyLastschriftursprungsbetrag = "";
                            }

                        } else if (mType.matches(STATE_ENTGELTFREMD)) {
                            if (!parser.isWhitespace()) {
                                // Entry-level charge, with the currency taken at its start tag.
                                umsatz.entgeltFremd = new Betrag1();
                                umsatz.entgeltFremd.wert = toDecimal(parser.getText(), false);
                                umsatz.entgeltFremd.waehrung = currencyEntgeltfremd;
                                currencyEntgeltfremd = "";
                            }
                        } else if (mType.matches(STATE_ENTGELTEIGEN)) {
                            if (!parser.isWhitespace()) {
                                // Transaction-level charge, kept apart from the entry-level one.
                                umsatz.entgeltEigen = new Betrag1();
                                umsatz.entgeltEigen.wert = toDecimal(parser.getText(), false);
                                umsatz.entgeltEigen.waehrung = currencyEntgelteigen;
                                currencyEntgelteigen = "";
                            }
                        } else if (mType.matches(STATE_SALDO_ART)) {
                            if (!parser.isWhitespace()) {
                                // Only buffered; the type is checked when Bal closes.
                                saldoArt = parser.getText();
                            }
                        } else if (mType.matches(STATE_SALDO_AMOUNT)) {
                            if (!parser.isWhitespace()) {
                                saldoAmount = parser.getText();
                            }
                        } else if (mType.matches(STATE_SALDO_DBIT)) {
                            if (!parser.isWhitespace()) {
                                // Anything but DBIT leaves the closing balance credited.
                                isSaldoDebitor = parser.getText().equalsIgnoreCase("DBIT");
                            }
                        } else if (mType.matches(STATE_SALDO_DATUM)) {
                            if (!parser.isWhitespace()) {
                                saldoDatum = parser.getText();
                            }
                        } else if (mType.matches(STATE_CAMT_BANK_REFERENCE)) {
                            if (!parser.isWhitespace()) {
                                umsatz.camtBankReference = parser.getText();
                            }

                        } else if (mType.matches(STATE_CAMT_TX_ID)) {
                            if (!parser.isWhitespace()) {
                                // Plain transaction id, used only when neither the proprietary
                                // type nor the cheque path applies.
                                camtTxId = parser.getText();
                            }
                        } else if (mType.matches(STATE_CAMT_CHEQUE_TX_ID)) {
                            // Set for any text under this path, even blank, so reaching the cheque
                            // path selects chequeTxId at the Ntry end even if it stays "".
                            hasChequeTxId = true;
                            if (!parser.isWhitespace()) {
                                chequeTxId = parser.getText();
                            }
                        } else if (mType.matches(STATE_CAMT_FI_PRTY_TP)) {
                            if(!parser.isWhitespace()){
                                // Only the exact, case-sensitive type FI-UMSATZ-ID is acted on at
                                // the Ntry end.
                                fiPrtyTp = parser.getText();
                            }
                        } else if (mType.matches(STATE_CAMT_FI_PRTY_REF)) {
                            if(!parser.isWhitespace()) {
                                fiPrtyRef = parser.getText();
                            }
                        } else if (mType.matches(STATE_CHEQUE_NUMBER)) {
                            if (!parser.isWhitespace()) {
                                umsatz.chequeNumber = parser.getText();
                            }
                        } else if (mType.matches(STATE_CAMT_ADD_INFORMATION)) {
                            if (!parser.isWhitespace()) {
                                // Additional entry information and the later fields are copied
                                // without further processing.
                                umsatz.camtAddInformation = parser.getText();
                            }
                        } else if (mType.matches(STATE_INSTRUCTION_ID)) {
                            if (!parser.isWhitespace()) {
                                umsatz.instrId = parser.getText();
                            }
                        } else if (mType.matches(STATE_RETURN_INFORMATION)) {
                            if (!parser.isWhitespace()) {
                                umsatz.returnInformation = parser.getText();
                            }
                        }
                    }
                }
                // Advances to the next event; the loop ends once END_DOCUMENT is returned.
                eventType = parser.next();
            }


        } catch (final IOException | XmlPullParserException e) {
            // IO and XML errors are wrapped with the original cause; the parse stops and entries
            // already passed to the writer stay written.
            throw new Camt052ParserException("Fehler beim Parsen der Umsätze", e);
        }

    }

    /**
     * Appends the text to the concatenated purpose and also adds it as its own element; both
     * fields of umsatz must be non-null.
     */
    private void addPurposeElement(final KXmlParser parser) {
        umsatz.verwendungszweckCamt = umsatz.verwendungszweckCamt.concat(parser.getText());
        umsatz.verwendungszweck.addElement(parser.getText());
    }


    /**
     * Hands the current entry to the writer; it is called once per Ntry end.
     */
    private void writeActualTurnover() {
        turnoverWriter.writeTurnover(umsatz);
    }

    /**
     * Formatiert ein Datum aus dem CAMT in das HBCI-Datumsformat um,
     * aus 2007-12-31 wird 20071231
     *
     * @param s der zu formatierende String
     * @return formatierter HBCI Datums String
     */
    private String formatToHBCIDateString(final String s) {
        // Keeps characters 0-3, 5-6 and 8-9 and drops the separators at 4 and 7. Longer text, such
        // as a date with a time part, is cut after 10 characters, and shorter text throws
        // StringIndexOutOfBoundsException, which the parse loop does not catch.
        return s.substring(0, 4) + s.substring(5, 7) + s.substring(8, 10);
    }

    /**
     * Erzeugt einen neuen BDecimal-Wert aus dem String,
     * dabei werden alle "," durch "." ersetzt.
     * Ist der String nicht lesbar, wird 0 geliefert.
     *
     * @param input  der String, der Geldwert repräsentiert
     * @param negate ob der Wert negiert werden soll
     * @return neuer BDecimal Wert
     */
    private BDecimal toDecimal(final String input, final boolean negate) {
        // Catches Throwable, so null input or unparseable text yields zero instead of failing the
        // whole report. Example: "12,50" becomes "12.50", and with negate true the result is
        // -12.50.
        try {
            final String temp = input.replace(',', '.');
            final BDecimal retval = new BDecimal(temp);
            if (negate) {
                return retval.negated();
            }
            return retval;
        } catch (Throwable t) {
            return BDecimal.ZERO;
        }
    }

    /**
     * gibt zurück, ob der Abbruch des Parsing-Vorgangs angefordert wurde
     *
     * @return true wenn abgebrochen werden soll
     */
    public boolean isAbort() {
        // Reflects setAbort only; the parse loop never resets it.
        return abort;
    }

    /**
     * Setting true makes a running or later parse throw UserAbortException at its next event,
     * until it is set back to false.
     */
    public void setAbort(final boolean abort) {
        this.abort = abort;
    }

    /**
     * Delegates to the writer, so the result depends on what the writer collected from
     * writeTurnover calls.
     */
    public Turnover[] getTurnovers() {
        return turnoverWriter.getTurnovers();
    }

    /**
     * Null or "" counts as empty; blank text such as a single space does not, so a name filled
     * with whitespace blocks later blank text but not non-blank text.
     */
    private boolean isEmpty(final String stringToTest) {
        return stringToTest == null || stringToTest.equals("");
    }

}

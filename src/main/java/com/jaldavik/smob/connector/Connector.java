/*
 * Abstract base for HBCI connectors, holding the state of one dialog: user, account, bank,
 * authentication ticket, collected return messages and the overall status that addMeldung
 * escalates. init must run before sendMessage, because it supplies the HTTP client and takes the
 * bank from the user. sendMessage posts raw bytes through that client; when the bank's comProtocol
 * is 3 it Base64-encodes the request, decodes the response and passes masked copies of both to the
 * SendProtocolListener. cleanup drops the dialog references again. Subclasses supply the actual
 * transaction flow through executeTransaction and cancel.
 */
package com.jaldavik.smob.connector;

import com.jaldavik.hbci.BankMessageListener;
import com.jaldavik.hbci.Base64Coder;
import com.jaldavik.hbci.CommunicationStatusListener;
import com.jaldavik.hbci.HTTPClient;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.MessageObfuscator;
import com.jaldavik.hbci.SecurityMediumSelectionHandler;
import com.jaldavik.hbci.SendProtocolEntry;
import com.jaldavik.hbci.SendProtocolListener;
import com.jaldavik.hbci.StringResourceProvider;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;
import com.jaldavik.smob.hbci.messages.AuthenticationTicket;
import com.jaldavik.smob.hbci.swift.MT940Parser;

import hbci.parser.segments.HIKIM2;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import app.strings.StringTable;

public abstract class Connector
{
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_WARN = 2;
    public static final int STATUS_ERROR = 3;

    /**
     * 0 = unbekannt; 1 = OK; 2 = mindestens eine Warnung (Code ueber 3000);
     * 3 = mindestens eine Fehlermeldung (Code ab 9000)
     */
    public int status;
    /**
     * Status of the dialog. Assumes values from STATUS_* constants.
     */
    public int dialogStatus;
    public int rueckMeldungsCodeSchwelle;
    public HbciAccount konto;
    public Benutzer benutzer;
    public Bank bank;
    public byte[] dataSent;
    public byte[] dataReceived;
    public AuthenticationTicket ticket;
    public Vector<Rueckmeldung> meldungen;
    /**
     * Starts as true, and cleanup sets it back to true.
     */
    public boolean tanVerbraucht;
    public boolean retryWithHKTAN6;
    public boolean connectionLoss;
    public int startSegnr;

    protected final String productVersion;
    protected final String productName;
    protected StringResourceProvider stringResourceProvider;
    protected BankMessageListener bankMessageListener;
    protected SecurityMediumSelectionHandler secMedHandler;
    protected CommunicationStatusListener statusListener;
    protected boolean dialogEnde;
    protected boolean dialogInit;
    protected boolean abbruchDialog;
    protected int widgetId;
    protected HTTPClient httpClient;
    protected SendProtocolListener sendProtocolListener;

    /**
     * setChangeTanMethodAutomatically always sets this flag and tanMethodChangedAutomatically to
     * the same value.
     */
    protected boolean changeTanMethodAutomatically;
    protected boolean tanMethodChangedAutomatically;

    /**
     * Both status fields start at STATUS_OK rather than STATUS_UNKNOWN, so the UNKNOWN-to-OK
     * branch in addMeldung only matters if a caller sets status to 0 itself.
     */
    public Connector(String productName, String productVersion)
    {
       startSegnr = 0;
       widgetId = 0;
       tanVerbraucht = true;
       status = STATUS_OK;
       dialogStatus = STATUS_OK;
       rueckMeldungsCodeSchwelle = 0;

       changeTanMethodAutomatically = false;
       tanMethodChangedAutomatically = false;

       this.productName = productName;
       this.productVersion = productVersion;
    }

    /**
     * user must be non-null, since user.bank is read here. A null account is replaced by a fresh
     * HbciAccount bound to the user. Without retry, any existing ticket is kept.
     */
    public void init(Benutzer user,
            HbciAccount account,
            boolean isFirstMessage,
            int widgetId,
            HTTPClient httpClient,
            boolean retry)
    {
        konto = account;
        benutzer = user;

        if (konto == null)
        {
            konto = new HbciAccount();
            konto.setAktuellerBenutzer(benutzer);
        }
        if (retry)
        {
            ticket = createTicket();
        }
        bank = user.bank;
        this.widgetId = widgetId;
        this.httpClient = httpClient;
    }

    /**
     * Releases the dialog data only. status, dialogStatus, listeners and currentTransaction keep
     * their values. Afterwards sendMessage throws CommunicationException, because httpClient is
     * null, and isConnectorerrorEmpty returns true.
     */
    public void cleanup()
    {
        benutzer = null;
        bank = null;
        dataReceived = null;
        dataSent = null;
        httpClient = null;
        konto = null;
        ticket = null;
        meldungen = null;
        tanVerbraucht = true;
        rueckMeldungsCodeSchwelle = 0;
        abbruchDialog = false;
    }

    protected BusinessTransaction currentTransaction;

    public BusinessTransaction getCurrentTransaction()
    {
        return currentTransaction;
    }

    public void setCurrentTransaction(BusinessTransaction currentTransaction)
    {
        this.currentTransaction = currentTransaction;
    }

    /**
     * If no BankMessageListener is set, the bank message is silently dropped.
     */
    public void addMitteilung(HIKIM2 hikim)
    {
        if (bankMessageListener != null)
        {
            bankMessageListener.addMessage(hikim);
        }
    }

    /**
     * Empties the message list but keeps the Vector, so isConnectorerrorEmpty returns false after
     * reset once any message has been added.
     */
    public void reset()
    {
        removeMeldungen();
        status = STATUS_OK;
    }

    protected void removeMeldungen()
    {
        if (meldungen != null) 
        {
            meldungen.removeAllElements();
        }
    }

    public void addConnectorError(String text)
    {
        // Code 9999 is at least 9000, so this always sets status to STATUS_ERROR, unless
        // dialogEnde is set.
        addMeldung(new Rueckmeldung().setCode(9999).setText(text));
    }

    public void addConnectorError(int code, String text)
    {
        addMeldung(new Rueckmeldung().setCode(code).setText(text));
    }

    /**
     * Status only escalates. 3050 followed by 9010 gives ERROR, and 9010 followed by 3050 stays
     * ERROR. A code of exactly 9000 is an error and exactly 3000 changes nothing.
     */
    public void addMeldung(Rueckmeldung rueckmeldung)
    {
        // The list is created lazily on the first message.
        if (meldungen == null)
        {
            meldungen = new Vector<Rueckmeldung>();
        }
        if (rueckmeldung.getCode() >= 9000) // Error
        {
            status = STATUS_ERROR;
        }
        // wenn wir warnung, fehlermeldung schon haben bleiben wird da
        else if (rueckmeldung.getCode() > 3000 && status != STATUS_ERROR)
        {
            status = STATUS_WARN;
        }
        else if (status == STATUS_UNKNOWN)
        {
            status = STATUS_OK;
        }
        // A message already in the list, as judged by Rueckmeldung.equals, is not added twice.
        // After dialog end, no message is stored at all.
        if (!meldungen.contains(rueckmeldung) && !dialogEnde)
        {
            meldungen.addElement(rueckmeldung);
        }
        // Overrides any escalation made above. For example, with dialogEnde set, code 9050 first
        // sets ERROR, then status goes back to OK, and the message is not stored.
        if (dialogEnde)
        {
            status = STATUS_OK;
        }
    }

    /**
     * True only while no message has been added since construction or cleanup, not when the list
     * is merely empty.
     */
    public boolean isConnectorerrorEmpty()
    {
        return meldungen == null;
    }

    /**
     * Replaces the ticket field and returns that same new instance.
     */
    public AuthenticationTicket createTicket()
    {
        ticket = new AuthenticationTicket();
        return ticket;
    }

    /**
     * The base version only runs cleanup when fetContainer is true. The declared exceptions are
     * there for subclasses.
     */
    public void dialogEnde(boolean fetContainer) throws UserAbortException, HbciException, HTTPError
    {
        if (fetContainer)
        {
            cleanup();
        }
    }

    /**
     * dataSent always holds the unencoded message. For protocols other than 3, the bytes go out
     * and come back unchanged. bank must be non-null, which init ensures.
     */
    public void sendMessage(byte[] nachricht)
        throws CommunicationException, HTTPError
    {
        byte[] dataForSending = nachricht;

        if (httpClient == null) 
        {
            throw new CommunicationException("no http client provided");
        }

        dataSent = nachricht;
        // maskMessage runs even when no listener is set, and it reads currentTransaction, so a
        // transaction must be set before sending with protocol 3.
        if (bank.hbciPtParameters.comProtocol == 3)
        {
            SendProtocolListener protocolListener;
            
            // Base64-codierte Nachricht erstellen
            // Nachricht auslesen, ausblenden und ueber das SendProtocolListener-Objekt weitergeben
            String nachrichtString = new String(nachricht);
            // Masking works on a String copy only; the bytes sent still come from nachricht.
            nachrichtString = maskMessage(nachrichtString);
            
            if ((protocolListener = sendProtocolListener) != null) 
            {
                protocolListener.addProtocolEntry(new SendProtocolEntry(
                    true,
                    nachrichtString,
                    bank.hbciPtParameters.url,
                    currentTransaction.getTransactionId(),
                    bank.blz,
                    currentTransaction.getGvKennung(),
                    currentTransaction.hasFehlerRueckmeldungen()));
            }
            
            // Base64 output is pure ASCII, so ISO-8859-1 turns each char into one byte. For
            // example, 3 input bytes become 4 chars and then 4 bytes.
            char[] dataEncoded = Base64Coder.encode(nachricht);
            
            try 
            {
                dataForSending = String.valueOf(dataEncoded).getBytes("ISO-8859-1");
            } 
            catch (UnsupportedEncodingException e)
            {
            }
        }

        // Holds the raw response here; for protocol 3 it is replaced just below by the decoded
        // bytes.
        dataReceived = httpClient.processRequest(dataForSending,
            bank.hbciPtParameters.url);

        // Nachricht auslesen, ausblenden und ueber das SendProtocolListener-Objekt weitergeben
        if (bank.hbciPtParameters.comProtocol == 3)
        {
            SendProtocolListener protocolListener;
            byte[] dataDecoded;
            
            try
            {
                // If decoding throws, dataReceived keeps the undecoded response.
                dataDecoded = Base64Coder.decodeLines(new String(dataReceived));
                dataReceived = dataDecoded;
            }
            catch (Exception e) 
            {
            }
            
            String nachrichtString;
            try
            {
                // ISO-8859-1 maps every byte to one char, so the logged text matches the bytes one
                // to one.
                nachrichtString = new String(dataReceived, "ISO-8859-1");
            }
            catch (UnsupportedEncodingException e)
            {
                nachrichtString = new String(dataReceived);
            }

            if ((protocolListener = sendProtocolListener) != null) 
            {
                // The incoming log entry also carries the client's HTTP return code and has hash
                // values and private numbers masked.
                protocolListener.addProtocolEntry(new SendProtocolEntry(
                    false,
                    MessageObfuscator.maskPrivateNumbers(MessageObfuscator.replaceHash(nachrichtString)),
                    bank.hbciPtParameters.url,
                    currentTransaction.getTransactionId(),
                    bank.blz,
                    httpClient.getHttpReturnCode(),
                    currentTransaction.getGvKennung(),
                    currentTransaction.hasFehlerRueckmeldungen()));
            }
        }
    }

    /**
     * Applies replacePin first, then replaceHash, then maskPrivateNumbers. Two business
     * transaction identifiers then get extra, transaction-specific masking on top.
     */
    private String maskMessage(final String message)
    {
        String maskedMessage;
        maskedMessage = MessageObfuscator.maskPrivateNumbers(MessageObfuscator.replaceHash(MessageObfuscator.replacePin(message)));
        
        if (StringTable.get(15145).equals(currentTransaction.getGvKennung()))
        {
        	maskedMessage = MessageObfuscator.maskDkhhv(maskedMessage);
        }
        
        // Extra Masking fuer den DKHHU Auftrag
        if ("HHU".equals(currentTransaction.getGvKennung()))
        {
        	maskedMessage = MessageObfuscator.maskDkhhu(maskedMessage);
        }
        
        return maskedMessage;
    }
    
    /**
     * Any exception while saving becomes a connector error with code 9999, which sets status to
     * ERROR. It is not rethrown.
     */
    protected void processUmsaetze(MT940Parser parser)
        throws UserAbortException
    {
        try
        {
            saveSaldo(parser);
        }
        catch (Exception e)
        {
            addConnectorError(stringResourceProvider.getStringResource("fehler.speichern.umsaetze"));
        }
    }

    /**
     * A null parser or a null end balance leaves the account untouched; otherwise the same value
     * goes into both balance fields.
     */
    private void saveSaldo(MT940Parser parser)
    {
        if (parser == null)
            return;

        if (parser.endSaldo != null)
        {
            konto.setSaldo(parser.endSaldo);
            konto.setUmsatzSaldo(parser.endSaldo);
        }
    }

    public void setStatusListener(CommunicationStatusListener listener)
    {
        statusListener = listener;
    }

    public CommunicationStatusListener getStatusListener()
    {
        return statusListener;
    }

    public StringResourceProvider getStringResourceProvider()
    {
        return stringResourceProvider;
    }

    public BankMessageListener getBankMessageListener()
    {
        return bankMessageListener;
    }

    public void setBankMessageListener(BankMessageListener bankMessageListener)
    {
        this.bankMessageListener = bankMessageListener;
    }

    public SecurityMediumSelectionHandler getSecMedHandler()
    {
        return secMedHandler;
    }

    public void setSecMedHandler(SecurityMediumSelectionHandler secMedHandler)
    {
        this.secMedHandler = secMedHandler;
    }
    /**
     * Enabling or disabling the option also resets the "changed automatically" flag to the same
     * value.
     */
    public void setChangeTanMethodAutomatically(boolean changeTanMethodAutomatically)
    {
        this.changeTanMethodAutomatically = changeTanMethodAutomatically;
        tanMethodChangedAutomatically = changeTanMethodAutomatically;
    }

    public abstract void cancel();

    /**
     * Subclasses run the whole HBCI dialog for one business transaction here, typically through
     * sendMessage and addMeldung.
     */
    public abstract void executeTransaction(BusinessTransaction transaction, boolean isFirstMessage)
        throws UserAbortException, HbciException, HTTPError;

    /**
     * Set initial segment number. Does nothing by default.
     */
    public void initSegmentNummer(int segmentNummer)
    {
    }
}

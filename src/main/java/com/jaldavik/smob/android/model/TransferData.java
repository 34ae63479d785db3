package com.jaldavik.smob.android.model;

import android.text.InputFilter;

import com.jaldavik.smob.android.filter.FilterDTAUS;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

public class TransferData implements Serializable
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -5238547789442023846L;

    public static final String INTENT_DATA = "INTENT_TRANSFER_DATA";
    public static final int NO_ERROR = -1;
    
    /**
     * Static, so it is shared by every instance and is not part of the serialized state.
     */
    public static boolean tanInputRequested;
    
    public String transferId;
    public TransferTypes.TransferType idTransferType = TransferTypes.TransferType.NONE;

    // Sender data
    public long         idAccount = -1L;
    public String       senderAccName;
    public String       senderAccNumber;
    public int          idTanMedium  = -1;
    public String       emailReceiver = null;

    // Transfer data
    public String       receiver;
    public String       accNumber;
    public String       bankCode;
    public String       amount;
    public String       purposeLines;
    public String       purposeCode;
    public int          textKey = -1;
    public char[]       pin;
    public String       sepaPainMessage;
    public String       sepaDescriptor;
    public boolean      sepaIsChangeable = true;
    public boolean      sepaIsDeletable = true;
    public boolean      sepaIsInterruptable = true;

    // Instant payment data
    public boolean      instantPayment;
    private String      instantPaymentId;
    public String       originalMessageId;

    // Standing order
    public boolean      isSonderdauerauftrag = false;
    public long         idVorlage = -1L;
    public Calendar     firstExecDate = null;
    public int          ausfuehrungstag = -1;
    public Calendar     lastExecDate = null;
    public TransferTypes.TimeUnit timeUnit = TransferTypes.TimeUnit.NONE;
    public int          cycle = 0;
    
    public boolean      dataChanged = false;
    
    // Persistent Id error text
    public int          idErrorToast = -1;
    
    // HttpErrorhandling
    public boolean      httpError = false;
    
    // SEPA or DTAUS transfer?
    private boolean     bSepaTransfer = false;
    
    public boolean isSepaTransfer()
    {
        return bSepaTransfer;
    }

    public void setIsSepaTransfer(boolean bSepaTransfer)
    {
        this.bSepaTransfer = bSepaTransfer;
    }
    
    // Flag for determining if a photo transfer is being edited
    public boolean isPhotoTransfer = false;
    
    // Flag for determining if a QR code transfer is being edited
    public boolean isQrCodeTransfer = false;
    
    /** 
     * bei korrekter Eingabe mit wöchentlicher Ausführungszeit
     * @return true bei WEEKLY, sonst false 
     */
    public boolean isTimeUnitWeekly() {
        return timeUnit == TransferTypes.TimeUnit.WEEKLY;
    }
    
    /** 
     * bei korrekter Eingabe mit monatlicher Ausführungszeit
     * @return true bei MONTHLY, sonst false 
     */
    public boolean isTimeUnitMonthly() {
        return timeUnit == TransferTypes.TimeUnit.MONTHLY;
    }

    /**
     * Sets the receiver name, filtered by the given input filter.
     *
     * @param sName
     *            The receiver name.
     */
    public void setReceiverWithInputFilter(String sName, InputFilter filter)
    {
        this.receiver = FilterUtils.apply(sName, filter);
    }

    /**
     * Sets the receiver name as is
     *
     * @param sName
     *            The receiver name.
     */
    public void setReceiver(String sName)
    {
        this.receiver = sName;
    }

    /**
     * Sets the amount without any thousands separator.
     * 
     * @param sAmount
     *            The amount of money.
     */
    public void setAmount(String sAmount)
    {
        // Null or empty input sets amount to null, unlike clear(), which sets "".
        if (sAmount == null || sAmount.length() == 0)
        {
            amount = null;
            return;
        }

        // A leading minus is dropped and every '.' is removed, e.g. "-1.234,56" becomes "1234,56".
        // All other characters are kept.
        if (sAmount.charAt(0) == '-')
        {
            amount = sAmount.substring(1);
            amount = amount.replace(".", "");
        }
        else
        {
            amount = sAmount.replace(".", "");
        }
    }
  
    /**
     * Sets the purpose line(s), filtered by the given input filter.
     * 
     * @param sPurposeLines
     *            The purpose line(s).
     */
    public void setPurposeLinesWithFilter(String sPurposeLines, InputFilter filter)
    {
        this.purposeLines = FilterUtils.apply(sPurposeLines, filter);
    }

    public String getPurposeLines() {
    	return purposeLines;
    }
    
    public void setPurposeLines(String value) {
    	purposeLines = value;
    }
    
    public String getFilteredPurposeLines(InputFilter filter) {
    	return FilterUtils.apply(purposeLines, filter);
    }

    /**
     * filter source string with the DTAUS filter and crop it to 140 chars.
     * 
     * @param   source. text to convert
     * @return  filtered text
     */
    public static String getConvertedPurposeLines(String source) {
    	// Null and empty input are returned unchanged.
    	if(source == null || source.length() == 0) {
    		return source;
    	}
    	
    	// replaceAll treats the looked-up string as a regular expression, not as a literal.
    	source = source.replaceAll(StringTable.getString(9855), " ");
    	
    	// filter source
    	String result = FilterUtils.apply(source, new FilterDTAUS()).trim();
    	
    	// crop result to 140 chars
    	if(result.length() > 140) {
    		// Keeps the first 140 characters of the filtered, trimmed text, so 150 characters
    		// become 140. Trimming happens before cropping, so the result may end in a space.
    		result = result.substring(0, 140);
    	}
    	
    	return result;
    }

    /**
     * Returns the instant payment id, only if this is an instant payment.
     *
     * @return id string, or null if no instant payment
     */
    public String getInstantPaymentId() {
        // Returns null whenever instantPayment is false, even if an id was stored while it was
        // true.
        return instantPayment ? instantPaymentId : null;
    }

    /** sets instant payment id.
     * <p>
     *   Only for instant payments, else this will throw and IllegalStateException
     * </p>
     * @param id
     * @throws IllegalStateException if called on non-instant payment
     */
    public void setInstantPaymentId(String id) {
        // instantPayment must be set to true before this call.
        if (!instantPayment) {
            throw new IllegalStateException("Instant Payment Id not settable for non-instant payment transfers");
        }
        instantPaymentId = id;
    }



    /**
     * Resets only the fields below. SEPA flags, instant payment data, purposeCode and the error
     * maps keep their values. Strings become "" rather than null, and textKey becomes 0, not its
     * initial -1.
     */
    public void clear()
    {
        idTransferType = TransferTypes.TransferType.NONE;
        idAccount = -1L;
        idTanMedium = -1;
        receiver = "";
        accNumber = "";
        bankCode = "";
        amount = "";
        purposeLines = "";
        textKey = 0;
        
        // DauerauftragsSpezifische Werte.
        firstExecDate = null;
        lastExecDate = null;
        timeUnit = TransferTypes.TimeUnit.NONE;
        cycle = 0;
        
        // Replaces the array with an empty one; the previous array object is not changed here.
        pin = new char[0];
        
        senderAccName = "";
        senderAccNumber = "";
        emailReceiver = null;
        isPhotoTransfer = false;
        isQrCodeTransfer = false;
    }
    
    public boolean hasPurpose() {
    	return purposeLines != null && purposeLines.length() > 0;
    }

    /**
     * Map to save conversion information: Field name
     * and the related error resource
     */
    private Map<String, Integer> mConversionInfo = null;

    /**
     * Map to save validation errors: Field name
     * and the related error resource
     */
    private Map<String, Integer> mValidationErrors = null;
    
    /**
     * Adds a conversion error. 
     */
    public void addConversionInfo(String field, int messageText) {
        // Created on first use, so getConversionInfo returns null until an entry is added. A
        // second entry for the same field replaces the first.
        if(mConversionInfo == null) {
            mConversionInfo = new HashMap<String, Integer>();
        }
        mConversionInfo.put(field, messageText);
    }
    
    /**
     * Adds a validation error. 
     */
    public void addValidationError(String field, int messageText) {
        // Created on first use, so getValidationErrors returns null until an error is added. Only
        // one message is kept per field.
        if(mValidationErrors == null) {
            mValidationErrors = new HashMap<String, Integer>();
        }
        mValidationErrors.put(field, messageText);
    }
    
    /**
     * Returns the conversion errors
     */
    public Map<String, Integer> getConversionInfo() {
        // Returns the map itself, not a copy, so changes by callers affect this object.
        return mConversionInfo;
    }

    /**
     * Returns the validation errors
     */
    public Map<String, Integer> getValidationErrors() {
        return mValidationErrors;
    }

    
}

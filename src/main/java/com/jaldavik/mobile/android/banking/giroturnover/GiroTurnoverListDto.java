/*
 * Carries one giro turnover row for a list. It holds booking data, the parties and their IBANs,
 * amount and currency, text key, purpose code and other reference fields, and flags for documents,
 * earmarking and newness. Values come in through the twenty-argument constructor, and only the two
 * IBANs have setters. UiUtils in this package reads these fields to build the row title and
 * transaction type, and getType picks the list section.
 */
package com.jaldavik.mobile.android.banking.giroturnover;

import com.jaldavik.mobile.android.banking.IListDto;

public class GiroTurnoverListDto extends IListDto
{

    private long id;

    private String bookingDate;

    private String remitter;

    private String payee;

    private String payeeDivergent;

    private String name;

    /**
     * This amount is signed. UiUtils uses its sign to choose whether the remitter or the payee is
     * shown in the title.
     */
    private long amount;

    private String currency;

    /**
     * UiUtils compares this key against codes such as "166", "106" and "182" and against its
     * reversal set. It is also used to look up the transaction type string.
     */
    private String textKey;

    private String camtAddInfos;

    private String purposeCode;

    private String vwz;

    private String bookingText;

    /**
     * Any non-blank value makes UiUtils treat the booking as reversed, which swaps the party that
     * is shown.
     */
    private String returnInformation;

    private boolean hasDocument;

    private long categoryId;

    private String payeeIban;

    private String remitterIban;

    private boolean earmarked;

    private boolean newTurnover;

    /**
     * Arguments are positional and many share the String type. Swapping two neighbours, such as
     * payee and payeeDivergent, still compiles but mislabels the row.
     */
    public GiroTurnoverListDto(long id, String bookingDate, String remitter, String payee,
            String payeeDivergent, String name, long amount, String currency, String textKey,
            String camtAddInfos, String purposeCode, String vwz, String bookingText,
            String returnInformation, boolean hasDocument, long categoryId,
            String payeeIban, String remitterIban, boolean earmarked, boolean newTurnover) {
        this.id = id;
        this.bookingDate = bookingDate;
        this.remitter = remitter;
        this.payee = payee;
        this.payeeDivergent = payeeDivergent;
        this.name = name;
        this.amount = amount;
        this.currency = currency;
        this.textKey = textKey;
        this.camtAddInfos = camtAddInfos;
        this.purposeCode = purposeCode;
        this.vwz = vwz;
        this.bookingText = bookingText;
        this.returnInformation = returnInformation;
        this.hasDocument = hasDocument;
        this.categoryId = categoryId;
        this.payeeIban = payeeIban;
        this.remitterIban = remitterIban;
        this.earmarked = earmarked;
        this.newTurnover = newTurnover;
    }

    public long getId()
    {
        return id;
    }

    public String getBookingDate()
    {
        return bookingDate;
    }

    public String getRemitter()
    {
        return remitter;
    }

    public String getPayee()
    {
        return payee;
    }

    public String getPayeeDivergent()
    {
        return payeeDivergent;
    }

    public String getName()
    {
        return name;
    }

    public long getAmount()
    {
        return amount;
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getTextKey()
    {
        return textKey;
    }

    public String getCamtAddInfos()
    {
        return camtAddInfos;
    }

    public String getPurposeCode()
    {
        return purposeCode;
    }

    public String getVwz()
    {
        return vwz;
    }

    public String getBookingText()
    {
        return bookingText;
    }

    public String getReturnInformation()
    {
        return returnInformation;
    }

    public boolean isHasDocument()
    {
        return hasDocument;
    }

    public long getCategoryId()
    {
        return categoryId;
    }

    public boolean isEarmarked()
    {
        return earmarked;
    }

    public boolean isNewTurnover()
    {
        return newTurnover;
    }

    public String getPayeeIban() {
        return payeeIban;
    }

    public void setPayeeIban(String payeeIban) {
        this.payeeIban = payeeIban;
    }

    public String getRemitterIban() {
        return remitterIban;
    }

    public void setRemitterIban(String remitterIban) {
        this.remitterIban = remitterIban;
    }

    /**
     * Earmarking wins over newness: an earmarked row is GIRO_EARMARKED even when newTurnover is
     * also true. Otherwise newness decides between GIRO_NEW and GIRO_PREVIOUS.
     */
    @Override
    public TYPE getType()
    {
        if (isEarmarked())
        {
            return TYPE.GIRO_EARMARKED;
        }
        if (isNewTurnover())
        {
            return TYPE.GIRO_NEW;
        }
        return TYPE.GIRO_PREVIOUS;
    }

}

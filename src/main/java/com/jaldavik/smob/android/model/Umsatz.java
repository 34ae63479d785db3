/*
 * Models one booking on an account as an abstract base that subclasses complete with name, title
 * and origin. The amount is a Long plus a currency, turned to and from text through CurrencyUtils.
 * Booking date and value date each keep a formatted string and a timestamp that the string setters
 * fill by parsing. Attached documents live in a lazily created list whose hasDocuments flag
 * follows each add, replace or remove, and the first added document also creates a random
 * reference id. Equality, the purpose-free hash and the ordering all read the amount text, so
 * amount and currency must be set before turnovers are compared.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.categorization.CategoryManager;
import com.jaldavik.smob.android.categorization.core.ICategorizable;
import com.jaldavik.smob.android.documents.Document;

import hbci.parser.types.HbciDate;

import java.util.List;
import java.util.UUID;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Umsatz: Informationen über eine Buchung
 */
public abstract class Umsatz implements ICategorizable, Comparable<Umsatz> {

    public enum ORIGIN {
        UNKNOWN,
        MANUAL,
        IMPORTED,
        SWIFT_MT,
        CAMT,
        SCS_DC,
        SCS_JS,
        SCS_JAVA,
        OFX
    }

    protected String origin;

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private UUID uuid;

    private List<Document> documents;

    /**
     * setDocuments, addDocument and deleteDocument keep this true exactly while the document list
     * is non-empty, but setHasDocuments can still set it directly.
     */
    private boolean hasDocuments = false;

    private boolean newTurnover = false;

    private long idKonto;
    
    public final static int MAX_DOCUMENTS_AT_TURNOVER = 6;

    /**
     * Filled with a random UUID string by generateReferenceId when the first document is added,
     * and enough on its own for equals to match.
     */
    public String referenceId;


    /**
     * Written only by setBuchungsDatum when its string parses to a positive timestamp;
     * setBookingDate also goes through that string.
     */
    private Long bookingDate;

    private String purpose;

    private String comment;

    private long categoryId;

    private Long amountValue;

    private String amountCurrency;

    private String buchungsDatum;

    private String valuta;

    /**
     * Set directly by setValutaDate and replaced by setValuta whenever the value-date string
     * parses to a positive timestamp.
     */
    private Long valutaDate;

    public int getAmountOfDocuments() {
        return getDocuments() == null ? 0 : getDocuments().size();
    }

    /**
     * Fügt ein Dokument hinzu
     *
     * @param aDocument
     */
    public void addDocument(Document aDocument) {
        // getDocuments returns null until a list is set or the first document is added here.
        if (getDocuments() == null) {
            setDocuments(new Vector<Document>());
        }

        // A turnover that gets a document needs a reference id; one that already exists is kept.
        if (getReferenceId() == null) {
            generateReferenceId();
        }

        getDocuments().add(aDocument);

        // After the add the list holds at least one entry, so the flag becomes true.
        if (!isHasDocuments() && getDocuments().size() > 0) {
            setHasDocuments(true);
        }
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
        // A null or empty list clears the flag; any other list sets it.
        setHasDocuments(documents != null && documents.size() > 0);
    }

    /**
     * Überprüft, ob Dokumente zu diesem Umsatz geladen sind.
     *
     * @return
     */
    public boolean hasDocumentsLoaded() {
        return getDocuments() != null && getDocuments().size() > 0;
    }

    public void generateReferenceId() {
        if (referenceId == null) {
            referenceId = UUID.randomUUID().toString();
        }
    }

    /**
     * Löscht das Dokument mit der gegebenen Indexposition
     *
     * @param idx
     * @return
     */
    public boolean deleteDocument(int idx) {
        // A missing list or an index outside 0..size-1 returns false instead of throwing; e.g.
        // with 2 documents idx 2 is rejected and idx 1 removes the last one.
        if (getDocuments() != null && idx >= 0
                && getDocuments().size() > idx) {
            getDocuments().remove(idx);
            if (getDocuments().size() == 0) {
                setHasDocuments(false);
            }
            return true;
        }
        return false;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getTitel();

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Equal if uuid or reference id match; otherwise account, booking date
     * and amount are compared, aborting early on the first unequal field.
     * @param other Umsatz
     * @return true, if equal
     */
    @Override
    public boolean equals(Object other) {
        // Checks run in order: same object, type, shared uuid, shared reference id, then account,
        // booking date string and amount text. E.g. two turnovers with different uuids but the
        // same reference id are equal even if their amounts differ.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Umsatz)) {
            return false;
        }

        Umsatz that = (Umsatz) other;

        if (this.getUuid() != null && that.getUuid() != null
                && this.getUuid().equals(that.getUuid())) {
            return true;
        }

        if (this.getReferenceId() != null && that.getReferenceId() != null
                && this.getReferenceId().equals(that.getReferenceId())) {
            return true;
        }

        if(getIdKonto() != that.getIdKonto()) {
            return false;
        }

        // A null booking date matches only another null one.
        if (this.getBuchungsDatum() != null ? !this.getBuchungsDatum().equals(that.getBuchungsDatum()) : that.getBuchungsDatum() != null) {
            return false;
        }
        // getAmountValueAsString unboxes the amount, so both turnovers need a non-null amountValue
        // to reach this comparison.
        if (this.getAmountValueAsString() != null ? !this.getAmountValueAsString().equals(that.getAmountValueAsString()) : that.getAmountValueAsString() != null) {
            return false;
        }

        return true;
    }

    /**
     * equals may match on uuid or reference id alone, or else on account, booking date and
     * amount, so no field is the same for every pair of equal turnovers: the hash is the same for
     * all, and subclasses add the fields their equals compares on top of this one.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Hier detektieren wir Umsaetze, die bis auf Purpose-Text gleich sind
     *   @return hashCode für Umsätze, ohne Purpose-Text
     */
    public int buildApparentlyEqualsHash() {
        // Combines amount text, booking date string, currency and name with the 31-multiplier
        // scheme and leaves out purpose and comment, so two bookings that differ only in their
        // text get the same value.
        int result = getAmountValueAsString() != null ? getAmountValueAsString().hashCode() : 0;
        result = 31 * result + (getBuchungsDatum() != null ? getBuchungsDatum().hashCode() : 0);
        result = 31 * result + (getAmountCurrency() != null ? getAmountCurrency().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }

    @Override
    public Category getCategory() {
        // Resolves the stored id through the shared CategoryManager on every call, so the result
        // follows that manager's current categories.
        return CategoryManager.getInstance().findCategoryById(categoryId);
    }

    @Override
    public void setCategory(final Category category, final boolean assignedByAutomat) {
        // Only the category id is stored: the automat flag is ignored, and a null category throws
        // on getId.
        setCategoryId(category.getId());
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public Long getAmountValue() {
        return amountValue;
    }

    public void setAmountValue(Long amountValue) {
        this.amountValue = amountValue;
    }

    public void setAmountValueByString(String amount) {
        // Parses the text and converts it with the current currency, so the currency has to be set
        // first.
        setAmountValue(CurrencyUtils.bigDecimalToLong(
                CurrencyUtils.getBigDecimalByString(amount), getAmountCurrency()));
    }

    public String getAmountValueAsString() {
        // Unboxes amountValue, so this throws NullPointerException while no amount is set.
        return CurrencyUtils.bigDecimalToString(
                CurrencyUtils.longToBigDecimal(getAmountValue().longValue(), getAmountCurrency()),
                getAmountCurrency(), false);
    }

    public Long getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Long bookingDate) {
        // The timestamp is not stored directly: it is formatted to a date string that
        // setBuchungsDatum parses back, so bookingDate changes only if that parse gives a positive
        // value.
        setBuchungsDatum(HbciDate.formattedStringFromCalendar(DateUtils.getCalendarFromTimestamp(bookingDate)));
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getValutaDate() {
        return valutaDate;
    }

    public void setValutaDate(Long valutaDate) {
        this.valutaDate = valutaDate;
         // setValuta reparses the formatted string and may replace the timestamp just stored with
         // the parsed one.
         setValuta(HbciDate.formattedStringFromCalendar(DateUtils.getCalendarFromTimestamp(valutaDate)));
    }

    public abstract String getOrigin();

    public abstract void setOrigin(String origin);

    public String getValuta() {
        return valuta;
    }

    public void setValuta(String valuta) {
        this.valuta = valuta;
        // The value-date string is read as day.month.year; a failed parse (null) or a non-positive
        // result keeps the previous timestamp.
        Long utcMilis = DateUtils.convertToUtcMiliseconds(valuta, "dd.MM.yyyy");
        if (null != utcMilis && utcMilis > 0) {
            this.valutaDate = utcMilis;
        }
    }

    public String getBuchungsDatum() {
        return buchungsDatum;
    }

    public void setBuchungsDatum(String buchungsDatum) {
        this.buchungsDatum = buchungsDatum;
        // Parsed with the pattern from the string table, not with the fixed pattern setValuta
        // uses.
        Long utcMilis = DateUtils.convertToUtcMiliseconds(buchungsDatum, StringTable.getString(6117));
        if (null != utcMilis && utcMilis > 0) {
            this.bookingDate = utcMilis;
        }
    }

    public boolean isHasDocuments() {
        return hasDocuments;
    }

    public void setHasDocuments(boolean hasDocuments) {
        this.hasDocuments = hasDocuments;
    }

    public long getIdKonto() {
        return idKonto;
    }

    public void setIdKonto(long idKonto) {
        this.idKonto = idKonto;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public boolean isNewTurnover() {
        return newTurnover;
    }

    public void setNewTurnover(boolean newTurnover) {
        this.newTurnover = newTurnover;
    }

    @Override
    public int compareTo(Umsatz o) {
        // Orders by the purpose-free hash, so turnovers that differ only in purpose compare as 0,
        // while unrelated ones fall in hash order rather than date or amount order.
        int result = compareInt(this.buildApparentlyEqualsHash(),
                                o.buildApparentlyEqualsHash());

        return result;
    }


    private static int compareInt(int x, int y) {
        // Three-way compare without subtraction, so extreme ints cannot overflow; e.g.
        // compareInt(3, 7) is -1 and compareInt(7, 7) is 0.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

}

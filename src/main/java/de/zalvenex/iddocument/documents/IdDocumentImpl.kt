/*
 * Provides the shared machinery for reading identity documents: subclasses describe the pages and
 * fields, callers attach one high-resolution bitmap per page, and field values are read lazily by
 * cropping each field's region from its page image and running OCR through the attached
 * OcrManager. Text, date, image and number results are cached per page under cacheLock and are
 * dropped whenever that page's image is replaced or removed. Dates and numbers are derived from
 * the field's text, which is read first. The MRZ is built lazily from its own region, supplies
 * several text fields, and is discarded with the image of the page it lies on. Subclasses adjust
 * behaviour through open hooks for region OCR, string repair, date interpretation, sex mapping and
 * date validation.
 */
package de.zalvenex.iddocument.documents

import android.graphics.Bitmap
import app.strings.StringTable
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentSex
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrManagerDelegate
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.ocr.DetailedOcrResult
import de.zalvenex.iddocument.ocr.OcrFilter
import de.zalvenex.iddocument.ocr.OcrResultWithRawResult
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock

/**
 * This base class acts as the parent class for all more specific Documents. However it can not
 * be instanced on its own.
 */
abstract class IdDocumentImpl : IdDocument, OcrManagerDelegate {

    /**
     * Runs before the property initializers declared below it in this class and before any
     * subclass initializer. Overrides of initDateInterpreter therefore execute while those
     * properties are still unset and must not rely on them.
     */
    init {
        setupStandardIdDocuments()
    }

    /**
     * Guards the four per-page value caches. It is taken only around single map reads and writes,
     * never across an OCR call, so threads started by textForFieldNames can fill the caches in
     * parallel.
     */
    private val cacheLock = ReentrantLock()
    /**
     * Cache of OCR text, keyed first by page and then by field. An entry is written only when both
     * names are known to this document, and a page's inner map is dropped whenever that page's
     * image changes.
     */
    private val textValuesMap = LinkedHashMap<PageName, MutableMap<FieldName, String>>()
    private val dateValuesMap = LinkedHashMap<PageName, MutableMap<FieldName, IdDocumentDate>>()
    private val imageValuesMap = LinkedHashMap<PageName, MutableMap<FieldName, Bitmap>>()
    private val numberValuesMap = LinkedHashMap<PageName, MutableMap<FieldName, Number>>()

    /**
     * Guards highResImageMap separately from cacheLock, so image lookups during OCR do not wait on
     * cache writes.
     */
    private val highResLock: ReentrantLock = ReentrantLock()
    /**
     * One bitmap per page. The stored bitmap is recycled when it is replaced or removed.
     */
    private val highResImageMap = LinkedHashMap<PageName, Bitmap>()

    /**
     * Keeps the delegate link one-to-one: an OcrManager that is swapped out loses this document as
     * its delegate, and the new one gains it. Assigning null just detaches the old manager.
     */
    open var ocrManager: OcrManager? = null
        set(newValue) {
            field?.let { oldValue -> oldValue.delegate = null }
            field = newValue
            field?.let { it.delegate = this }
        }

    // #region Document state
    override val originalCardName: String = StringTable.get(2018)

    /**
     * Default for documents that do not declare a specific type.
     */
    override val type: IdDocumentType = IdDocumentType.UNDEFINED

    /**
     * With NONE, mrz() never builds an Mrz, so the MRZ-backed branches of ocrTextForField get
     * null.
     */
    override val mrzType: MrzType = MrzType.NONE

    /**
     * Filled by subclasses. pageForPageName searches this list, so images and cached values for a
     * page are rejected until the page appears here.
     */
    override var pages: List<PageImpl> = listOf()
        protected set

    /**
     * Base documents cannot tell which page an image shows and answer UNDEFINED.
     */
    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap) = IdDocumentCheckResult.UNDEFINED

    /**
     * Printed captions supplied by subclasses; originalCaptionForFieldName returns null for every
     * field not listed here.
     */
    protected open val originalCaptionsDict: Map<FieldName, String> = emptyMap()

    /**
     * Filled by subclasses. Every value lookup starts here, so a field missing from this map reads
     * as null and is never cached.
     */
    override var fieldsMap: Map<FieldName, FieldImpl> = mapOf()
        protected set

    override fun fieldForName(name: FieldName): FieldImpl? = fieldsMap[name]

    override fun originalCaptionForFieldName(name: FieldName): String? = originalCaptionsDict[name]

    /**
     * Locks on the document monitor so that concurrent single-field reads do not OCR the same
     * field twice before its result is cached.
     */
    override fun textForFieldName(name: FieldName): String? {
        synchronized(this) { return internalTextForFieldName(name) }
    }

    /**
     * Reads one field with a caller-supplied preprocessing filter, for example to compare filters.
     * It neither reads nor writes the text cache and is not synchronized on the document.
     */
    override fun textForFieldNameWithCustomFilter(name: FieldName, filter: OcrFilter): DetailedOcrResult {
        val field = fieldsMap[name] ?: return DetailedOcrResult(
            OcrResultWithRawResult("", ""),
            0L,
            0L
        )
        // Non-text fields and the MRZ have no single region that could be filtered, so they yield
        // the same empty result with zero timings.
        if (!field.isTextType) return DetailedOcrResult(OcrResultWithRawResult("", ""), 0L, 0L)
        if (field.name == FieldName.MRZ) return DetailedOcrResult(OcrResultWithRawResult("", ""), 0L, 0L)
        // Only the first position whose page has a high-res image is read. Positions on pages
        // without an image are skipped.
        for (position in field.positions) {
            val highResImage = this.highResImageForPage(position.page.name) ?: continue
            val region = Region(highResImage, position.regionRect, position.rotationCw)
            region.page = position.page

            // Get an image for the field based on the filter
            val filterTimeStart = System.currentTimeMillis()
            // forcedImageForOcr replaces the plain region crop as the OCR input, so the filter
            // decides what the OCR engine sees.
            region.forcedImageForOcr = filter.preprocessImage(region.originalRegionImage)
            val filterTime = System.currentTimeMillis() - filterTimeStart

            // Get the OCR result for the field
            val ocrTimeStart = System.currentTimeMillis()
            // Goes through the same per-field dispatch as normal reads. Fields backed by the MRZ
            // therefore still return MRZ values, whatever the filter did.
            val result = ocrTextForField(field.name, region)

            // Wrap everything up
            val stopTime = System.currentTimeMillis()
            // The raw result is read from OcrManager straight after the OCR call. filterTime
            // covers preprocessing only, and the second duration covers only the OCR call.
            return DetailedOcrResult(
                OcrResultWithRawResult(result, OcrManager.lastRawOcrResult),
                filterTime,
                stopTime - ocrTimeStart
            )
        }
        // Reached when no position's page has a high-res image.
        return DetailedOcrResult(OcrResultWithRawResult("", ""), 0L, 0L)
    }

    /**
     * Reads several fields in parallel while holding the document monitor. The worker threads call
     * internalTextForFieldName directly and never need that monitor, so they do not block on it.
     */
    override fun textForFieldNames(names: List<FieldName>): Map<FieldName, String?> {
        synchronized(this) {
            // A fresh pool per call, shut down in the finally block. A cached pool gives each task
            // its own thread when none is idle.
            val executor = Executors.newCachedThreadPool()
            val tasks: MutableList<Callable<String?>> = mutableListOf()
            val definedOrder: MutableList<FieldName> = mutableListOf()
            // largest field regions first
            val sortedNames = names.sortedWith(kotlin.Comparator { o, o1 ->
                val rectO =
                    fieldForName(o1)?.positions?.get(0)?.regionRect?.width?.times(
                        fieldForName(o1)?.positions?.get(0)?.regionRect?.height ?: 0.0
                    ) ?: 0.0
                val rectO1 =
                    fieldForName(o)?.positions?.get(0)?.regionRect?.width?.times(
                        fieldForName(o)?.positions?.get(0)?.regionRect?.height ?: 0.0
                    ) ?: 0.0
                // The closure computes rectO from o1 and rectO1 from o, so the sort is descending
                // by the area of each field's first position. Example: areas 0.2 and 0.05 are
                // ordered 0.2 first. Unknown fields count as area 0 and go last.
                compareValues(rectO, rectO1)
            })
            // definedOrder mirrors the task list, because invokeAll returns its futures in the
            // order of the submitted tasks.
            for (fieldName in sortedNames) {
                definedOrder.add(fieldName)
                tasks.add(
                    Callable { internalTextForFieldName(fieldName) })
            }
            // invokeAll blocks until every task has finished or failed.
            val results = try {
                executor.invokeAll(tasks)
            } finally {
                // shutdown lets the pool threads end once the tasks are done. Without it, each
                // call would leave idle threads behind until the cache timeout.
                executor.shutdown()
            }
            val result: MutableMap<FieldName, String?> = HashMap()
            // Results are mapped back in the caller's order. With a duplicate name, indexOf picks
            // its first task and the map keeps a single entry. get() rethrows a task's exception
            // wrapped in an ExecutionException.
            for (fieldName in names) {
                result[fieldName] = results[definedOrder.indexOf(fieldName)].get()
            }
            return result
        }
    }

    /**
     * Answers from the cache of any page the field sits on, and otherwise runs OCR on the first
     * position whose page has an image. Callers hold the monitor, either directly or through
     * textForFieldNames.
     */
    private fun internalTextForFieldName(name: FieldName): String? {
        val field = fieldsMap[name] ?: return null
        if (!field.isTextType) return null
        // The MRZ field is never cached here; its text comes from the lazily built Mrz object.
        if (field.name == FieldName.MRZ) return mrz()?.text()

        // look for cached value
        for (fieldPosition in field.positions) {
            // The field may appear on several pages. The first page in position order that has a
            // cached value wins.
            val pageName = fieldPosition.page.name
            cacheLock.lock()
            val pageValues = textValuesMap[pageName]
            val cachedValue = pageValues?.get(name)
            cacheLock.unlock()
            // The cache stores "" for a failed OCR, and "" is not null. A failed read is therefore
            // returned as "" from then on, until the page image changes.
            if (cachedValue != null) {
                return cachedValue
            }
        }

        // find a highResImage and perform OCR
        for (fieldPosition in field.positions) {
            // Pages without an image are skipped. The first usable position is read, and its
            // result is cached by performOcrForField.
            val highResImage = this.highResImageForPage(fieldPosition.page.name) ?: continue
            val region = Region(highResImage, fieldPosition.regionRect, fieldPosition.rotationCw)
            region.page = fieldPosition.page
            return performOcrForField(name, region)
        }
        // Reached when the field is not MRZ, nothing is cached and no page it sits on has an
        // image.
        return null
    }

    /**
     * Plain java.util.Date view of the field's value. Returns null when the field has no readable
     * or convertible date.
     */
    fun dateForFieldName(name: FieldName): Date? {
        synchronized(this) { return this.internalDateForFieldName(name)?.date() }
    }

    /**
     * Same lookup as dateForFieldName, but returns the document's standard date string instead of
     * a Date.
     */
    override fun dateStandardStringForFieldName(name: FieldName): String? {
        synchronized(this) { return this.internalDateForFieldName(name)?.standardDateString() }
    }

    /**
     * Derives dates from the field's text, so the date field must also be a text field for
     * anything to be found. A successful conversion is cached separately from the text.
     */
    private fun internalDateForFieldName(name: FieldName): IdDocumentDate? {
        val field = fieldForName(name) ?: return null
        if (!field.isDateType) return null

        // look for cached value
        for (fieldPosition in field.positions) {
            val pageName = fieldPosition.page.name
            cacheLock.lock()
            val pageValues = dateValuesMap[pageName]
            val cachedValue = pageValues?.get(name)
            cacheLock.unlock()
            if (cachedValue != null) {
                return cachedValue
            }
        }

        // look if this dateField is the result of an ocrResult on another pageName
        for (fieldPosition in field.positions) {
            val pageName = fieldPosition.page.name
            // The text lookup does not depend on the position. A successful conversion is
            // therefore cached under the page of the first position reached, and a failed one is
            // retried with the same text for each later position.
            val text = internalTextForFieldName(name) ?: continue
            val date = convertTextToDate(text, name) ?: continue
            // The cached date is cleared together with that page's other values when the page
            // image changes.
            setCachedDate(date, name, pageName)
            return date
        }
        return null
    }

    /**
     * Returns the cropped field image for image-type fields, or the MRZ image for the MRZ field.
     */
    override fun imageForFieldName(name: FieldName): Bitmap? {
        synchronized(this) { return this.internalImageForFieldName(name) }
    }

    /**
     * Crops the field from the first position whose page has an image, and caches the crop so
     * later calls return the same Bitmap object.
     */
    private fun internalImageForFieldName(name: FieldName): Bitmap? {
        val field = fieldForName(name) ?: return null
        if (!field.isImageType) return null
        // The MRZ image comes from the Mrz object and is not stored in imageValuesMap.
        if (name == FieldName.MRZ) return mrz()?.image()

        // look for cached value
        for (fieldPosition in field.positions) {
            val pageName = fieldPosition.page.name
            cacheLock.lock()
            val pageValues = imageValuesMap[pageName]
            val cachedValue = pageValues?.get(name)
            cacheLock.unlock()
            if (cachedValue != null) {
                return cachedValue
            }
        }

        // find a highResImage and get a regionImage from it
        for (fieldPosition in field.positions) {
            val pageName = fieldPosition.page.name
            val highResImage = this.highResImageForPage(pageName) ?: continue
            val region = Region(highResImage, fieldPosition.regionRect, fieldPosition.rotationCw)
            // Unlike text reads, this Region gets no page and no OCR. Only its crop is used, and
            // it is cached under the page of the position.
            val regionImage = region.regionImage
            setCachedImage(regionImage, name, pageName)

            // store new cachedValue and return it
            return regionImage
        }
        return null
    }

    /**
     * Returns a read Number from the Document for the supplied standard fieldName
     *
     * @param name fieldName of the read value in the Document
     * @return Number or null if no value could be found for the supplied fieldName
     */
    override fun numberForFieldName(name: FieldName): Number? {
        synchronized(this) { return this.internalNumberForFieldName(name) }
    }

    /**
     * Same pattern as dates: cache first, then parse the field's text with numberFromText and
     * cache the result. The field must also be a text field for OCR to supply that text.
     */
    private fun internalNumberForFieldName(name: FieldName): Number? {
        val field = fieldForName(name) ?: return null
        if (!field.isNumberType) return null

        // look for cached value
        for (fieldPosition in field.positions) {
            val pageName = fieldPosition.page.name
            cacheLock.lock()
            val pageValues = numberValuesMap[pageName]
            val cachedValue = pageValues?.get(name)
            cacheLock.unlock()
            if (cachedValue != null) {
                return cachedValue
            }
        }

        // look if this numberField is the result of an ocrResult on another pageName
        for (fieldPosition in field.positions) {
            val pageName = fieldPosition.page.name
            // As with dates, the text is the same for every position, so the first success is
            // cached under the page of the first position reached.
            val text = internalTextForFieldName(name) ?: continue
            val number = numberFromText(text, name) ?: continue
            setCachedNumber(number, name, pageName)
            return number
        }
        return null
    }


    // Cache storing
    private fun setCachedText(text: String, fieldName: FieldName, pageName: PageName) {
        // Values for unknown fields or pages are silently dropped, so the caches hold only names
        // that the current fields and pages define.
        if (!isFieldNameValid(fieldName) || !isPageNameValid(pageName)) return
        cacheLock.lock()
        val pageValues: MutableMap<FieldName, String>
        if (textValuesMap.containsKey(pageName)) {
            pageValues = textValuesMap[pageName]!!
            pageValues[fieldName] = text
        } else {
            // The first value stored for a page creates that page's inner map. Later values for
            // the same page are added to it. The other three setters follow the same steps.
            pageValues = LinkedHashMap()
            pageValues[fieldName] = text
            textValuesMap[pageName] = pageValues
        }
        cacheLock.unlock()
    }

    private fun setCachedDate(
        date: IdDocumentDate,
        fieldName: FieldName,
        pageName: PageName
    ) {
        if (!isFieldNameValid(fieldName) || !isPageNameValid(pageName)) return
        cacheLock.lock()
        val pageValues: MutableMap<FieldName, IdDocumentDate>
        if (dateValuesMap.containsKey(pageName)) {
            pageValues = dateValuesMap[pageName]!!
            pageValues[fieldName] = date
        } else {
            pageValues = LinkedHashMap()
            pageValues[fieldName] = date
            dateValuesMap[pageName] = pageValues
        }
        cacheLock.unlock()
    }

    private fun setCachedImage(
        image: Bitmap,
        fieldName: FieldName,
        pageName: PageName
    ) {
        if (!isFieldNameValid(fieldName) || !isPageNameValid(pageName)) return
        cacheLock.lock()
        val pageValues: MutableMap<FieldName, Bitmap>
        if (imageValuesMap.containsKey(pageName)) {
            pageValues = imageValuesMap[pageName]!!
            pageValues[fieldName] = image
        } else {
            pageValues = LinkedHashMap()
            pageValues[fieldName] = image
            imageValuesMap[pageName] = pageValues
        }
        cacheLock.unlock()
    }

    private fun setCachedNumber(
        number: Number,
        fieldName: FieldName,
        pageName: PageName
    ) {
        if (!isFieldNameValid(fieldName) || !isPageNameValid(pageName)) return
        cacheLock.lock()
        val pageValues: MutableMap<FieldName, Number>
        if (numberValuesMap.containsKey(pageName)) {
            pageValues = numberValuesMap[pageName]!!
            pageValues[fieldName] = number
        } else {
            pageValues = LinkedHashMap()
            pageValues[fieldName] = number
            numberValuesMap[pageName] = pageValues
        }
        cacheLock.unlock()
    }


    // Validation
    private fun isPageNameValid(name: PageName): Boolean = pageForPageName(name) != null

    /**
     * Both checks search the subclass-defined tables, so they depend on fieldsMap and pages being
     * filled.
     */
    private fun isFieldNameValid(name: FieldName): Boolean = fieldForName(name) != null

    /**
     * Checks user-entered or OCR text against the field's limits. Example: with minTextLength 2
     * and maxTextLength 9, "ABC" passes, "A" fails and ten characters fail.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        val field = fieldForName(fieldName)
        if (field == null || !field.isTextType) return false
        // A limit of 0 or below means no limit, both here and for maxTextLength.
        if (field.minTextLength > 0 && field.minTextLength > text.length) return false
        if (field.maxTextLength > 0 && field.maxTextLength < text.length) return false
        // A line break is accepted only in multiline fields.
        return if (!field.isMultilineText && text.contains('\n')) false else true
    }

    /**
     * Parses the standard date string and applies the per-field window from
     * internalIsIdDocumentDateValid. A string that does not parse, or a non-date field, gives
     * false.
     */
    override fun isDateStandardStringValid(stdDateString: String, fieldName: FieldName): Boolean {
        val field = fieldForName(fieldName)
        if (field == null || !field.isDateType) return false
        val date = IdDocumentDate.fromStandardDateString(stdDateString) ?: return false
        return internalIsIdDocumentDateValid(date, fieldName)
    }

    /**
     * Only pages marked mandatory need an image. A document with no mandatory pages counts as
     * valid even without any image.
     */
    override val isHighResImageSetValid: Boolean get() {
        for (page in pages) {
            if (!page.isMandatory) continue
            if (this.highResImageForPage(page.name) == null) return false
        }
        return true
    }

    /**
     * Base documents can only reject an incomplete image set. Otherwise the answer is UNDEFINED,
     * since the content is not compared here. Subclasses can override this.
     */
    override fun documentImagesShowSameDocument(): IdDocumentCheckResult {
        if (!this.isHighResImageSetValid) return IdDocumentCheckResult.NOT_VALID
        return IdDocumentCheckResult.UNDEFINED
    }

    // #endregion

    // #region Images

    override fun setHighResImageForPage(pageName: PageName, image: Bitmap): Boolean {
        // Unknown pages are refused before any lock is taken, and the caller's image is not
        // stored.
        if (!isPageNameValid(pageName)) return false
        synchronized(this) {
            highResLock.lock()
            // An MRZ read from the old image is dropped first, so the next mrz() call reads it
            // again from the new image.
            removeMrzIfOnPage(pageName)
            // The previous bitmap is recycled. Any reference obtained earlier from
            // highResImageForPage for this page must not be drawn or read after this call.
            highResImageMap[pageName]?.recycle()
            highResImageMap[pageName] = image
            highResLock.unlock()

            // Auto-clear values on pageName
            cacheLock.lock()
            // Every cached value for the page is dropped, so later reads run OCR again on the new
            // image. Values cached under other pages are kept.
            run {
                textValuesMap.remove(pageName)
                dateValuesMap.remove(pageName)
                imageValuesMap.remove(pageName)
                numberValuesMap.remove(pageName)
            }
            cacheLock.unlock()
        }
        return true
    }

    /**
     * Removes the highResImage associated with the supplied PageName
     *
     * @param pageName pageName of the highResImage to be removed
     * @return Bool whether removal was successful
     */
    override fun removeHighResImageForPage(pageName: PageName): Boolean {
        // Mirrors setHighResImageForPage: drops the MRZ if it lies on this page, recycles and
        // removes the bitmap, and clears the page's cached values. It returns true even when no
        // image was stored.
        if (!isPageNameValid(pageName)) return false
        synchronized(this) {
            // Here the MRZ is dropped before highResLock is taken, whereas setHighResImageForPage
            // drops it while holding highResLock.
            this.removeMrzIfOnPage(pageName)

            highResLock.lock()
            highResImageMap[pageName]?.recycle()
            highResImageMap.remove(pageName)
            highResLock.unlock()

            // Auto-clear values on removed pageName
            cacheLock.lock()
            run {
                textValuesMap.remove(pageName)
                dateValuesMap.remove(pageName)
                imageValuesMap.remove(pageName)
                numberValuesMap.remove(pageName)
            }
            cacheLock.unlock()
        }
        return true
    }

    /**
     * Returns the highResImage, if available, for the supplied pageName.
     *
     * @param name pageName that the particular highResImage is requested for
     * @return Bitmap highResImage for supplied pageName
     */
    override fun highResImageForPage(name: PageName): Bitmap? {
        // Returns the stored bitmap itself, not a copy. It stays usable only until the page image
        // is replaced or removed.
        highResLock.lock()
        val result = highResImageMap[name]
        highResLock.unlock()
        return result
    }

    /**
     * Returns the Page object, if available, for the supplied pageName.
     *
     * @param name pageName that the particular Page object is requested for
     * @return Page Page object for supplied pageName
     */
    override fun pageForPageName(name: PageName): PageImpl? {
        // Linear search over pages. Returns null when no page has that name, which makes
        // isPageNameValid reject the name.
        for (page in pages) {
            if (page.name == name) return page
        }
        return null
    }

    // #end region

    // #region OCR methods

    private fun setupStandardIdDocuments() {
        // Called from the init block, so it runs during base-class construction.
        initDateInterpreter()
    }

    /**
     * Hook for subclasses to set up their date interpreters. The base version does nothing.
     */
    protected open fun initDateInterpreter() {}

    /**
     * Provides a list of common DateFormats which are used to convert a String to Date
     * (e.g. in OCR Date-value-matching)
     *
     * @param name
     * @return list of possible DateFormats
     */
    protected open fun dateFormattersForField(name: FieldName): List<DateFormat> {
        // Returns the formatter list of the interpreter for the three date fields. A missing
        // interpreter, or any other field, gives an empty list.
        return when (name) {
            FieldName.DATE_OF_BIRTH -> birthDateInterpreter?.dateFormatters
            FieldName.DATE_OF_ISSUE -> issueDateInterpreter?.dateFormatters
            FieldName.DATE_OF_EXPIRY -> expiryDateInterpreter?.dateFormatters
            else -> listOf()
        } ?: listOf()
    }

    /**
     * Formats a date in the document's printed style through the field's interpreter. Returns null
     * for non-date fields or when that interpreter is not set.
     */
    open fun convertDateToText(date: IdDocumentDate, fieldName: FieldName): String? {
        return when (fieldName) {
            FieldName.DATE_OF_BIRTH -> birthDateInterpreter?.convertDateToText(date, fieldName)
            FieldName.DATE_OF_ISSUE -> issueDateInterpreter?.convertDateToText(date, fieldName)
            FieldName.DATE_OF_EXPIRY -> expiryDateInterpreter?.convertDateToText(date, fieldName)
            else -> null
        }
    }

    /**
     * The three standard date fields are handled only by their interpreter. When the interpreter
     * is not set they return null and do not fall back to the formatters below.
     */
    open fun convertTextToDate(dateString: String, fieldName: FieldName): IdDocumentDate? {
        if (fieldName == FieldName.DATE_OF_BIRTH)
            return birthDateInterpreter?.convertTextToDate(dateString, fieldName)
        if (fieldName == FieldName.DATE_OF_EXPIRY)
            return expiryDateInterpreter?.convertTextToDate(dateString, fieldName)
        if (fieldName == FieldName.DATE_OF_ISSUE)
            return issueDateInterpreter?.convertTextToDate(dateString, fieldName)

        // otherwise use the dateformatters
        val formatters = dateFormattersForField(fieldName)
        // The base dateFormattersForField returns an empty list for every other field, so this
        // loop only does work when a subclass supplies formatters for another date field.
        if (formatters.isNotEmpty()) {
            for (dateFormatter in formatters) {
                // A formatter that throws is skipped and the next one is tried. The first
                // formatter that parses the string decides the result.
                try {
                    val date = dateFormatter.parse(dateString)
                    return IdDocumentDate.fromDate(date)
                } catch (e: Throwable) {
                }
            }
        }
        return null
    }

    /**
     * This method can be overwritten to provide a specific validation for this document.
     * By default, dates of birth must lie within the last 150 years, dates of expiry within
     * the next 10 years and dates of issue between the release date and now.
     */
    protected open fun internalIsIdDocumentDateValid(
        date: IdDocumentDate?,
        fieldName: FieldName
    ): Boolean {
        // The three windows are: birth within the last 150 years with placeholders allowed, expiry
        // from now to ten years ahead, and issue from one day before the release date up to now.
        if (date == null) return false
        return when (fieldName) {
            FieldName.DATE_OF_BIRTH -> {
                val now = Date(System.currentTimeMillis())
                val c = Calendar.getInstance()
                c.setTime(now)
                // Only the year is moved, so the lower bound keeps today's month, day and time of
                // day, 150 years back.
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 150)
                isIdDocumentDateValid(date, true, c.time, now)
            }
            FieldName.DATE_OF_EXPIRY -> {
                val now = Date(System.currentTimeMillis())
                val c = Calendar.getInstance()
                c.setTime(now)
                // Same shift forward by ten years. Expiry dates in the past fail here, since the
                // lower bound is now.
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 10)
                isIdDocumentDateValid(date, false, now, c.time)
            }
            FieldName.DATE_OF_ISSUE -> {
                val now = Date(System.currentTimeMillis())
                // Without a release date, the date of issue has no lower bound and only must not
                // be in the future.
                var from: Date? = releaseDate?.date()
                if (from != null) {
                    val c = Calendar.getInstance()
                    c.setTime(from)
                    // Moving the release date back by 24 hours lets a document issued on its
                    // release day pass, whatever the time of day.
                    c.add(Calendar.HOUR, -24)
                    from = c.time
                }
                isIdDocumentDateValid(date, false, from, now)
            }
            else -> false
        }
    }

    /**
     * This method can be overwritten to convert the read text of a field to a Number
     */
    protected open fun numberFromText(numberText: String, fieldName: FieldName): Number? {
        // An empty string gives null rather than a parse attempt.
        if (numberText.isEmpty()) return null
        // Only plain integers in Int range parse. Example: "007" gives 7, while "12a" and values
        // beyond Int range give null.
        return numberText.toIntOrNull()
    }

    /**
     * Performs a simple validation of the date object.
     * Possible day values: [ 01 - 31 | XX ], month values: [ 01 - 12 | XX ]
     * For a year value, use: [ 0000 - 9999 | XXXX ]
     * Placeholders are allowed when `allowPlaceholders` is set to true
     * (equals to isBirthDate = true in this case)
     *
     * minDate and maxDate - make it possible to check if date
     * is within a certain range (e.g. x years in the past)
     */
    protected fun isIdDocumentDateValid(
        docDate: IdDocumentDate,
        allowPlaceholders: Boolean,
        minDate: Date?,
        maxDate: Date?
    ): Boolean {
        var day = docDate.day
        var month = docDate.month
        var year = docDate.year

        // Each part must have exact width: day and month two characters, year four. Example: "5"
        // as a day fails, while "05" passes this step.
        if ((day == null) || (day.length != 2) ||
            (month == null) || (month.length != 2) || (year == null) || (year.length != 4)
        ) {
            return false
        }

        val dayI: Int
        if (day.containsOnlyDigits()) {
            dayI = Integer.parseInt(day)
            // With placeholders allowed, 00 is accepted as an unknown day or month. Without them,
            // the usual 1 to 31 and 1 to 12 ranges apply. The day is not checked against the
            // length of the month.
            if (allowPlaceholders) { // birthdate check
                if (dayI > 31 || dayI < 0) return false
            } else { // other date check
                if (dayI < 1 || dayI > 31) return false
            }
        } else {
            // Non-digit parts are accepted only as the exact placeholders XX or XXXX, and only
            // when placeholders are allowed. They then count as 0.
            if (!allowPlaceholders) return false
            if (day != "XX") return false
            dayI = 0 // placeholder
        }

        val monthI: Int
        if (month.containsOnlyDigits()) {
            monthI = Integer.parseInt(month)
            if (allowPlaceholders) { // birthdate check
                if (monthI > 12 || monthI < 0) return false
            } else { // other date check
                if (monthI < 1 || monthI > 12) return false
            }
        } else {
            if (!allowPlaceholders) return false
            if (month != "XX") return false
            monthI = 0 // placeholder
        }

        val yearI: Int
        if (year.containsOnlyDigits()) {
            yearI = Integer.parseInt(year)
            if (yearI > 9999 || yearI < 0) return false
            // Year 0000 is accepted only as a placeholder.
            if (yearI == 0 && !allowPlaceholders) return false
        } else {
            if (!allowPlaceholders) return false
            if (year != "XXXX") return false
            yearI = 0 // placeholder
        }

        // don't validate inputs full with placeholders
        if (allowPlaceholders && (year == "XXXX" || year == "0000")) return true

        // Example: with placeholders, day XX, month 05 and a four-digit year reach the range check
        // as day 0 and month 5, while XX.XX.XXXX returned true on the line above.
        return isDateRangeAllowed(dayI, monthI, yearI, minDate, maxDate)
    }

    private fun isDateRangeAllowed(
        day: Int,
        month: Int,
        year: Int,
        minDate: Date?,
        maxDate: Date?
    ): Boolean {
        // Year 0 is refused here, because an unknown year has no range to test against.
        if ((year <= 0) || (year > 9999)) return false
        if ((day > 31) || (month > 12) || (day < 0) || (month < 0)) return false

        if (minDate != null) {
            // For the lower bound, an unknown month or day takes the latest possible value,
            // December and the last day of that month (28 for February). A partial date therefore
            // passes if any day it could mean lies after minDate.
            val m = if (1 <= month && month < 13) month else 12
            // Example: day 0 in month 4 is tested as the 30th, and day 0 in month 0 as the 31st of
            // month 12.
            val d = if (1 <= day && day < 32) day else {
                when (m) {
                    2 -> 28
                    4, 6, 9, 11 -> 30
                    else -> 31
                }
            }
            // The Calendar starts at the current instant, and only month, day and year are
            // replaced. The time of day therefore stays the current one.
            val cal = Calendar.getInstance()
            cal.set(Calendar.MONTH, m - 1)
            cal.set(Calendar.DAY_OF_MONTH, d)
            cal.set(Calendar.YEAR, year)
            val date = cal.time
            val isBeforeMin = date < minDate
            if (isBeforeMin) return false
        }
        if (maxDate != null) {
            // For the upper bound, unknown parts take the earliest value, January and the 1st. A
            // partial date therefore passes if any day it could mean lies before maxDate.
            val m = if (1 <= month && month < 13) month else 1
            val d = if (1 <= day && day < 32) day else { 1 }
            val cal = Calendar.getInstance()
            cal.set(Calendar.MONTH, m - 1)
            cal.set(Calendar.DAY_OF_MONTH, d)
            cal.set(Calendar.YEAR, year)
            val date = cal.time
            val isAfterMax = date > maxDate
            if (isAfterMax) return false
        }
        return true
    }

    /**
     * Converts the sex value read from the document to the standard value used in this context
     *
     * @param documentSexString value read from document
     * @return standard sex value
     */
    protected open fun convertToStandardSexValue(documentSexString: String): IdDocumentSex? {
        // Exact, case-sensitive match against each enum's textValue. Any other string gives null.
        for (i in IdDocumentSex.values()) {
            if (i.textValue == documentSexString) return i
        }
        return null
    }

    /**
     * Converts the standard sex value to a sex value used in this document
     *
     * @param stdSexValue standard sex value
     * @return document sex value
     */
    protected open fun convertStandardSexValueToDocumentSexString(stdSexValue: IdDocumentSex): String? =
        stdSexValue.textValue

    /**
     * Maps the MRZ sex letters M, F and X to the document's own string through the overridable
     * converter. Any other letter gives null.
     */
    private fun convertStandardSexStringToDocumentSexString(stdSexString: String): String? {
        return when (stdSexString) {
            "M" -> convertStandardSexValueToDocumentSexString(IdDocumentSex.MALE)
            "F" -> convertStandardSexValueToDocumentSexString(IdDocumentSex.FEMALE)
            "X" -> convertStandardSexValueToDocumentSexString(IdDocumentSex.DIVERSE_OR_INDEFINITE)
            else -> null
        }
    }

    /**
     * Reads the SEX field and maps it back to the enum. An override of
     * convertStandardSexValueToDocumentSexString must be matched by convertToStandardSexValue, or
     * MRZ-derived values would not map back.
     */
    override fun standardSexValue(): IdDocumentSex? {
        val value = textForFieldName(FieldName.SEX)
        return if (value != null) convertToStandardSexValue(value) else null
    }

    /**
     * Provides the OCR result for the supplied field in the supplied region.
     *
     * @param region region of the field read
     * @param fieldName field that is trying to be read
     * @return result String or null if no result can be provided
     */
    protected open fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        // Dispatches per field. ID number, sex and nationality code prefer MRZ data, and the named
        // fields use their region hooks. For the MRZ-only fields, the region is passed in but not
        // used.
        val mrz: Mrz?
        return when (fieldName) {
            FieldName.ID_NUMBER -> {
                mrz = mrz()
                val mrzIdNumber: String? = mrz?.documentNumber
                // The MRZ number is taken as is when the document accepts it. A missing MRZ is
                // tested as "".
                if (isIdNumberValid(mrzIdNumber ?: "")) return mrzIdNumber
                // Next try: the MRZ number with '<' fillers removed. With the default
                // isIdNumberValid, which rejects every string, the region hook below is always
                // reached.
                var result = mrzIdNumber?.replace("<", "")
                if (result != null && isIdNumberValid(result)) return result
                // Last resort: the subclass's own reading of the printed region, which in the base
                // class returns null.
                result = ocrIdNumberForRegion(region, fieldName)
                result
            }
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> {
                mrz = mrz()
                mrz?.documentNumberWithCheckDigit
            }
            FieldName.BIRTH_NAME -> ocrBirthNameForRegion(region, fieldName)
            FieldName.GIVEN_NAMES -> ocrGivenNamesForRegion(region, fieldName)
            FieldName.SURNAME -> ocrSurnameForRegion(region, fieldName)
            FieldName.DATE_OF_BIRTH -> ocrDateOfBirthForRegion(region, fieldName)
            FieldName.DATE_OF_EXPIRY -> ocrDateOfExpiryForRegion(region, fieldName)
            FieldName.DATE_OF_ISSUE -> ocrDateOfIssueForRegion(region, fieldName)
            FieldName.NATIONALITY -> ocrNationalityForRegion(region, fieldName)
            FieldName.NATIONALITY_CODE -> {
                mrz = mrz()
                mrz?.nationality?.replace("<", "")
            }
            FieldName.SEX -> {
                mrz = mrz()
                var mrzSex = mrz?.sex ?: ""
                // Any non-empty MRZ sex is used and mapped to the document's string. Region OCR is
                // used only when the MRZ has no sex value or is missing.
                if (mrzSex.length >= 1) return convertStandardSexStringToDocumentSexString(mrzSex)
                val result = ocrSexForRegion(region, fieldName)
                result
            }
            FieldName.PLACE_OF_BIRTH -> ocrPlaceOfBirthForRegion(region, fieldName)
            FieldName.AUTHORITY -> ocrAuthorityForRegion(region, fieldName)
            FieldName.ADDRESS -> ocrAddressForRegion(region, fieldName)
            FieldName.CAN -> ocrCanForRegion(region, fieldName)
            else -> return ocrManager?.primitiveTextForImage(region.regionImage)
        }
    }

    /**
     * Region hooks for individual fields. Each returns null by default, which performOcrForField
     * turns into a cached "". Subclasses override the fields their layout supports.
     */
    protected open fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrBirthNameForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrSexForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrAddressForRegion(region: Region, fieldName: FieldName): String? = null

    protected open fun ocrCanForRegion(region: Region, fieldName: FieldName): String? = null

    // #end region

    // #region Text repairs

    override fun documentUppercaseForString(input: String): String {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so letters such as i
        // map the same way on every device.
        return input.uppercase(Locale.ROOT)
    }

    override fun repairStringResult(
        result: String,
        fieldName: FieldName,
        info: OcrContextInfo?
    ): String? {
        // Sends OCR text to the per-field repair hook. Fields without a hook keep their text
        // unchanged.
        return when (fieldName) {
            FieldName.ID_NUMBER -> repairIdNumberString(result, info)
            FieldName.BIRTH_NAME -> repairBirthNameString(result, info)
            FieldName.GIVEN_NAMES -> repairGivenNamesString(result, info)
            FieldName.SURNAME -> repairSurnameString(result, info)
            FieldName.DATE_OF_BIRTH -> repairDateOfBirthString(result, info)
            FieldName.DATE_OF_EXPIRY -> repairDateOfExpiryString(result, info)
            FieldName.DATE_OF_ISSUE -> repairDateOfIssueString(result, info)
            FieldName.NATIONALITY -> repairNationalityString(result, info)
            FieldName.SEX -> repairSexString(result, info)
            FieldName.PLACE_OF_BIRTH -> repairPlaceOfBirthString(result, info)
            FieldName.AUTHORITY -> repairAuthorityString(result, info)
            FieldName.ADDRESS -> repairAddressString(result, info)
            FieldName.CAN -> repairCanString(result, info)
            else -> result
        }
    }

    /**
     * Repair hooks for text fields return their input unchanged by default. Returning null
     * discards the result.
     */
    protected open fun repairIdNumberString(text: String, info: OcrContextInfo?): String? = text

    /** The documents' call form of String.replaceWrongWordsWithCorrectWord. */
    protected fun replaceWrongWordsWithCorrectWord(input: String, wrongWords: List<String>, correctWord: String) =
        input.replaceWrongWordsWithCorrectWord(wrongWords, correctWord)

    /**
     * Rejects every number by default, which makes ocrTextForField fall back to the ID-number
     * region hook.
     */
    internal open fun isIdNumberValid(numString: String): Boolean = false

    protected open fun repairBirthNameString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairSurnameString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairDateOfBirthString(text: String, info: OcrContextInfo?): String? {
        // The interpreter extracts and repairs the date line. A missing interpreter, or an empty
        // or missing result, gives null.
        val resultString = birthDateInterpreter?.findAndRepairDateLineInString(text, FieldName.DATE_OF_BIRTH)
            ?: return null
        if (resultString.isEmpty()) return null
        // The repaired text is kept only if it converts to a date inside the birth window of
        // internalIsIdDocumentDateValid, which is the last 150 years.
        val isValid = convertTextToDate(resultString, FieldName.DATE_OF_BIRTH)?.standardDateString()?.let {
            isDateStandardStringValid(it, FieldName.DATE_OF_BIRTH)
        } ?: false
        return if (isValid) resultString else null
    }

    protected open fun repairDateOfIssueString(text: String, info: OcrContextInfo?): String? {
        val resultString = issueDateInterpreter?.findAndRepairDateLineInString(text, FieldName.DATE_OF_ISSUE)
            ?: return null
        if (resultString.isEmpty()) return null
        val isValid = convertTextToDate(resultString, FieldName.DATE_OF_ISSUE)?.standardDateString()?.let {
            isDateStandardStringValid(it, FieldName.DATE_OF_ISSUE)
        } ?: false
        return if (isValid) resultString else null
    }

    /**
     * Without a minimum date or year limit, the date is extracted but not range-checked. The
     * string is also returned when it does not convert to a date.
     */
    protected open fun repairDateOfExpiryString(text: String, info: OcrContextInfo?): String? {
        return repairDateOfExpiryString(text, null, 0)
    }

    /**
     * This repairs the Date of Expiry in the textResult
     *
     * @param text textResult to be repaired
     * @param minStdDate standardDateString representing the minimum allowed Date of Expiry
     * @param maxValidYears how many years to look into the future for maximum exp. date
     */
    protected fun repairDateOfExpiryString(
        text: String,
        minStdDate: String?,
        maxValidYears: Int
    ): String? {
        // A null result, from a missing interpreter or no date line, falls through and is returned
        // as null.
        val resultString = expiryDateInterpreter?.findAndRepairDateLineInString(text, FieldName.DATE_OF_EXPIRY)

        if (resultString != null) {
            val resultDate = expiryDateInterpreter?.convertTextToDate(resultString, FieldName.DATE_OF_EXPIRY)?.date()

            if (resultDate != null) {
                // Example: with maxValidYears 10, an expiry more than ten years after now is
                // discarded. A value of 0 or below disables this check.
                if (maxValidYears > 0) {
                    try {
                        val newDate = Calendar.getInstance()
                        newDate.add(Calendar.YEAR, maxValidYears)
                        if (resultDate > newDate.time) return null
                    } catch (e: Throwable) {
                    }
                }
                // A date before the minimum standard date is discarded. A minimum that does not
                // parse disables the check.
                if (minStdDate != null) {
                    IdDocumentDate.standardDateFormatter()
                    val minDate = IdDocumentDate.fromStandardDateString(minStdDate)?.date()
                    if ((minDate != null) && (resultDate < minDate)) return null
                }
            }
        }

        // Returned even when the string does not convert to a date, because the range checks only
        // run for a converted date.
        return resultString
    }

    protected open fun repairNationalityString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairSexString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairAuthorityString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairAddressString(text: String, info: OcrContextInfo?): String? = text

    protected open fun repairCanString(text: String, info: OcrContextInfo?): String? = text

    // #endregion

    // #region Private helpers

    private fun performOcrForField(fieldName: FieldName, region: Region): String {
        // A null OCR result is stored as "", so the field is not read again until the page image
        // changes.
        val result = ocrTextForField(fieldName, region) ?: ""
        // Only regions that know their page are cached. Every caller in this class sets the page
        // before calling.
        region.page?.let { this.setCachedText(result, fieldName, it.name) }
        return result
    }

    /**
     * Interpreters for the three standard date fields, set by subclasses. While null, that field's
     * date conversion, formatting and repair all give null.
     */
    protected open var birthDateInterpreter: IdDocumentDateInterpreter? = null
    protected open var issueDateInterpreter: IdDocumentDateInterpreter? = null
    protected open var expiryDateInterpreter: IdDocumentDateInterpreter? = null

    /**
     * Release date of this document type, used to validate the date of issue.
     */
    protected open val releaseDate: IdDocumentDate? = null

    /**
     * The release date's year string as an Int, or 0 when no release date is set.
     */
    override val releaseYear: Int get() = this.releaseDate?.year?.toInt() ?: 0

    override val country: IdDocumentCountry get() = IdDocumentCountry.UNDEFINED

    /**
     * Off by default for base documents.
     */
    override val isEidCoreProcessSupported: Boolean = false

    // #region MRZ
    private var _mrz: Mrz? = null
    private val mrzLock: ReentrantLock = ReentrantLock()

    /**
     * Replaces any cached or lazily built MRZ. The next setHighResImageForPage or
     * removeHighResImageForPage for the page holding the MRZ clears it again.
     */
    fun setInternalMrz(newMrz: Mrz) {
        mrzLock.lock()
        _mrz = newMrz
        mrzLock.unlock()
    }

    /**
     * Builds a Region from the first MRZ position whose page has a high-res image. Returns null
     * when the document has no MRZ field or no such image.
     */
    private fun mrzRegion(): Region? {
        val mrzPosition = fieldsMap[FieldName.MRZ]?.positions ?: return null
        for (fieldPosition in mrzPosition) {
            val highResImage = this.highResImageForPage(fieldPosition.page.name) ?: continue
            val region = Region(highResImage, fieldPosition.regionRect, fieldPosition.rotationCw)
            region.page = fieldPosition.page
            return region
        }
        return null
    }

    /**
     * Returns the read MRZ for this document, if available.
     * The MRZ will be cached in an internal variable for later retrieval.
     * A new capture process can be started by setting the internal
     * MRZ in the subclass directly (setInternalMrz) or by replacing
     * the highResImage of the page holding the MRZ.
     *
     * @return the MRZ field of this document
     */
    fun mrz(): Mrz? {
        // The lock is held through construction, so concurrent callers build at most one Mrz and
        // all get the same object.
        mrzLock.lock()
        // No MRZ is built for documents without an MRZ type. A missing region or OcrManager leaves
        // _mrz null, and construction is retried on the next call.
        if (_mrz == null && mrzType != MrzType.NONE) {
            val mrzRegion = mrzRegion()
            val ocrManager = ocrManager
            if (mrzRegion != null && ocrManager != null) {
                _mrz = Mrz(mrzType, mrzRegion, ocrManager)
            }
        }

        val mrz = _mrz
        mrzLock.unlock()
        return mrz
    }

    private fun removeMrzIfOnPage(pageName: PageName) {
        // Returns early, without taking the lock, when no MRZ is cached.
        _mrz ?: return
        mrzLock.lock()
        val mrzPosition = fieldsMap[FieldName.MRZ]?.positions
        if (mrzPosition != null) {
            for (fieldPosition in mrzPosition) {
                // The MRZ is dropped if any of its positions lies on the changed page, so it is
                // rebuilt from the current images on the next mrz() call.
                if (fieldPosition.page.name == pageName) _mrz = null
            }
        }
        mrzLock.unlock()
    }
    // #end region
}

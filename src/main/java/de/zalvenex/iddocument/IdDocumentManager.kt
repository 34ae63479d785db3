/*
 * Creates ID document objects for a requested document type and attaches OCR support to each one.
 * A caller passes an IdDocumentType to the factory method, which maps it to one concrete document
 * class and then assigns an OcrManager built from the engine given at construction. Three more
 * methods build the universal TD1, TD3 and driver-license-card documents in the same way. Every
 * returned object gets its own new OcrManager, but all of those managers wrap the single engine
 * instance this manager holds, so any state inside that engine is shared across documents.
 */
package de.zalvenex.iddocument

import de.zalvenex.iddocument.documents.IdDocumentImpl
import de.zalvenex.iddocument.documents.austria.AustrianId2010
import de.zalvenex.iddocument.documents.austria.driverlicense.AustrianDriverLicense2013
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassport2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportAlien2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportDiplomatic2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportService2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportTravelDoc2006
import de.zalvenex.iddocument.documents.croatia.CroatianDiplomaticPassport
import de.zalvenex.iddocument.documents.croatia.CroatianPassport2009
import de.zalvenex.iddocument.documents.croatia.CroatianPassportTravelDocument
import de.zalvenex.iddocument.documents.croatia.CroatianServicePassport
import de.zalvenex.iddocument.documents.czechia.CzechPassport2006
import de.zalvenex.iddocument.documents.czechia.CzechPassportAlien2006
import de.zalvenex.iddocument.documents.czechia.CzechPassportDiplomatic2006
import de.zalvenex.iddocument.documents.czechia.CzechPassportService2006
import de.zalvenex.iddocument.documents.czechia.CzechTravelDoc2006
import de.zalvenex.iddocument.documents.germany.GermanAf2011
import de.zalvenex.iddocument.documents.germany.GermanAf2019
import de.zalvenex.iddocument.documents.germany.GermanAr2011
import de.zalvenex.iddocument.documents.germany.GermanAr2019
import de.zalvenex.iddocument.documents.germany.GermanAs2011
import de.zalvenex.iddocument.documents.germany.GermanAs2019
import de.zalvenex.iddocument.documents.germany.GermanId2010
import de.zalvenex.iddocument.documents.germany.GermanId2021
import de.zalvenex.iddocument.documents.germany.GermanUnionCitizensCard
import de.zalvenex.iddocument.documents.germany.OldGermanId2001
import de.zalvenex.iddocument.documents.germany.passports.GermanPassport2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassport2017
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportChild2004
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportDiplomatic2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportDiplomatic2017
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportService2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportService2017
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportTravelDoc2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportTravelDoc2017
import de.zalvenex.iddocument.documents.italy.ItalianIdentityCard2016
import de.zalvenex.iddocument.documents.italy.ItalianPassport
import de.zalvenex.iddocument.documents.italy.ItalianTravelDocRefugees
import de.zalvenex.iddocument.documents.italy.ItalianTravelDocStatelessPeople
import de.zalvenex.iddocument.documents.italy.ItalianTravelDocThirdCountryNationals
import de.zalvenex.iddocument.documents.netherlands.DutchPassport
import de.zalvenex.iddocument.documents.poland.PolishPassport2006
import de.zalvenex.iddocument.documents.poland.PolishPassport2018
import de.zalvenex.iddocument.documents.poland.PolishPassportDiplomatic2006
import de.zalvenex.iddocument.documents.poland.PolishPassportDiplomatic2018
import de.zalvenex.iddocument.documents.poland.PolishPassportService2006
import de.zalvenex.iddocument.documents.poland.PolishPassportService2018
import de.zalvenex.iddocument.documents.poland.PolishTravelDocument2009
import de.zalvenex.iddocument.documents.spain.SpanishPassport2006
import de.zalvenex.iddocument.documents.spain.SpanishPassport2015
import de.zalvenex.iddocument.documents.spain.SpanishPassportDiplomatic2006
import de.zalvenex.iddocument.documents.spain.SpanishPassportService2006
import de.zalvenex.iddocument.documents.spain.SpanishPassportTravelDoc2011
import de.zalvenex.iddocument.documents.switzerland.SwissPassport2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportAlien2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportDiplomatic2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportService2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportTravel2010
import de.zalvenex.iddocument.documents.turkey.TurkishDiplomaticPassport2010
import de.zalvenex.iddocument.documents.turkey.TurkishDiplomaticPassport2018
import de.zalvenex.iddocument.documents.turkey.TurkishPassport2010
import de.zalvenex.iddocument.documents.turkey.TurkishPassport2018
import de.zalvenex.iddocument.documents.universal.UniversalDriverLicenseCard
import de.zalvenex.iddocument.documents.universal.UniversalTd1Document
import de.zalvenex.iddocument.documents.universal.UniversalTd3Document

/**
 * Factory for documents that are ready to run OCR. The only state is the engine passed in, so one
 * manager can create any number of documents, and all of them use that same engine.
 */
class IdDocumentManager(engine: OcrImplementation) {

    /**
     * Kept only so it can be handed to each new OcrManager. It is never replaced after
     * construction, so every document from this manager uses this engine.
     */
    private val ocrEngine = engine

    /**
     * Returns a new document for the given type, already wired to OCR. For example,
     * IdDocumentType.P_D_2017 yields a new GermanPassport2017 whose ocrManager wraps this
     * manager's engine. Each call builds a new instance, even for the same type, so two calls
     * never share a document object.
     */
    fun createIdDocumentForIdentifier(identifier: IdDocumentType): IdDocument {
        // The local is typed as IdDocumentImpl rather than IdDocument because the ocrManager
        // assignment below is made through it. Any type without its own branch falls to else and
        // throws a plain Exception, so a new IdDocumentType can only be created here once it has a
        // branch.
        val idDocument: IdDocumentImpl = when (identifier) {
            IdDocumentType.ID_D_2010 -> GermanId2010()
            IdDocumentType.ID_D_2021 -> GermanId2021()
            IdDocumentType.AR_D_2011 -> GermanAr2011()
            IdDocumentType.AS_D_2011 -> GermanAs2011()
            IdDocumentType.AF_D_2011 -> GermanAf2011()
            IdDocumentType.AR_D_2019 -> GermanAr2019()
            IdDocumentType.AS_D_2019 -> GermanAs2019()
            IdDocumentType.AF_D_2019 -> GermanAf2019()
            IdDocumentType.P_D_2007 -> GermanPassport2007()
            IdDocumentType.P_D_2017 -> GermanPassport2017()
            IdDocumentType.PD_D_2007 -> GermanPassportDiplomatic2007()
            IdDocumentType.PD_D_2017 -> GermanPassportDiplomatic2017()
            IdDocumentType.PO_D_2007 -> GermanPassportService2007()
            IdDocumentType.PO_D_2017 -> GermanPassportService2017()
            IdDocumentType.PT_D_2007 -> GermanPassportTravelDoc2007()
            IdDocumentType.PT_D_2017 -> GermanPassportTravelDoc2017()
            IdDocumentType.PC_D_2004 -> GermanPassportChild2004()
            IdDocumentType.ID_D_2001 -> OldGermanId2001()
            IdDocumentType.ID_AUT_2010 -> AustrianId2010()
            IdDocumentType.UB_D_2021 -> GermanUnionCitizensCard()
            IdDocumentType.DRIVER_AUT_2013 -> AustrianDriverLicense2013()
            IdDocumentType.P_TUR_2010 -> TurkishPassport2010()
            IdDocumentType.PD_TUR_2010 -> TurkishDiplomaticPassport2010()
            IdDocumentType.P_TUR_2018 -> TurkishPassport2018()
            IdDocumentType.PD_TUR_2018 -> TurkishDiplomaticPassport2018()
            IdDocumentType.P_ITA_2006 -> ItalianPassport()
            IdDocumentType.PS_ITA_2015 -> ItalianTravelDocThirdCountryNationals()
            IdDocumentType.PR_ITA_2015 -> ItalianTravelDocRefugees()
            IdDocumentType.PA_ITA_2015 -> ItalianTravelDocStatelessPeople()
            IdDocumentType.C_ITA_2016 -> ItalianIdentityCard2016()
            IdDocumentType.P_HRV_2009 -> CroatianPassport2009()
            IdDocumentType.PD_HRV_2009 -> CroatianDiplomaticPassport()
            IdDocumentType.PI_HRV_2009 -> CroatianPassportTravelDocument()
            IdDocumentType.PS_HRV_2009 -> CroatianServicePassport()
            IdDocumentType.P_AUT_2006 -> AustrianPassport2006()
            IdDocumentType.PD_AUT_2006 -> AustrianPassportDiplomatic2006()
            IdDocumentType.PS_AUT_2006 -> AustrianPassportService2006()
            IdDocumentType.PT_AUT_2006 -> AustrianPassportTravelDoc2006()
            IdDocumentType.PF_AUT_2006 -> AustrianPassportAlien2006()
            IdDocumentType.P_NLD_2014 -> DutchPassport()
            IdDocumentType.P_ESP_2015 -> SpanishPassport2015()
            IdDocumentType.DV_ESP_2011 -> SpanishPassportTravelDoc2011()
            IdDocumentType.P_ESP_2006 -> SpanishPassport2006()
            IdDocumentType.PD_ESP_2006 -> SpanishPassportDiplomatic2006()
            IdDocumentType.PS_ESP_2006 -> SpanishPassportService2006()
            IdDocumentType.PM_CHE_2010 -> SwissPassport2010()
            IdDocumentType.PN_CHE_2010 -> SwissPassportDiplomatic2010()
            IdDocumentType.PO_CHE_2010 -> SwissPassportService2010()
            IdDocumentType.PS_CHE_2010 -> SwissPassportAlien2010()
            IdDocumentType.PR_CHE_2010 -> SwissPassportTravel2010()
            IdDocumentType.P_POL_2006 -> PolishPassport2006()
            IdDocumentType.P_POL_2018 -> PolishPassport2018()
            IdDocumentType.PD_POL_2006 -> PolishPassportDiplomatic2006()
            IdDocumentType.PD_POL_2018 -> PolishPassportDiplomatic2018()
            IdDocumentType.PS_POL_2006 -> PolishPassportService2006()
            IdDocumentType.PS_POL_2018 -> PolishPassportService2018()
            IdDocumentType.PG_POL_2009 -> PolishTravelDocument2009()
            IdDocumentType.P_CZE_2006 -> CzechPassport2006()
            IdDocumentType.PD_CZE_2006 -> CzechPassportDiplomatic2006()
            IdDocumentType.PS_CZE_2006 -> CzechPassportService2006()
            IdDocumentType.PU_CZE_2006 -> CzechTravelDoc2006()
            IdDocumentType.PC_CZE_2006 -> CzechPassportAlien2006()
            else -> throw Exception("unsupported Identifier")
        }
        // Assigned once after the when, so every branch gets an OcrManager the same way and no
        // document constructor needs the engine.
        idDocument.ocrManager = OcrManager(ocrEngine)
        // The caller receives the object as IdDocument, not as its concrete class.
        return idDocument
    }

    /**
     * Builds a universal TD1 document with its own OcrManager over the shared engine and returns
     * it as IdDocumentUniversal.
     */
    fun createUniversalTd1Document(): IdDocumentUniversal {
        val idDocument = UniversalTd1Document()
        idDocument.ocrManager = OcrManager(ocrEngine)
        return idDocument
    }

    /**
     * Same steps as the TD1 factory, but returns a UniversalTd3Document.
     */
    fun createUniversalTd3Document(): IdDocumentUniversal {
        val idDocument = UniversalTd3Document()
        idDocument.ocrManager = OcrManager(ocrEngine)
        return idDocument
    }

    /**
     * Same steps again, for a UniversalDriverLicenseCard; each call returns a new card object.
     */
    fun createUniversalDriverLicense(): IdDocumentUniversal {
        val idDocument = UniversalDriverLicenseCard()
        idDocument.ocrManager = OcrManager(ocrEngine)
        return idDocument
    }

}

/*
 * Turns an XML response string into one of three lists by means of a SAX handler. While parsing,
 * the handler keeps one "current" object per element kind, which is non-null only between that
 * element's start and end tags. A stack of open tag names tells each text chunk which field it
 * belongs to. End tags copy the child lists into their parent and add finished objects to the
 * result lists. parse then returns the errors if there are any, otherwise the configurations,
 * otherwise the branch objects, which may be an empty list.
 */
package com.jaldavik.mobile.android.filialfinder.connector.response;

import com.jaldavik.mobile.android.filialfinder.model.Facility;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiConfiguration;
import com.jaldavik.mobile.android.filialfinder.model.FiFiError;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;
import com.jaldavik.mobile.android.filialfinder.model.FilterElement;
import com.jaldavik.mobile.android.filialfinder.model.RegionalUnion;
import com.jaldavik.mobile.android.filialfinder.model.SearchFilter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.strings.StringTable;

public class ResponseParser {

    /**
     * Must be non-null, since parse calls getBytes on it.
     */
    final String mResponse;

    public ResponseParser(final String response) {
        mResponse = response;
    }


    /**
     * Parses the data
     *
     * @throws ResponseParserException
     */
    public List<?> parse()
            throws ResponseParserException {

        final SAXParserFactory factory = SAXParserFactory.newInstance();

        try {

            final XMLReader xmlReader = factory.newSAXParser().getXMLReader();
            // A new handler is built on each parse call, so results never carry over between
            // calls.
            final MyXMLHandler handler = new MyXMLHandler();
            xmlReader.setContentHandler(handler);

            /*
             * Externe Entitäten werden nicht nachgeladen.
             */
            xmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(final String publicId,
                                                 final String systemId) {
                    // An empty source makes every external entity or DTD reference resolve to
                    // nothing. Returning null would instead let the parser open the system id
                    // itself.
                    return new InputSource(new StringReader(""));
                }
            });

            final InputSource inputSource = new InputSource(
                    new ByteArrayInputStream(mResponse.getBytes()));
            xmlReader.parse(inputSource);

            /*
             * Nun zur ersten Überprüfung, ob FiFi-Errors vorhanden sind.
             */
            if (handler.getFifiErrors() != null
                    && !handler.getFifiErrors().isEmpty()) {
                // Errors win over any other content: a response with both errors and objects
                // yields only the errors. Callers must tell the three cases apart by element type,
                // since the result is List<?>.
                return handler.getFifiErrors();
                /*
                 * Oder, ob eine Konfiguration vorhanden war.
                 */
            } else if (handler.getFiFiConfiguration() != null
                    && !handler.getFiFiConfiguration().isEmpty()) {
                return handler.getFiFiConfiguration();
            } else {
                // Never null, because fifiObjects is created with the handler. It is empty when no
                // fifiObject element was seen.
                return handler.getFiFiObjects();
            }
        } catch (final ParserConfigurationException e) {
            // All three failure kinds are wrapped, so callers handle one checked exception and the
            // cause is kept.
            throw new ResponseParserException(e);
        } catch (final SAXException e) {
            throw new ResponseParserException(e);
        } catch (final IOException e) {
            throw new ResponseParserException(e);
        }
    }

    static class MyXMLHandler extends DefaultHandler {
        /*
         * Hilfsvariablen. Die eigentlichen Objekte, die den Response selbst
         * repräsentieren.
         */
        FiFiError fifiError = null;

        /**
         * Set at the fifiObject start tag and cleared at its end. Text is routed by which current
         * objects are non-null, checked in the order error, object, configuration.
         */
        FiFiObject fifiObject = null;

        FiFiType fiFiType = null;

        Facility facility = null;

        FiFiAttribut attribute = null;

        RegionalUnion regionalUnion = null;

        FiFiConfiguration fifiConfiguration = null;

        SearchFilter searchFilter = null;

        FilterElement filterElement = null;

        /*
         * Temporäre Listen, die bei Bedarf initialisiert werden müssen
         */
        List<FiFiError> fifiErrors = null;

        /**
         * Created up front, unlike the other lists, so getFiFiObjects never returns null.
         */
        List<FiFiObject> fifiObjects = new ArrayList<FiFiObject>(30);

        /**
         * Replaced with a new list at every fifiObject start and copied into that object at its
         * end tag.
         */
        List<Facility> facilities = null;

        List<FiFiAttribut> attributeList = null;

        List<FiFiConfiguration> fifiConfigurations = null;

        List<SearchFilter> searchFilters = null;

        List<FilterElement> filterElements = null;

        boolean errorCodeOpen = false;

        boolean descriptionOpen = false;

        /**
         * Its top is the name of the innermost open element, which characters uses to pick the
         * field to set. startElement pushes and endElement pops, so the two stay balanced.
         */
        Stack<String> tagStack = new Stack<String>();

        /**
         * Text of the innermost element read so far, as the parser may hand it over in pieces.
         */
        StringBuilder textBuffer = new StringBuilder();

        @Override
        public void startElement(final String uri, final String localName,
                                 final String qName, final Attributes attributes)
                throws SAXException {

            // Each new element starts with empty text, so text already read for the parent does
            // not leak into the child.
            textBuffer.setLength(0);
            // Both names are checked because which one is filled depends on whether the parser is
            // namespace-aware.
            if (qName.equals("fiFiError") || localName.equals("fiFiError")) {

                fifiError = new FiFiError();

            } else if (qName.equals("fifiObject")
                    || localName.equals("fifiObject")) {
                fifiObject = new FiFiObject();

                /*
				 * Initialisierung der benötigten Listen
				 */
                facilities = new ArrayList<Facility>(10);
                attributeList = new ArrayList<FiFiAttribut>(10);
            } else if (qName.equals("type") || localName.equals("type")) {
                // The type is attached to the object at once and filled in by reference
                // afterwards. A type element therefore has to be nested inside a fifiObject,
                // because fifiObject is dereferenced here.
                fiFiType = new FiFiType();

                fifiObject.setType(fiFiType);
            } else if (qName.equals("regionalUnion")
                    || localName.equals("regionalUnion")) {
                regionalUnion = new RegionalUnion();

                fifiObject.setRegionalUnion(regionalUnion);
            } else if (qName.equals("facility") || localName.equals("facility")) {
                facility = new Facility();

                // Added to the list at its start tag; its id and name are filled in later through
                // the same reference.
                facilities.add(facility);
            } else if (qName.equals("attribute") || localName.equals("attribute")) {
                attribute = new FiFiAttribut();

                attributeList.add(attribute);
            } else if (qName.equals("fiFiConfiguration") || localName.equals("fiFiConfiguration")) {
                fifiConfiguration = new FiFiConfiguration();
                // Each configuration gets its own filter list, which is copied into it at its end
                // tag.
                searchFilters = new ArrayList<SearchFilter>();
            } else if (qName.equals("searchFilter") || localName.equals("searchFilter")) {
                searchFilter = new SearchFilter();
                filterElements = new ArrayList<FilterElement>();
            } else if (qName.equals("filterElement") || localName.equals("filterElement")) {
                // A filter element is only added to filterElements at its end tag.
                filterElement = new FilterElement();
            } else {
                // Tags not listed here create no object and reach characters only through the tag
                // stack.
                super.startElement(uri, localName, qName, attributes);
            }

            /*
             * Den Tag-Namen auf den Stack legen, bevorzugt den qName, sonst
             * den localName.
             */
            if (qName != null || localName != null) {
                // An empty qName falls back to localName. For example, <street> pushes "street".
                tagStack.push(qName != null && qName.length() > 0 ? qName
                        : localName);
            }
        }

        @Override
        public void characters(final char[] ch, final int start,
                               final int length) {
            // The parser may deliver one text node in several chunks. Because the buffer
            // accumulates them, each setter is called again with the longer text: chunks "Haupt"
            // and "straße" give setStreet("Haupt") and then setStreet("Hauptstraße").
            if (length > 0) {
                // True when this chunk continues text already buffered for the same element.
                final boolean continued = textBuffer.length() > 0;
                textBuffer.append(ch, start, length);
                final String value = textBuffer.toString();

                /*
                 * Falls wir uns im Errorelement befinden, den Wert des
				 * aktuellen Tags setzen.
				 */
                if (fifiError != null) {
                    // The error code is matched against the tag name looked up from StringTable,
                    // not against a literal.
                    if (StringTable.get(2120).equals(
                            tagStack.peek())) {
                        fifiError.setErrorCode(value);
                    } else if ("description".equals(tagStack.peek())) {
                        fifiError.setDescription(value);

                    }

                    /*
                     * Sind wir unterhalb eines "fifiObject"-Tags?
					 */
                } else if (fifiObject != null) {
					/*
					 * Wenn außerdem der Tag "type" geöffnet ist, so wird der
					 * aktuelle Text als Wert für den Typ behandelt.
					 */
                    if (fiFiType != null) {
                        // Numeric fields are set only when the text parses as an int. Text such as
                        // "12a" is skipped and the id keeps its earlier value.
                        if ("id".equals(tagStack.peek()) && isInt(value)) {
                            fiFiType.setId(Integer.parseInt(value));
                        } else if ("name".equals(tagStack.peek())) {
                            fiFiType.setName(value);
                        } else if ("groupId".equals(tagStack.peek())) {
                            fiFiType.setGroupId(value);
                        } else if ("groupName".equals(tagStack.peek())) {
                            fiFiType.setGroupName(value);
                        }

                        /*
                         * Oder befinden wir uns gerade im
						 * "Facility"-Tag?
						 */
                    } else if (facility != null) {
                        if ("id".equals(tagStack.peek()) && isInt(value)) {
                            facility.setId(Integer.parseInt(value));
                        } else if ("name".equals(tagStack.peek())) {
                            facility.setName(value);
                        }
                    } else if (attribute != null) {
                        if ("id".equals(tagStack.peek()) && isInt(value)) {
                            attribute.setId(Integer.parseInt(value));
                        } else if ("name".equals(tagStack.peek())) {
                            attribute.setName(value);
                        } else if ("order".equals(tagStack.peek()) && isInt(value)) {
                            attribute.setOrder(Integer.parseInt(value));
                        } else if ("attributGroupId".equals(tagStack.peek()) && isInt(value)) {
                            attribute.setAttributGroupId(Integer.parseInt(value));
                        } else if ("attributGroupName".equals(tagStack.peek())) {
                            attribute.setAttributGroupName(value);
                        }


                    } else if (regionalUnion != null) {
                        if ("id".equals(tagStack.peek()) && isInt(value)) {
                            regionalUnion.setId(Integer.parseInt(value));
                        } else if ("name".equals(tagStack.peek())) {
                            regionalUnion.setName(value);
                        }
                    } else {
                        /*
                         * Vorgefertigte Parameter. Leicht mit dem TagStack vergleichbar.
						 */
                        final boolean isInt = isInt(value);

                        if ("id".equals(tagStack.peek()) && isInt) {
                            fifiObject.setId(Integer.parseInt(value));
                        } else if ("parentId".equals(tagStack.peek()) && isInt) {
                            fifiObject.setParentId(Integer.parseInt(value));
                        } else if ("blz".equals(tagStack.peek())) {
                            fifiObject.setBlz(value);
                        } else if ("office_name".equals(tagStack.peek())) {
                            fifiObject.setOfficeName(value);
                        } else if ("street".equals(tagStack.peek())) {
                            fifiObject.setStreet(value);
                        } else if ("streetNumber".equals(tagStack.peek())) {
                            fifiObject.setStreetNumber(value);
                        } else if ("city".equals(tagStack.peek())) {
                            fifiObject.setCity(value);
                        } else if ("plz".equals(tagStack.peek())) {
                            fifiObject.setPlz(value);
                        } else if ("longitude".equals(tagStack.peek())) {
                            fifiObject.setLongitude(value);
                        } else if ("latitude".equals(tagStack.peek())) {
                            fifiObject.setLatitude(value);
                        } else if ("distance".equals(tagStack.peek())) {
                            fifiObject.setDistance(value);
                        } else if ("spkName".equals(tagStack.peek())) {
                            fifiObject.setSpkName(value);
                        } else if ("spkUrl".equals(tagStack.peek())) {
                            fifiObject.setSpkUrl(value);
                        } else if ("formatedOpeningTimeString".equals(tagStack.peek())) {
                            // Each formatedOpeningTimeString element adds one entry. A
                            // continuation chunk overwrites the last entry with the accumulated
                            // text: chunks "Mo 9" and "-12" give add("Mo 9") and then set(last,
                            // "Mo 9-12"), while two separate elements give two entries.
                            if (continued && !fifiObject.getFormatedOpeningTimeString().isEmpty()) {
                                fifiObject.getFormatedOpeningTimeString().set(
                                        fifiObject.getFormatedOpeningTimeString().size() - 1, value);
                            } else {
                                fifiObject.getFormatedOpeningTimeString().add(value);
                            }
                        } else if ("phone".equals(tagStack.peek())) {
                            fifiObject.setPhone(value);
                        } else if ("intPhonePrefix".equals(tagStack.peek())) {
                            fifiObject.setIntPhonePrefix(value);
                        } else if ("phonePreselection".equals(tagStack.peek())) {
                            fifiObject.setPhonePreselection(value);
                        } else if ("phoneCostMessage".equals(tagStack.peek())) {
                            fifiObject.setPhoneCostMessage(value);
                        } else if ("fax".equals(tagStack.peek())) {
                            fifiObject.setFax(value);
                        } else if ("faxPreselection".equals(tagStack.peek())) {
                            fifiObject.setFaxPreselection(value);
                        } else if ("email".equals(tagStack.peek())) {
                            fifiObject.setEmail(value);
                        } else if ("url".equals(tagStack.peek())) {
                            fifiObject.setUrl(value);
                        } else if ("urlTitle".equals(tagStack.peek())) {
                            fifiObject.setUrlTitle(value);
                        } else if ("info".equals(tagStack.peek())) {
                            fifiObject.setInfo(value);
                        } else if ("additional_info".equals(tagStack.peek())) {
                            fifiObject.setAdditionalInfo(value);

                        } else if ("temporaryClosed".equals(tagStack.peek())) {

                            // parseBoolean is true only for "true" in any case; any other text
                            // gives false.
                            fifiObject.setTemporaryClosed(Boolean.parseBoolean(value));

                        }

                    }

                } else if (fifiConfiguration != null) {
                    // Once a search filter is open, the top-level configuration fields are not
                    // read. filterType and the filter element fields are checked one after the
                    // other rather than as alternatives.
                    if (searchFilter != null) {
                        if ("filterType".equals(tagStack.peek())) {
                            searchFilter.setFilterType(value);

                        }
                        if (filterElement != null) {
                            if ("id".equals(tagStack.peek()) && isInt(value)) {
                                filterElement.setId(Integer.parseInt(value));
                            } else if ("label".equals(tagStack.peek())) {
                                filterElement.setLabel(value);

                            } else if ("default".equals(tagStack.peek())) {
                                filterElement.setDefault(Boolean.parseBoolean(value));
                            }
                        }

                    } else if ("layout".equals(tagStack.peek())) {

                        fifiConfiguration.setLayout(value);
                    } else if ("defaultSearchModus".equals(tagStack.peek())) {
                        fifiConfiguration.setDefaultSearchModus(value);
                    } else if ("searchType".equals(tagStack.peek())) {
                        fifiConfiguration.setSearchType(value);
                    } else if ("useOpeningTimeFilter".equals(tagStack.peek())) {
                        fifiConfiguration.setUseOpeningTimeFilter(Boolean.parseBoolean(value));
                    } else if ("simpleSearchGaOnly".equals(tagStack.peek())) {
                        fifiConfiguration.setSimpleSearchGaOnly(Boolean.parseBoolean(value));


                    }

                }

            }

        }

        /**
         * A trial parse, so the parseInt calls after a true result cannot throw. A leading sign is
         * accepted, and values outside the int range count as not an int.
         */
        private boolean isInt(final String value) {
            try {
                Integer.parseInt(value);
                return true;
            } catch (final NumberFormatException e) {
                return false;
            }
        }

        @Override
        public void endElement(final String uri, final String localName,
                               final String qName) throws SAXException {

            // Cleared so that later text of the parent, such as whitespace after a child, starts
            // fresh and is not appended to the child's value.
            textBuffer.setLength(0);
            if (qName.equals("errorCode") || localName.equals("errorCode")) {
                /*
				 * Ende des Errorcodes
				 */
                errorCodeOpen = false;

            } else if (qName.equals("description")
                    || localName.equals("description")) {
				/*
				 * Ende der Beschreibung
				 */
                descriptionOpen = false;

            } else if (qName.equals("fifiObject")
                    || localName.equals("fifiObject")) {
                // Facilities and attributes were collected while the object was open and are moved
                // into it only now.
                fifiObject.getFacility().addAll(facilities);
                fifiObject.getAttribute().addAll(attributeList);
                // An object reaches the result only once its end tag has been read.
                fifiObjects.add(fifiObject);

                /*
				 * Das Objekt ist abgeschlossen.
				 */
                fifiObject = null;
            } else if (qName.equals("facility") || localName.equals("facility")) {
				/*
				 * Das Objekt ist abgeschlossen.
				 */
                facility = null;
            } else if (qName.equals("attribute")
                    || localName.equals("attribute")) {
				/*
				 * Das Objekt ist abgeschlossen.
				 */
                attribute = null;
            } else if (qName.equals("type") || localName.equals("type")) {
				/*
				 * Das Objekt ist abgeschlossen.
				 */
                fiFiType = null;
            } else if (qName.equals("regionalUnion")
                    || localName.equals("regionalUnion")) {
                regionalUnion = null;
            } else if (qName.equals("fiFiError") || localName.equals("fiFiError")) {
                // Liste der Fehler bei Bedarf anlegen.
                if (fifiErrors == null) {
                    // Created on the first error only, so getFifiErrors stays null for responses
                    // without errors, which parse checks for.
                    fifiErrors = new ArrayList<FiFiError>();
                }
                // Das Objekt der Liste hinzufügen.
                fifiErrors.add(fifiError);
                fifiError = null;

            } else if (qName.equals("fiFiConfiguration") || localName.equals("fiFiConfiguration")) {
                if (fifiConfigurations == null) {
                    fifiConfigurations = new ArrayList<FiFiConfiguration>();
                }
                // The filters collected since this configuration's start tag are moved into it
                // before it is stored.
                fifiConfiguration.getSearchFilter().addAll(searchFilters);
                fifiConfigurations.add(fifiConfiguration);
                fifiConfiguration = null;
            } else if (qName.equals("searchFilter") || localName.equals("searchFilter")) {
                // Moves the elements collected since this filter's start tag into it, then stores
                // it in the current configuration's list.
                searchFilter.getFilterElement().addAll(filterElements);
                searchFilters.add(searchFilter);
                searchFilter = null;

            } else if (qName.equals("filterElement") || localName.equals("filterElement")) {
                filterElements.add(filterElement);
                filterElement = null;
            } else {
                // Tags not handled above need no clean-up beyond the stack pop below.
                super.endElement(uri, localName, qName);
            }
            /*
			 * Den aktuellen Tag vom Stack nehmen.
			 */
            if (qName != null || localName != null) {
                tagStack.pop();
            }
        }

        /**
         * Null unless at least one fiFiError element ended.
         */
        public List<FiFiError> getFifiErrors() {
            return fifiErrors;
        }

        public List<FiFiObject> getFiFiObjects() {
            return fifiObjects;
        }

        /**
         * Null unless at least one fiFiConfiguration element ended.
         */
        public List<FiFiConfiguration> getFiFiConfiguration() {
            return fifiConfigurations;
        }

        @Override
        public void startDocument() throws SAXException {

            super.startDocument();
        }

    }

}

/*
 * Feeds ResponseParser literal XML and checks the raw List that parse() returns. Objects come back
 * with nested type, facility and attribute children. Text that contains an &amp; entity is read as
 * one string, and a fiFiError element makes the result the error alone. Truncated XML raises
 * ResponseParserException. Because the list is untyped, each test casts its items to the model
 * classes.
 */
package com.jaldavik.mobile.android.filialfinder.connector.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldavik.mobile.android.filialfinder.model.Facility;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiError;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;

import java.util.List;

import org.junit.Test;

public class ResponseParserTest {

    @Test
    public void objectsComeWithTheirTypeFacilitiesAndAttributes() throws Exception {
        // The second object carries only id and city, which tests how a missing facility element
        // is reported.
        String xml = "<result><fifiObject><id>42</id><blz>10050000</blz><office_name>Mitte</office_name>"
                + "<type><id>7</id><name>Filiale</name></type>"
                + "<facility><id>3</id><name>Schliessfach</name></facility>"
                + "<attribute><id>12</id><name>Rampe</name><attributGroupName>Zugang</attributGroupName></attribute>"
                + "<city>Berlin</city></fifiObject>"
                + "<fifiObject><id>43</id><city>Bonn</city></fifiObject></result>";

        List<?> result = new ResponseParser(xml).parse();

        // Two fifiObject elements give two entries, expected in document order.
        assertEquals(2, result.size());
        FiFiObject first = (FiFiObject) result.get(0);
        // The object id is compared as a boxed Integer, while the type and attribute ids below are
        // compared as plain ints.
        assertEquals(Integer.valueOf(42), first.getId());
        assertEquals("Mitte", first.getOfficeName());
        assertEquals("Berlin", first.getCity());
        assertEquals(7, first.getType().getId());
        assertEquals("Filiale", first.getType().getName());
        assertEquals("Schliessfach", ((Facility) first.getFacility().get(0)).getName());
        FiFiAttribut attribute = (FiFiAttribut) first.getAttribute().get(0);
        assertEquals(12, attribute.getId());
        assertEquals("Zugang", attribute.getAttributGroupName());
        assertEquals("Bonn", ((FiFiObject) result.get(1)).getCity());
        // A missing facility yields an empty list rather than null.
        assertTrue(((FiFiObject) result.get(1)).getFacility().isEmpty());
    }

    @Test
    public void textWithAnEntityIsReadWhole() throws Exception {
        // A streaming XML parser may report text in several pieces around an entity, and the test
        // expects those pieces joined.
        String xml = "<result><fifiObject><office_name>K&amp;S Mitte</office_name>"
                + "<formatedOpeningTimeString>Mo &amp; Di 9-12</formatedOpeningTimeString>"
                + "<formatedOpeningTimeString>Mi 9-18</formatedOpeningTimeString></fifiObject></result>";

        FiFiObject object = (FiFiObject) new ResponseParser(xml).parse().get(0);

        assertEquals("K&S Mitte", object.getOfficeName());
        // The repeated formatedOpeningTimeString elements are collected into one list, in the
        // order they appear.
        assertEquals(2, object.getFormatedOpeningTimeString().size());
        assertEquals("Mo & Di 9-12", object.getFormatedOpeningTimeString().get(0));
        assertEquals("Mi 9-18", object.getFormatedOpeningTimeString().get(1));
    }

    @Test
    public void anErrorWinsOverObjects() throws Exception {
        String xml = "<result><fiFiError><description>kaputt</description></fiFiError>"
                + "<fifiObject><id>1</id></fifiObject></result>";

        List<?> result = new ResponseParser(xml).parse();

        // The error comes first here and the object is dropped, so exactly one entry is left.
        assertEquals(1, result.size());
        assertTrue(result.get(0) instanceof FiFiError);
    }

    @Test(expected = ResponseParserException.class)
    public void brokenXmlIsAParserError() throws Exception {
        // The elements are never closed, so the parse fails.
        new ResponseParser("<result><fifiObject>").parse();
    }
}

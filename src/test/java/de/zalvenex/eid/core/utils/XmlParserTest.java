/*
 * Checks that XmlParser.parseDocument hands the parsed DOM document and a caller-supplied result
 * object to a reader callback, returns that same object, and reports bad input as IOException.
 * Because the reader receives both the document and the result, one parser can fill any result
 * type, and the second test reuses a single parser for two failing calls.
 */
package de.zalvenex.eid.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.SAXException;

/** The eID XML reading (TCToken, PAOS): parsing into the caller's result, and its refusals. */
public class XmlParserTest {

  @Test
  public void parsesIntoTheGivenResult() throws Exception {
    // The list is filled by the callback, not by the parser; assertSame below shows that the
    // parser returns the very object it was given.
    List<String> result = new ArrayList<>();
    List<String> returned = new XmlParser().parseDocument("<TCTokenType><Binding>b</Binding></TCTokenType>",
        (document, names) -> names.add(document.getFirstChild().getNodeName()), result);
    assertSame(result, returned);
    assertEquals(List.of("TCTokenType"), result);
  }

  @Test
  public void malformedXmlAndDoctypesAreRefused() {
    // The test method declares no checked exceptions, so a failing constructor is rethrown as
    // AssertionError; parser is still assigned only once, so the lambdas below can capture it.
    XmlParser parser;
    try {
      parser = new XmlParser();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    IOException broken = assertThrows(IOException.class,
        () -> parser.parseDocument("<TCTokenType>", (document, r) -> { }, new Object()));
    assertTrue(broken.getCause() instanceof SAXException);
    // an external entity in a document type declaration never gets read
    assertThrows(IOException.class, () -> parser.parseDocument(
        "<!DOCTYPE t [<!ENTITY x SYSTEM \"file:///etc/passwd\">]><t>&x;</t>", (document, r) -> { }, new Object()));
  }

  @Test
  public void aFailureOfTheReaderBecomesAnIoException() throws Exception {
    // Any exception thrown by the reader callback comes back as the cause of an IOException.
    IOException e = assertThrows(IOException.class, () -> new XmlParser().parseDocument("<a/>",
        (document, r) -> { throw new IllegalStateException("bad"); }, new Object()));
    assertTrue(e.getCause() instanceof IllegalStateException);
  }
}

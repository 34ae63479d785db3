/*
 * Checks PaosUtils.onlyOneElementValue with a locally compiled XPath over small DOM documents,
 * since the expression and the document are its only inputs. The value is trimmed, text made only
 * of whitespace counts as absent, and more than one match raises IOException.
 */
package de.zalvenex.eid.paos.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * How the PAOS parsers read one value of a message (the parsers' own XPath expressions are hidden
 * strings, so the PAOS messages themselves can't be parsed here).
 */
public class PaosUtilsTest {

  /**
   * The default factory is not namespace aware, so the unprefixed path below matches these
   * unqualified elements.
   */
  private static Document doc(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes()));
  }

  /**
   * Compiled in a field initializer, whose checked XPathExpressionException is why the constructor
   * declares throws Exception.
   */
  private final XPathExpression slotHandle = XPathFactory.newInstance().newXPath()
      .compile("/Envelope/Body/Transmit/SlotHandle/text()");

  public PaosUtilsTest() throws Exception {
  }

  @Test
  public void oneValueIsTrimmedAndABlankOneIsNone() throws Exception {
    assertEquals("0A1B", PaosUtils.onlyOneElementValue(slotHandle,
        doc("<Envelope><Body><Transmit><SlotHandle> 0A1B </SlotHandle></Transmit></Body></Envelope>")).get());
    // A single space trims to nothing, which gives an empty Optional rather than "".
    assertFalse(PaosUtils.onlyOneElementValue(slotHandle,
        doc("<Envelope><Body><Transmit><SlotHandle> </SlotHandle></Transmit></Body></Envelope>")).isPresent());
  }

  @Test
  public void aValueGivenTwiceIsRefused() throws Exception {
    // Two SlotHandle text nodes match, and the method refuses instead of picking one.
    assertThrows(IOException.class, () -> PaosUtils.onlyOneElementValue(slotHandle,
        doc("<Envelope><Body><Transmit><SlotHandle>1</SlotHandle><SlotHandle>2</SlotHandle></Transmit></Body></Envelope>")));
  }
}

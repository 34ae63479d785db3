/*
 * Turns an XML string into a caller-defined result object by parsing it into a DOM tree and
 * handing that tree to a callback. The constructor builds one non-namespace-aware document
 * builder, asking the factory to reject doctype declarations and carrying on if the factory lacks
 * that feature. parseDocument encodes the string as UTF-8, parses it, lets the callback fill the
 * supplied result, and rethrows each caught failure as one IOException.
 */
package de.zalvenex.eid.core.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import app.strings.StringTable;

public class XmlParser
{
	private final DocumentBuilder documentBuilder;

	public XmlParser() throws ParserConfigurationException
	{
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		builderFactory.setNamespaceAware(false);
		try
		{
			// reject document type declarations to keep external entities out
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException ex)
		{
			// feature not supported by this parser implementation
		}
		documentBuilder = builderFactory.newDocumentBuilder();
	}

	/**
	 * The result object is filled in place and returned unchanged in identity. Runtime exceptions
	 * thrown by the callback, such as a missing node, also surface as the same IOException.
	 */
	protected <T> T parseDocument(String inputMessage, Parser<T> parseFunction, T parseResult) throws IOException
	{
		try
		{
			final var stream = new ByteArrayInputStream(inputMessage.getBytes(StandardCharsets.UTF_8));
			final var document = documentBuilder.parse(stream);

			parseFunction.parse(document, parseResult);
		}
		catch (XPathExpressionException | SAXException | IOException | RuntimeException ex)
		{
			throw new IOException(StringTable.get(10535), ex);
		}

		return parseResult;
	}

	public interface Parser<T>
	{
		void parse(Node document, T parseResult) throws XPathExpressionException, IOException;
	}

}

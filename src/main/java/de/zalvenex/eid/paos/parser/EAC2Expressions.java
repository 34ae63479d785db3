package de.zalvenex.eid.paos.parser;

import javax.xml.xpath.XPath;

/**
 * The XPath of an EAC2InputType request; its parser is not in the tree, so nothing is read yet.
 */
final class EAC2Expressions {

    EAC2Expressions(final XPath xpath) {
    }
}

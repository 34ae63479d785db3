package de.zalvenex.eid.paos.parser;

import javax.xml.xpath.XPath;

/**
 * The XPath of an EAC1InputType request; its parser is not in the tree, so nothing is read yet.
 */
final class EAC1Expressions {

    EAC1Expressions(final XPath xpath) {
    }
}

/*
 * Tracks the path of open tags while a tagged document is read, and numbers repeated tags.
 * startTag pushes a tag: if the tag closed just before has the same name, the new tag gets that
 * tag's index plus one, otherwise index 1. endTag must name the innermost open tag. equals
 * compares whole stacks through Vector.equals, while matches compares only the tag names at each
 * depth, so paths that differ only in repeat counts still match.
 */
package hbci.parser.camt;

import java.util.Vector;

import app.strings.StringTable;

public class ParserState
{
    Vector stack = new Vector();
    /**
     * Set by endTag and cleared by startTag, so counting continues only when a tag opens right
     * after a same-named one closed; e.g. a, /a, a gives the second a index 2, but a, /a, b, /b, a
     * restarts at 1.
     */
    Tag lastClosedTag = null;

    public ParserState startTag(String tagName)
    {
        if (lastClosedTag != null && tagName.equals(lastClosedTag.tagName))
        {
            stack.addElement(new Tag(tagName, lastClosedTag.index + 1));
        }
        else
        {
            stack.addElement(new Tag(tagName, 1));
        }
        lastClosedTag = null;
        return this;
    }
    
    public void endTag(String tagName)
    {
        // A name that differs from the innermost open tag throws IllegalArgumentException; on an
        // empty stack, elementAt(-1) throws an index exception instead.
        if (!((Tag) stack.elementAt(stack.size() - 1)).tagName
                .equals(tagName))
        {
            throw new IllegalArgumentException();
        }
        lastClosedTag = (Tag) stack.elementAt(stack.size() - 1);
        stack.removeElementAt(stack.size() - 1);
    }
    

    public String toString()
    {
        StringBuffer strBuf = new StringBuffer();
        int size = stack.size();
        for (int i = 0; i < size; i++)
        {
            strBuf.append(stack.elementAt(i));
            strBuf.append(StringTable.get(16551));
        }
        // Drops the final character, which the last separator append left behind.
        if (strBuf.length() > 1)
            strBuf.deleteCharAt(strBuf.length() - 1);
        return strBuf.toString();
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((stack == null) ? 0 : stack.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ParserState other = (ParserState) obj;
        if (stack == null)
        {
            if (other.stack != null)
                return false;
        }
        else if (!stack.equals(other.stack))
            return false;
        return true;
    }

    public boolean matches(ParserState obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        if ((stack == null && obj.stack != null) || (obj.stack == null && stack != null))
        {
            return false;
        }
        if (stack.size() != obj.stack.size())
            return false;
        for (int i = 0, size = stack.size(); i < size; i++)
        {
            if (!((Tag)stack.elementAt(i)).getTagName().equals(
                    ((Tag)obj.stack.elementAt(i)).getTagName()))
                return false;
        }
        return true;
    }

}

package hbci.parser.camt;

/**
 * One open tag on a ParserState path: its name and its position among siblings of that name
 * (from 1). Two tags are equal when name and position are.
 */
public class Tag
{
    final String tagName;

    final int index;

    public Tag(String tagName, int index)
    {
        this.tagName = tagName;
        this.index = index;
    }

    public String getTagName()
    {
        return tagName;
    }

    public String toString()
    {
        return tagName + "[" + index + "]";
    }

    public int hashCode()
    {
        return 31 * tagName.hashCode() + index;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Tag other = (Tag) obj;
        return index == other.index && tagName.equals(other.tagName);
    }
}

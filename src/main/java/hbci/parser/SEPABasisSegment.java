/*
 * Base for segments that carry an international account group, a descriptor and a pain message.
 * Writing emits the header, then each of the three fields after a '+', then the segment end.
 * Parsing is not supported and always throws.
 */
package hbci.parser;

import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class SEPABasisSegment extends Segment {
    public KontoverbindungInternational1 kontoverbindungInternational = null;
    public String sepaDescriptor = null;
    public String sepaPainMessage = null;

    public SEPABasisSegment()
    {
        super();
    }

    @Override
    public void parseSegment(HbciDataInputStream data)
            throws HbciParserException
    {
        throw new RuntimeException(StringTable.get(16710));
    }

    @Override
    public void writeSegment(HbciDataOutputStream data)
            throws HbciParserException
    {
        writeHeader(data);

        data.addElementSeperator();
        this.kontoverbindungInternational.writeGroup(data);

        data.addElementSeperator();
        data.writeString(this.sepaDescriptor);

        data.addElementSeperator();
        // All three fields must be set before writing: the account group is dereferenced, and
        // writeString and writeBinary reject null or empty text.
        data.writeBinary(this.sepaPainMessage);

        data.addSegmentSeperator();
    }


}

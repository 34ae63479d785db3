package hbci.parser;

public class SegmentParser
{
    private HbciByteArrayInputStream bstream;
    private HbciDataInputStream dis;

    public SegmentParser(byte[] b)
    {
        bstream = new HbciByteArrayInputStream(b);
        dis = new HbciDataInputStream(bstream);
    }

    public SegmentParser(byte[] b, int off, int len)
    {
        bstream = new HbciByteArrayInputStream(b, off, len);
        dis = new HbciDataInputStream(bstream);
    }

    public int getPos()
    {
        return bstream.getPos();
    }

    public boolean hasMoreSegments()
    {
        return !dis.endOfStream();
    }

    /**
     * Returns the next segment the factory can build and skips those it cannot. A segment is
     * skipped when its header is unreadable, its id is null or the factory returns null for its id
     * and version. Returns null at the end of the stream or of the message.
     */
    public Segment nextSegment() throws HbciParserException
    {
        Segment s = null;
        int bezugsSegment = 0;

        while (s == null)
        {
            if (dis.endOfStream())
                break;

            if (!dis.startNextSegment()) // start next segment header
                return null; // finish if end of message was reached

            String id;
            int segmentNummer;
            int version;
            try
            {
                id = dis.readStringWithoutEscaping();
                segmentNummer = dis.readInt();
                version = dis.readInt();
                // The reference segment number is optional and is read only when the header group
                // goes on after the version.
                if (!dis.endOfGroup())
                {
                    bezugsSegment = dis.readInt();
                }
            }
            catch (HbciParserException e)
            {
                // unreadable segment header, try the next segment
                continue;
            }
            if (id != null)
                s = SegmentFactory.createSegment(id, version);
            if (s != null)
            {
                s.segmentNummer = segmentNummer;
                s.segmentBezugsSegment = bezugsSegment;
                s.parseSegment(dis);
            }
            else
                dis.skipCurrentSegment();
        }

        return s;
    }
}

package fm.icelink.vp8;

import app.strings.StringTable;

import fm.icelink.DataBuffer;
import fm.icelink.IVideoOutput;
import fm.icelink.RtpPacketHeader;
import fm.icelink.VideoDepacketizer;

/**
 * Represents a VP8 depacketizer.
 */
public class Depacketizer extends VideoDepacketizer<Fragment>
{
	// Constructors

        /**
         * Initializes a new instance.
         */
        public Depacketizer()
        {
            super(new fm.icelink.vp8.Format());
        }

        /**
         * Initializes a new instance with video output.
         * @param videoOutput The output which we should use.
         */
        public Depacketizer(IVideoOutput videoOutput)
        {
            // The VP8 format is set first, then the output is attached.
            this();
            addInput(videoOutput);
        }

        // Interface Methods

            @Override
            protected Fragment doCreateFragment(RtpPacketHeader rtpPacketHeader, DataBuffer rtpPacketPayload)
			{
				return new Fragment(rtpPacketHeader, rtpPacketPayload);
			}

			@Override
			public boolean isKeyFrame(DataBuffer packetPayload)
			{
				// The payload descriptor comes first: one byte, an extension byte when X is set,
				// then a one- or two-byte picture ID (I), TL0PICIDX (L) and a TID/KEYIDX byte (T or
				// K). Only a packet starting partition 0 (S set, PID 0) carries the frame header.
				if (packetPayload == null || packetPayload.getLength() < 1 || (packetPayload.read8(0) & 0x17) != 0x10)
				{
					return false;
				}
				int offset = 1;
				if ((packetPayload.read8(0) & 0x80) != 0 && packetPayload.getLength() > 1)
				{
					int extension = packetPayload.read8(1);
					offset = 2;
					if ((extension & 0x80) != 0)
					{
						offset += (packetPayload.getLength() > offset && (packetPayload.read8(offset) & 0x80) != 0) ? 2 : 1;
					}
					if ((extension & 0x40) != 0)
					{
						offset++;
					}
					if ((extension & 0x30) != 0)
					{
						offset++;
					}
				}
				return offset < packetPayload.getLength() && fm.icelink.vp8.Utility.isKeyFrame(packetPayload.subset(offset));
			}

        // Methods

			@Override
			public void doDestroy()
			{
				// Do nothing.
			}

		// Properties

        @Override
        public String getLabel()
        {
            return StringTable.get(258);
        }
}

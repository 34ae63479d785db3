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
				// The same frame-header test is run directly on the payload as given. It is true
				// only when the payload begins with key frame bytes.
				return fm.icelink.vp8.Utility.isKeyFrame(packetPayload);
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

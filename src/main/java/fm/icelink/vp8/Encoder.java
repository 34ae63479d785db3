package fm.icelink.vp8;

import app.strings.StringTable;

import fm.icelink.DataBuffer;
import fm.icelink.IVideoOutput;
import fm.icelink.vpx.Codec;

/**
 * Represents a VP8 encoder.
 */
public class Encoder extends fm.icelink.vpx.Encoder
 {
	// Constructors

		/**
		 * Initializes a new instance.
		 */
		public Encoder()
		{
			super(new fm.icelink.vp8.Format());
		}

		/**
		 * Initializes a new instance with video output.
		 * @param videoOutput The output which we should use.
		 */
		public Encoder(IVideoOutput videoOutput)
		{
			// The VP8 format is set by the base constructor before the output is attached.
			this();
			addInput(videoOutput);
		}

		// Interface Methods

		@Override
		public Codec getCodec()
		{
			return Codec.Vp8;
		}

		@Override
		public boolean isKeyFrame(DataBuffer buffer)
		{
			// Same Utility test as the decoder and depacketizer, so all three classify frames
			// alike.
			return fm.icelink.vp8.Utility.isKeyFrame(buffer);
		}

		// Properties

		@Override
		public String getLabel()
		{
			return StringTable.get(11901);
		}
}

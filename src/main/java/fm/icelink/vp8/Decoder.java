package fm.icelink.vp8;

import app.strings.StringTable;

import fm.icelink.DataBuffer;
import fm.icelink.IVideoOutput;
import fm.icelink.vpx.Codec;

/**
 * Represents a VP8 decoder.
 */
public class Decoder extends fm.icelink.vpx.Decoder
 {
	// Constructors

		/**
		 * Initializes a new instance.
		 */
		public Decoder()
		{
			super(new fm.icelink.vp8.Format());
		}

		/**
		 * Initializes a new instance with video output.
		 * @param videoOutput The output which we should use.
		 */
		public Decoder(IVideoOutput videoOutput)
		{
			// The VP8 format must be set by the base constructor before the output is attached.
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
			// Shares the Utility test so the decoder, encoder and depacketizer agree on key
			// frames.
			return fm.icelink.vp8.Utility.isKeyFrame(buffer);
		}

		// Properties

		@Override
		public String getLabel()
		{
			return StringTable.get(5047);
		}
}

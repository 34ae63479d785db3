/*
 * Specialises the generic VPX decoder for VP8 by supplying the codec, a VP8 format, a string-table
 * label and VP8 key-frame detection from Utility.
 */
package fm.liveswitch.vp8;

import fm.liveswitch.DataBuffer;
import fm.liveswitch.IVideoOutput;

import app.strings.StringTable;

public class Decoder extends fm.liveswitch.vpx.Decoder  {
	@Override
	public fm.liveswitch.vpx.Codec getCodec() {
		return fm.liveswitch.vpx.Codec.Vp8;
	}

	@Override
	protected boolean isKeyFrame(DataBuffer amtEncodedData) {
		return Utility.isKeyFrame(amtEncodedData);
	}

	@Override
	public String getLabel() {
		return StringTable.get(14492);
	}

	public Decoder() {
		super(new Format());
	}

	public Decoder(IVideoOutput videoOutput) {
		this();
		// The given output becomes this decoder's input only after this() has built the base with
		// its format.
		super.addInput(videoOutput);
	}
}

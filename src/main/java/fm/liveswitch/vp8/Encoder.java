/*
 * Specialises the generic VPX encoder for VP8 by supplying the codec, a VP8 format, a string-table
 * label and VP8 key-frame detection from Utility.
 */
package fm.liveswitch.vp8;

import fm.liveswitch.DataBuffer;
import fm.liveswitch.IVideoOutput;

import app.strings.StringTable;

public class Encoder extends fm.liveswitch.vpx.Encoder  {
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
		return StringTable.get(9547);
	}

	public Encoder() {
		super(new Format());
	}

	public Encoder(IVideoOutput videoOutput) {
		this();
		// The given output becomes this encoder's input only after this() has built the base with
		// its format.
		super.addInput(videoOutput);
	}
}

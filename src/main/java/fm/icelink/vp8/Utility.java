package fm.icelink.vp8;

import fm.icelink.DataBuffer;

public class Utility
{
    // Methods

		/**
		 * Determines the height of the specified buffer using VP8.
		 * @param buffer The buffer.
		 * @return The height.
		 */
		public static int deriveHeight(DataBuffer buffer)
        {
            return getDimension(buffer, 8);
        }

		/**
		 * Determines the width of the specified buffer using VP8.
		 * @param buffer The buffer.
		 * @return The width.
		 */
		public static int deriveWidth(DataBuffer buffer)
        {
            return getDimension(buffer, 6);
        }

        /**
		 * Reads a 14-bit dimension and its 2-bit scale from a key frame header.
		 */
		private static int getDimension(DataBuffer buffer, int offset)
        {
            // Returns 0 for null, non-key or shorter-than-10-byte buffers. Ten bytes keeps the
            // height read at offsets 8 and 9 in range.
            if (isKeyFrame(buffer) && buffer.getLength() >= 10)
            {
                int rawVal = ((int)buffer.read8(offset + 1) >> 6);
                rawVal = rawVal & 0x03;
                // The first byte plus the low 6 bits of the next byte times 256. For example, bytes
                // 0x40 and 0x01 give 64 + 256 = 320 with scale bits 0.
                int val = buffer.read8(offset) & 0xff;
                offset += 1;
                val += ((int)buffer.read8(offset) & 0x3f) * 256;
                if (rawVal == 0)
                {
                    val = val / 1;
                }
                else if (rawVal == 1)
                {
                    val = (val * 2) / 1;
                }
                else if (rawVal == 2)
                {
                    val = (val * 5) / 4;
                }
                else if (rawVal == 3)
                {
                    val = (val * 5) / 3;
                }
                return val;
            }

            return 0;
        }

		/**
	     * Determines whether the specified buffer is a key frame using VP8.
		 * @param buffer The buffer.
		 * @return Whether the buffer is a key frame. 
	     */
		public static boolean isKeyFrame(DataBuffer buffer)
		{

			// Bit 0 of byte 0 must be clear, and bytes 3 to 5 must be 0x9d 0x01 0x2a. The length
			// check guards reads up to offset 9.
			return buffer != null && buffer.getLength() >= 10 && (buffer.read8(0) & 0x01) == 0 && buffer.read8(3) == 0x9d && buffer.read8(4) == 0x01 && buffer.read8(5) == 0x2a;
		}
}

package com.jaldavik.smob.android.data;

/**
 * An NTP corrected timestamp provider
 * Use the {@link NtpCorrectedTimestampProvider#setNtpOffset(long)} once to set the offset.
 * Afterwards use the {@link NtpCorrectedTimestampProvider#getTimeStamp()} to get the corrected time stamp
 *
 */
public class NtpCorrectedTimestampProvider {

	/**
	 * The offset is static and in milliseconds; the constructor and the setter both change it for
	 * every instance.
	 */
	private static long ntpOffset;
	
	public static void setNtpOffset(long ntpOffset) {
		NtpCorrectedTimestampProvider.ntpOffset = ntpOffset;
	}
	
	public NtpCorrectedTimestampProvider(long ntpOffset) {
		NtpCorrectedTimestampProvider.ntpOffset = ntpOffset;
	}

	public long getTimeStamp() {
		// An offset of -1500 returns a time 1.5 seconds behind the device clock.
		return System.currentTimeMillis() + ntpOffset;
	}
}

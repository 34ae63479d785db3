/*
 * Sends one NTP request over UDP, reads the server's three timestamps from the reply and derives
 * the current time from them. The results are stored only when requestTime succeeds, and the two
 * getters return the last stored pair, both zero before the first success.
 */
package com.jaldavik.mobile.android.base.lib;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * A simple SNTP client (RFC 4330): asks one server for the time and keeps its answer, corrected
 * by half the round trip, with the elapsed-realtime reference it belongs to.
 */
class SntpClient {
	private static final int NTP_PORT = 123;
	private static final int NTP_PACKET_SIZE = 48;
	private static final int NTP_MODE_CLIENT = 3;
	private static final int NTP_VERSION = 3;
	private static final int TRANSMIT_TIME_OFFSET = 40;
	private static final int RECEIVE_TIME_OFFSET = 32;
	private static final int ORIGINATE_TIME_OFFSET = 24;
	/** Seconds from 1900 (NTP) to 1970 (Unix). */
	private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

	private long mNtpTime;
	private long mNtpTimeReference;

	boolean requestTime(String host, int timeout) {
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(timeout);
			InetAddress address = InetAddress.getByName(host);
			byte[] buffer = new byte[NTP_PACKET_SIZE];
			// First byte: mode 3 in the low three bits and version 3 in the next three, giving 3 |
			// 24 = 27.
			buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

			long requestTime = System.currentTimeMillis();
			// Elapsed realtime measures the round trip and is not affected by changes to the wall
			// clock.
			long requestTicks = SystemClock.elapsedRealtime();
			writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
			socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);
			long responseTicks = SystemClock.elapsedRealtime();
			// The arrival time is the request's wall time plus the elapsed ticks, not a second
			// clock reading.
			long responseTime = requestTime + (responseTicks - requestTicks);

			long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
			long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
			long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
			// With T1 = 1000, T2 = 1600, T3 = 1610 and T4 = 1020, the offset is (600 + 590) / 2 =
			// 595, so mNtpTime = 1615: the server's send time plus half of the 10 ms spent on the
			// network.
			long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

			mNtpTime = responseTime + clockOffset;
			mNtpTimeReference = responseTicks;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	long getNtpTime() {
		return mNtpTime;
	}

	long getNtpTimeReference() {
		return mNtpTimeReference;
	}

	private static long read32(byte[] buffer, int offset) {
		return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
				| ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
	}

	private static long readTimeStamp(byte[] buffer, int offset) {
		long seconds = read32(buffer, offset);
		long fraction = read32(buffer, offset + 4);
		// The fraction counts units of 2^-32 seconds, so 0x80000000 becomes 500 ms.
		return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
	}

	private static void writeTimeStamp(byte[] buffer, int offset, long time) {
		long seconds = time / 1000L;
		long milliseconds = time - seconds * 1000L;
		seconds += OFFSET_1900_TO_1970;
		buffer[offset++] = (byte) (seconds >> 24);
		buffer[offset++] = (byte) (seconds >> 16);
		buffer[offset++] = (byte) (seconds >> 8);
		buffer[offset++] = (byte) seconds;
		long fraction = milliseconds * 0x100000000L / 1000L;
		buffer[offset++] = (byte) (fraction >> 24);
		buffer[offset++] = (byte) (fraction >> 16);
		buffer[offset++] = (byte) (fraction >> 8);
		// The last fraction byte gets a random value instead of the computed one.
		buffer[offset] = (byte) (Math.random() * 255.0);
	}
}

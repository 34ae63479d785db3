package com.jalritro;

/**
 * Builds the optical chipTAN (flicker) code from the challenge data the bank sends (HHD_UC,
 * "universal challenge"): the start code with its control bytes and up to three data elements.
 * The code is hex: the length byte, the start code's length and data, each data element's
 * length and data (digits packed as BCD padded with F, other text as ASCII with bit 6 of its
 * length set), then the Luhn check digit over the data and the XOR of all hex digits. The
 * renderer puts the sync sequence in front.
 */
public class Opttan {

	private int version = 4;
	private String finTSData;

	/** 3 reads the data as HHD 1.3 first (two-digit length, no control bytes), 4 as HHD 1.4. */
	public void setVersion(int version) {
		this.version = version;
	}

	public void setFinTSData(String finTSData) {
		this.finTSData = finTSData;
	}

	public String getCode() throws OpttanException {
		if (finTSData == null) {
			throw new OpttanException("no challenge data");
		}
		String data = finTSData.replaceAll("\\s", "");
		boolean hhd14First = version >= 4;
		String code = parse(data, hhd14First);
		if (code == null) {
			code = parse(data, !hhd14First);
		}
		if (code == null) {
			throw new OpttanException("challenge data can't be read");
		}
		return code;
	}

	private static String parse(String data, boolean hhd14) {
		try {
			int lcDigits = hhd14 ? 3 : 2;
			int lc = Integer.parseInt(data.substring(0, lcDigits));
			String rest = data.substring(lcDigits);
			if (lc != rest.length()) {
				return null;
			}
			int pos = 0;
			StringBuilder controlBytes = new StringBuilder();
			int ls = Integer.parseInt(rest.substring(pos, pos + 2), hhd14 ? 16 : 10);
			pos += 2;
			boolean control = hhd14 && (ls & 0x80) != 0;
			while (control) {
				int cb = Integer.parseInt(rest.substring(pos, pos + 2), 16);
				controlBytes.append(hex(cb, 2));
				pos += 2;
				control = (cb & 0x80) != 0;
			}
			int startLength = ls & 0x3F;
			String startCode = rest.substring(pos, pos + startLength);
			pos += startLength;
			if (!startCode.matches("[0-9]*")) {
				return null;
			}
			String startData = bcd(startCode);
			int startLs = startData.length() / 2;
			if (controlBytes.length() > 0) {
				startLs |= 0x80;
			}
			StringBuilder payload = new StringBuilder();
			payload.append(hex(startLs, 2)).append(controlBytes).append(startData);
			StringBuilder luhnData = new StringBuilder(controlBytes).append(startData);
			for (int de = 0; de < 3 && pos < rest.length(); de++) {
				int lde = Integer.parseInt(rest.substring(pos, pos + 2));
				pos += 2;
				String element = rest.substring(pos, pos + lde);
				pos += lde;
				String rendered;
				int length;
				if (element.matches("[0-9]*")) {
					rendered = bcd(element);
					length = rendered.length() / 2;
				} else {
					rendered = ascii(element);
					length = (rendered.length() / 2) | 0x40;
				}
				payload.append(hex(length, 2)).append(rendered);
				luhnData.append(rendered);
			}
			if (pos != rest.length()) {
				return null;
			}
			// The length byte counts the payload and the byte of the two check digits.
			String body = hex(payload.length() / 2 + 1, 2) + payload;
			return body + luhn(luhnData.toString()) + xor(body);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String bcd(String digits) {
		return digits.length() % 2 == 0 ? digits : digits + "F";
	}

	private static String ascii(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(hex(c & 0xFF, 2));
		}
		return sb.toString();
	}

	/** Each byte: its high digit once and the digit sum of twice its low digit. */
	private static String luhn(String hexData) {
		int sum = 0;
		for (int i = 0; i + 1 < hexData.length(); i += 2) {
			sum += Character.digit(hexData.charAt(i), 16);
			int twice = 2 * Character.digit(hexData.charAt(i + 1), 16);
			sum += twice / 10 + twice % 10;
		}
		int mod = sum % 10;
		return mod == 0 ? "0" : hex(10 - mod, 1);
	}

	private static String xor(String hexData) {
		int x = 0;
		for (int i = 0; i < hexData.length(); i++) {
			x ^= Character.digit(hexData.charAt(i), 16);
		}
		return hex(x, 1);
	}

	private static String hex(int value, int digits) {
		String s = Integer.toHexString(value).toUpperCase();
		while (s.length() < digits) {
			s = "0" + s;
		}
		return s;
	}
}

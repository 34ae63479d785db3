/*
 * Reads a challenge type number from an error code by matching a StringTable regular expression
 * and parsing its first group, returning 0 (CHALLENGE_UNKNOWN) on no match or any failure.
 */
package com.jaldavik.smob.android.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringTable;

public class TanChallengeParser
{
	public static final int CHALLENGE_UNKNOWN = 0, CHALLENGE_BW_ZWEISCHRITT = 1, CHALLENGE_BW_EINSCHRITT = 2;

	public int getBWBankChallengeType(String strErrorCode)
	{
		int iBWBankChallenge = 0;
		try
		{
			Pattern pattern = Pattern.compile(StringTable.get(17770));
			Matcher matcher = pattern.matcher(strErrorCode);
			if (matcher.matches())
			{
				iBWBankChallenge = Integer.parseInt(matcher.group(1));
			}
		}
		catch (Exception e)
		{
		}
		return iBWBankChallenge;
	}

}

/*
 * Sorts members so that the "me" contact comes first, then members with a name before those
 * without. The rest are ordered by last name or by full name, depending on the constructor flag,
 * using String.compareTo. Equal contacts and members whose sort key is null compare as equal.
 */
package com.jaldavik.mobile.android.handy2handy;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

import java.util.Comparator;

public class MemberComparator implements Comparator<MemberComparator.Member> {

	private final boolean byLastName;
	private final H2HContact me;

	public MemberComparator(boolean byLastName, H2HContact me) {
		this.byLastName = byLastName;
		this.me = me;
	}

	@Override
	public int compare(Member member1, Member member2) {
		// "me" must be non-null, because equals is called on it. If both members are me, member1
		// wins with -1.
		if (me.equals(member1.getMember()))
			return -1;
		else if (me.equals(member2.getMember()))
			return 1;
		else if (StringUtils.isNullOrEmpty(member1.getMember().getName()) && !StringUtils.isNullOrEmpty(member2.getMember().getName()))
			return 1;
		else if (!StringUtils.isNullOrEmpty(member1.getMember().getName()) && StringUtils.isNullOrEmpty(member2.getMember().getName()))
			return -1;
		else {
			String element1 = byLastName ? member1.getMember().getLastName() : member1.getMember().getName();
			String element2 = byLastName ? member2.getMember().getLastName() : member2.getMember().getName();
			// If either sort key is null the result is 0. Example: with byLastName set, a named
			// contact with no last name ties with everyone it is compared to.
			if (member1.getMember().equals(member2.getMember()) || element1 == null || element2 == null)
				return 0;
			else
				return element1.compareTo(element2);
		}
	}

	public interface Member {
		H2HContact getMember();
	}
}

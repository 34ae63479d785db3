/*
 * Picks a color resource for a contact's placeholder avatar and builds its one-character label.
 * The color comes from hashing a key into the fixed COLORS palette, so the same key always gets
 * the same color. The "me" case skips the hash and uses ME_COLOR.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.text.TextUtils;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

import app.strings.StringTable;

public class PlaceholderGenerator {

  public static final String ME = "ich";
  static final int[] COLORS = {
      R.color.nbf_h2h_profile_01,
      R.color.nbf_h2h_profile_02,
      R.color.nbf_h2h_profile_03,
      R.color.nbf_h2h_profile_04,
      R.color.nbf_h2h_profile_05,
      R.color.nbf_h2h_profile_06,
      R.color.nbf_h2h_profile_07,
      R.color.nbf_h2h_profile_08,
      R.color.nbf_h2h_profile_09,
      R.color.nbf_h2h_profile_10,
      R.color.nbf_h2h_profile_11,
      R.color.nbf_h2h_profile_12,
      R.color.nbf_h2h_profile_13,
      R.color.nbf_h2h_profile_14,
      R.color.nbf_h2h_profile_15

  };

  private static final int ME_COLOR = R.color.solid_red;

  public static int generateConstantColor(H2HContact contact, boolean isMe) {

    if (isMe) {
      return ME_COLOR;
    }

    String key;
    if (contact.isRegistered()) {
      key = contact.getId();
    } else {
      key = contact.getGoogleLookUpKey();
    }

    if (StringUtils.isNull(key)) {
      key = StringTable.get(7050);
    }

    // Uppercasing first means keys that differ only in letter case hash to the same color.
    key = key.toUpperCase();

    // The hash is reduced modulo the palette size, giving an index from 0 to 14 for the 15 colors.
    return COLORS[Math.abs(key.hashCode()) % COLORS.length];
  }

  public static int generateConstantColor(String id, String phoneNr, boolean isMe) {

    if (isMe) {
      return ME_COLOR;
    }

    // An empty or null id falls back to the phone number as the key.
    String key = TextUtils.isEmpty(id) ? phoneNr : id;

    if (StringUtils.isNull(key)) {
      key = "";
    }

    key = key.toUpperCase();

    return COLORS[Math.abs(key.hashCode()) % COLORS.length];
  }

  public static int generateConstantColor(String phoneNr) {

    // The phone number is hashed as given, without uppercasing or a null check.
    return COLORS[Math.abs(phoneNr.hashCode()) % COLORS.length];
  }

  public static String getCharFromName(String name, boolean isMe, String nameOfMe) {
    if (isMe) {
      return nameOfMe;
    } else {
      return getCharFromName(name, nameOfMe);
    }
  }

  public static String getCharFromName(String name, String nameOfMe) {
    // A name equal to nameOfMe, ignoring case, is returned whole rather than cut down to one
    // character.
    if (name == null || !name.equalsIgnoreCase(nameOfMe)) {
      if (name != null && !name.isEmpty()) {
        // codePointAt keeps a surrogate pair together, so a first character outside the BMP
        // becomes one full glyph instead of half a pair.
        name = new String(Character.toChars(name.codePointAt(0))).toUpperCase();
      } else {
        name = "";
      }
    }
    return name;
  }

  public static float getCharNameSize(boolean isMe) {
    return isMe ? 20 : 30;
  }
}

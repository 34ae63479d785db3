/*
 * Opens encrypted asset data, either from a file in a given folder or from the application's
 * bundled assets, and always wraps the opened stream in a DecryptingInputStream that also receives
 * the logical asset name. Both paths first pass the logical name to the native method a to get the
 * physical name. A null result, or a missing file, becomes an IOException whose message is a
 * prefix built at runtime followed by the logical name. Instances come only from create, which
 * stores the Context that openAsset needs.
 */
package app.strings;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * Helper class that helps to open asset streams.
 * It first resolves logical name of an asset into physical one,
 * and then opens appropriate stream, wrapped into a DecryptingInputStream.
 */
public class AssetStreamOpener
{
  private static final String label = "sarom";

  /**
   * Only openAsset reads this, to reach the AssetManager; openFromFolder works from plain file
   * paths.
   */
  private Context context;

  /**
   * Native method that resolves logical name into physical one.
   * 
   * @param assetName logical name
   * 
   * @return physical name
   */
  private native String a(String assetName);

  /**
   * Private so that create is the single way to obtain an instance.
   */
  private AssetStreamOpener(Context context) {
    this.context = context;
  }

  public static AssetStreamOpener create(Context context) {
    return new AssetStreamOpener(context);
  }

  /**
   * Opens resource as stream from a file in the given folder.
   * 
   * @param assetFolder folder that holds the asset files
   * @param assetName logical name of an asset
   * 
   * @return constructed stream, or null if assetFolder is null
   * 
   * @throws IOException if asset cannot be resolved or opened.
   */
  public InputStream openFromFolder(String assetFolder, final String assetName)
      throws IOException
  {
    // Returning early here means the native resolver is never called for a null folder.
    if (assetFolder == null) {
      return null;
    }

    // A null physical name means resolution failed and is reported as an IOException below.
    String physicalName = a(assetName);

    //In case of an error
    if (physicalName == null) {
      throw new IOException(f_res(assetName));
    }

    // The path is folder, then the one-character separator from f_res2, then the physical name,
    // joined in that order with no trimming; e.g. folder "data" and physical name "x1" give
    // "data", separator, "x1".
    String fileName = assetFolder + f_res2() + physicalName;

    // A FileNotFoundException is rethrown with the same message as a resolution failure, and
    // without the original as its cause, so callers cannot tell the two failures apart.
    try {
      return new DecryptingInputStream(new FileInputStream(fileName), assetName);
    } catch (FileNotFoundException e) {
      throw new IOException(f_res(assetName));
    }
  }

  /**
   * Builds its single character by XOR of two constants; intern makes repeated calls return the
   * same String instance.
   */
  private String f_res2() {
    char[] chars = {
      (char) (0xffffa960 ^ 0xffffa94f)
    };
    return new String(chars).intern();
  }

  /**
   * Fills all 52 slots through a chain of XORs in which each slot is derived from one set earlier.
   * Every chain starts at chars[21], so the assignment order matters: moving a line above the slot
   * it reads would pick up a zero char instead. The result is this fixed prefix followed by the
   * asset name.
   */
  private String f_res(String assetName) {
    char[] chars = new char[52];
    chars[21] = (char) (0xffffc1fe ^ 0xffffc1de);
    chars[33] = (char) (chars[21] ^ 0x52);
    chars[46] = (char) (chars[21] ^ 0);
    chars[7] = (char) (chars[33] ^ 0x1d);
    chars[6] = (char) (chars[33] ^ 0x1c);
    chars[11] = (char) (chars[33] ^ 2);
    chars[42] = (char) (chars[6] ^ 0xa);
    chars[9] = (char) (chars[7] ^ 0x4f);
    chars[8] = (char) (chars[9] ^ 0x54);
    chars[43] = (char) (chars[46] ^ 0);
    chars[20] = (char) (chars[46] ^ 0x45);
    chars[16] = (char) (chars[6] ^ 0xb);
    chars[23] = (char) (chars[46] ^ 0x50);
    chars[35] = (char) (chars[9] ^ 0);
    chars[13] = (char) (chars[20] ^ 0xb);
    chars[49] = (char) (chars[23] ^ 9);
    chars[47] = (char) (chars[21] ^ 0x4b);
    chars[45] = (char) (chars[9] ^ 0x59);
    chars[50] = (char) (chars[45] ^ 0x43);
    chars[34] = (char) (chars[33] ^ 0xb);
    chars[24] = (char) (chars[35] ^ 0x50);
    chars[44] = (char) (chars[34] ^ 0x1b);
    chars[37] = (char) (chars[45] ^ 0x1c);
    chars[14] = (char) (chars[24] ^ 0x50);
    chars[28] = (char) (chars[8] ^ 0x19);
    chars[17] = (char) (chars[33] ^ 0x11);
    chars[32] = (char) (chars[23] ^ 4);
    chars[4] = (char) (chars[35] ^ 0x44);
    chars[18] = (char) (chars[21] ^ 0x55);
    chars[51] = (char) (chars[7] ^ 0x4f);
    chars[38] = (char) (chars[45] ^ 0x1f);
    chars[22] = (char) (chars[21] ^ 0x61);
    chars[3] = (char) (chars[14] ^ 0x4c);
    chars[41] = (char) (chars[42] ^ 1);
    chars[2] = (char) (chars[44] ^ 0x17);
    chars[19] = (char) (chars[38] ^ 0x14);
    chars[5] = (char) (chars[21] ^ 0);
    chars[36] = (char) (chars[49] ^ 0x1d);
    chars[29] = (char) (chars[28] ^ 0x4d);
    chars[15] = (char) (chars[44] ^ 0x31);
    chars[27] = (char) (chars[35] ^ 0x4f);
    chars[26] = (char) (chars[24] ^ 0x22);
    chars[10] = (char) (chars[15] ^ 0x3c);
    chars[40] = (char) (chars[24] ^ 0x1e);
    chars[39] = (char) (chars[20] ^ 0xc);
    chars[1] = (char) (chars[43] ^ 0x4f);
    chars[12] = (char) (chars[37] ^ 0);
    chars[48] = (char) (chars[17] ^ 6);
    chars[31] = (char) (chars[27] ^ 1);
    chars[30] = (char) (chars[34] ^ 0x1c);
    chars[25] = (char) (chars[47] ^ 0x4b);
    chars[0] = (char) (chars[30] ^ 0x26);
    String s = new String(chars);
    s = s.intern();
    // StringBuilder.append turns a null assetName into the text "null" rather than failing.
    return new StringBuilder(s).append(assetName).toString();
  }

  /**
   * Opens resource as stream from the application's assets.
   * 
   * @param assetName logical name of an asset
   * 
   * @return constructed stream
   * 
   * @throws IOException if asset cannot be resolved or opened.
   */
  @SneakyThrows
  public InputStream openAsset(final String assetName) {
    // Unlike openFromFolder, resolution runs before anything else, and the message below is built
    // on every call, even when opening succeeds.
    String physicalName = a(assetName);

    char[] chars = new char[52];
    // Same scheme as f_res: the chain is seeded at chars[31], and each later assignment reads a
    // slot that has already been set.
    chars[31] = (char) (0x5576 ^ 0x5518);
    chars[8] = (char) (chars[31] ^ 0x1a);
    chars[7] = (char) (chars[8] ^ 0x1b);
    chars[33] = (char) (chars[31] ^ 0x1c);
    chars[5] = (char) (chars[33] ^ 0x52);
    chars[1] = (char) (chars[33] ^ 0x1d);
    chars[27] = (char) (chars[31] ^ 1);
    chars[12] = (char) (chars[27] ^ 0xa);
    chars[20] = (char) (chars[12] ^ 0);
    chars[42] = (char) (chars[20] ^ 1);
    chars[40] = (char) (chars[12] ^ 0xb);
    chars[21] = (char) (chars[8] ^ 0x54);
    chars[41] = (char) (chars[31] ^ 0xb);
    chars[15] = (char) (chars[33] ^ 0x21);
    chars[13] = (char) (chars[40] ^ 0);
    chars[4] = (char) (chars[21] ^ 0x44);
    chars[28] = (char) (chars[41] ^ 8);
    chars[39] = (char) (chars[4] ^ 0xd);
    chars[50] = (char) (chars[7] ^ 0x55);
    chars[3] = (char) (chars[5] ^ 0x4c);
    chars[29] = (char) (chars[50] ^ 0x1a);
    chars[47] = (char) (chars[3] ^ 7);
    chars[48] = (char) (chars[40] ^ 0xb);
    chars[14] = (char) (chars[42] ^ 0x44);
    chars[44] = (char) (chars[5] ^ 0x42);
    chars[18] = (char) (chars[41] ^ 0x10);
    chars[51] = (char) (chars[42] ^ 0x44);
    chars[35] = (char) (chars[3] ^ 0x4c);
    chars[0] = (char) (chars[13] ^ 0x2d);
    chars[34] = (char) (chars[0] ^ 0x3a);
    chars[26] = (char) (chars[39] ^ 0x3b);
    chars[43] = (char) (chars[3] ^ 0x4c);
    chars[25] = (char) (chars[44] ^ 0x42);
    chars[9] = (char) (chars[51] ^ 0);
    chars[16] = (char) (chars[43] ^ 0x45);
    chars[11] = (char) (chars[14] ^ 0x50);
    chars[19] = (char) (chars[11] ^ 2);
    chars[23] = (char) (chars[12] ^ 0x15);
    chars[30] = (char) (chars[51] ^ 0x45);
    chars[38] = (char) (chars[41] ^ 3);
    chars[6] = (char) (chars[30] ^ 0xb);
    chars[32] = (char) (chars[29] ^ 0x54);
    chars[22] = (char) (chars[19] ^ 0x33);
    chars[49] = (char) (chars[42] ^ 0x1d);
    chars[46] = (char) (chars[28] ^ 0x4d);
    chars[10] = (char) (chars[16] ^ 0xa);
    chars[17] = (char) (chars[19] ^ 0x11);
    chars[24] = (char) (chars[27] ^ 0x1f);
    chars[37] = (char) (chars[4] ^ 1);
    chars[36] = (char) (chars[7] ^ 0xb);
    chars[2] = (char) (chars[8] ^ 1);
    chars[45] = (char) (chars[17] ^ 0x1a);
    String message = new String(chars).intern();

    //In case of an error
    if (physicalName == null) {
      throw new IOException(new StringBuilder(message).append(assetName).toString());
    }

    try {
      // AssetManager.open takes the physical name relative to the application's assets, and a
      // missing asset surfaces as FileNotFoundException.
      return new DecryptingInputStream(context.getAssets().open(physicalName), assetName);
    } catch (FileNotFoundException e) {
      throw new IOException(new StringBuilder(message).append(assetName).toString());
    }
  }

}

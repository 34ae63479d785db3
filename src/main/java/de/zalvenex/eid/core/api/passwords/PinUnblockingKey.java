/*
 * Adds getter and setter pairs for digits seven to ten to the six-digit accessors, giving a
 * ten-digit unblocking key.
 */
package de.zalvenex.eid.core.api.passwords;

public interface PinUnblockingKey extends SixDigitPassword {

  int getSeventhDigit();

  void setSeventhDigit(int digit);

  int getEighthDigit();

  void setEighthDigit(int digit);

  int getNinthDigit();

  void setNinthDigit(int digit);

  int getTenthDigit();

  void setTenthDigit(int digit);
}

/*
 * Adds the sixth digit's getter and setter to the five-digit accessors.
 */
package de.zalvenex.eid.core.api.passwords;

public interface SixDigitPassword extends FiveDigitPassword {

  int getSixthDigit();

  void setSixthDigit(int digit);
}

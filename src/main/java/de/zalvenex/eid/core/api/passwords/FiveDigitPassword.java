/*
 * Declares a getter and a setter for each of five digit positions of a password; the six-digit and
 * ten-digit kinds build on it.
 */
package de.zalvenex.eid.core.api.passwords;

public interface FiveDigitPassword extends Password {

  int getFirstDigit();

  void setFirstDigit(int digit);

  int getSecondDigit();

  void setSecondDigit(int digit);

  int getThirdDigit();

  void setThirdDigit(int digit);

  int getFourthDigit();

  void setFourthDigit(int digit);

  int getFifthDigit();

  void setFifthDigit(int digit);
}

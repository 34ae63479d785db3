/*
 * Builds password objects from digit arrays. Each public method calls createPasswordFactory, takes
 * a fresh object from it and copies digits into it by index. The setters are layered: the
 * six-digit setter fills digits one to five through the five-digit setter, and the ten-digit
 * setter builds on the six-digit one, so arrays are always read from index 0 upward. Entries
 * beyond the needed count are ignored, and a shorter array throws ArrayIndexOutOfBoundsException.
 * No digit range is checked here.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.FiveDigitPassword
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey
import de.zalvenex.eid.core.api.passwords.SixDigitPassword
import de.zalvenex.eid.core.api.passwords.TransportPIN

/**
 * Creates passwords from digit arrays via the PasswordFactory.
 */
internal object SecretGenerator {

    /**
     * Creates a password from (the first) 6 integers.
     */
    fun pinFromIntArray(pinIntArray: IntArray): PersonalIdentificationNumber {
        val pin = FactoryProvider.createPasswordFactory().pin()
        // A PIN and a CAN take the same six-digit path, reading indices 0 to 5.
        setDigitsForSixDigitSecret(pin, pinIntArray)
        return pin
    }

    /**
     * Creates transport PIN from (the first) 5 integers.
     */
    fun transportPinFromIntArray(pinIntArray: IntArray): TransportPIN {
        val pin = FactoryProvider.createPasswordFactory().transportPIN()
        // Reads only indices 0 to 4, so for [1,2,3,4,5,9] the trailing 9 is never used.
        setDigitsForFiveDigitSecret(pin, pinIntArray)
        return pin
    }

    /**
     * Creates a CAN from (the first) 6 integers.
     */
    fun canFromIntArray(canIntArray: IntArray): CardAccessNumber {
        val can = FactoryProvider.createPasswordFactory().can()
        setDigitsForSixDigitSecret(can, canIntArray)
        return can
    }

    /**
     * Creates a PUK from (the first) 10 integers.
     */
    fun pukFromIntArray(pukIntArray: IntArray): PinUnblockingKey {
        val puk = FactoryProvider.createPasswordFactory().puk()
        setDigitsForTenDigitSecret(puk, pukIntArray)
        return puk
    }

    private fun setDigitsForSixDigitSecret(sixDigitSecret: SixDigitPassword, intArray: IntArray) {
        setDigitsForFiveDigitSecret(sixDigitSecret, intArray)
        // Read after indices 0 to 4 are already set, so a five-element array fails here and leaves
        // the object partly filled.
        sixDigitSecret.sixthDigit = intArray[5]
    }

    private fun setDigitsForFiveDigitSecret(fiveDigitSecret: FiveDigitPassword, intArray: IntArray) {
        fiveDigitSecret.firstDigit = intArray[0]
        fiveDigitSecret.secondDigit = intArray[1]
        fiveDigitSecret.thirdDigit = intArray[2]
        fiveDigitSecret.fourthDigit = intArray[3]
        fiveDigitSecret.fifthDigit = intArray[4]
    }

    private fun setDigitsForTenDigitSecret(tenDigitSecret: PinUnblockingKey, intArray: IntArray) {
        // A PinUnblockingKey is passed where a SixDigitPassword is expected, so digits one to six
        // come from the shared path and only seven to ten are set here.
        setDigitsForSixDigitSecret(tenDigitSecret, intArray)
        tenDigitSecret.seventhDigit = intArray[6]
        tenDigitSecret.eighthDigit = intArray[7]
        tenDigitSecret.ninthDigit = intArray[8]
        tenDigitSecret.tenthDigit = intArray[9]
    }
}

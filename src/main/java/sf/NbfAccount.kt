package sf

/**
 * An account as the account list's entry view shows it: name, owner, IBAN (null when the account
 * has none) and the drawable of its institute's logo.
 */
interface NbfAccount {
    fun name(): String?
    fun ownerName(): String
    fun iban(): String?
    fun logo(): Int
}

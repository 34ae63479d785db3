/*
 * Loads a semicolon-separated bank list from a stream once, at construction, and answers every
 * lookup against that in-memory list. Queries never touch the stream again, because the
 * constructor reads it to the end and closes it.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository.BankRow
import com.jaldavik.mobile.android.mka.domain.repository.TestBankListRepository
import java.io.InputStream

class BankListRepositoryInMemory(
    inputStream: InputStream
) : BankListRepository, TestBankListRepository {

    /**
     * Lines that do not split into exactly four fields, such as "a;b;c", are skipped, as are rows
     * whose rz is "0". drop(1) then removes the first row left after these filters.
     */
    private val bankList = inputStream.bufferedReader(charset = Charsets.UTF_8).useLines {
        it
            .map { line ->
                line.split(";").let { parts ->
                    if (parts.size == 4) BankRow(parts[0], parts[1], parts[2], parts[3]) else null
                }
            }
            .filterNotNull()
            .filter { row -> row.rz != "0" }
            .drop(1)
            .toList()
    }

    /**
     * A null rzId matches every rz. With a constraint, a row must also have a bankCode starting
     * with it, or a name or bic containing it, ignoring case. Results are sorted by name.
     */
    override suspend fun filterBy(rzId: String?, constraint: String?): List<BankRow> {
        return bankList
            .asSequence()
            .filter { row ->
                constraint?.let { f ->
                    (rzId == null || row.rz == rzId) &&
                            (row.bankCode.startsWith(f, ignoreCase = true)
                                    || row.name.contains(f, ignoreCase = true)
                                    || row.bic.contains(f, ignoreCase = true))
                } ?: run {
                    rzId == null || row.rz == rzId
                }
            }
            .sortedBy(BankRow::name)
            .toList()
    }

    /**
     * A null rzId never matches, since parsed rz values are non-null. The bank code comparison
     * ignores case.
     */
    override suspend fun rzIdContainsBankCode(rzId: String?, bankCode: String?): Boolean {
        return bankList.filter { row ->
            row.rz == rzId && row.bankCode.equals(other = bankCode, ignoreCase = true)
        }.isNotEmpty()
    }

    /**
     * Exact, case-sensitive match; the first row in file order wins.
     */
    override suspend fun findBankForBankCode(bankCode: String?): BankRow? {
        return bankList.firstOrNull { it.bankCode == bankCode }
    }

    override suspend fun findBankByBic(bic: String?): BankRow? {
        return bankList.firstOrNull { it.bic == bic }
    }
}

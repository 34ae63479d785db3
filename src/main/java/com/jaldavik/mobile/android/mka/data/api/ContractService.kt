/*
 * Retrofit endpoint listing contracts, plus a response masker for protocol output. The masker
 * rebuilds the MkaResponseDto with copies of its data in which the matching account number of
 * every credit card account is masked, both in the branding accounts and in each foreign
 * institute's accounts; accounts of other types and the messages pass through unchanged.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.data.model.contract.ContractListDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

import app.strings.StringTable

interface ContractService {

    @GET("service/contract/v1/list/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Contract: List",
    )
    suspend fun contractList(): Response<MkaResponseDto<ContractListDto>>

    companion object {

        /**
         * Protocol obfuscator that masks the matching account numbers of credit card accounts
         */
        val CONTRACT_OBFUSCATOR = object : ProtocolDtoObfuscator<Any, MkaResponseDto<ContractListDto>> {
            // New objects are built with data-class copy at each nesting level, so the incoming
            // dto itself is not modified.
            override fun obfuscateResponse(dto: MkaResponseDto<ContractListDto>): MkaResponseDto<ContractListDto> =
                MkaResponseDto(
                    with(dto.data) {
                        copy(
                            branding = with(dto.data.branding) {
                                copy(
                                    accounts = with(dto.data.branding.accounts) {
                                        map {
                                            it.copy(
                                                matchingAccountNumber = obfuscateCreditCardMatchingAccountNumber(it.accountType, it.matchingAccountNumber),
                                            )
                                        }
                                    },
                                )
                            },
                            foreignInstitutes = with(dto.data.foreignInstitutes) {
                                // A null foreignInstitutes list stays null; an empty one stays
                                // empty.
                                this?.map { contractInfo ->
                                    contractInfo.copy(
                                        accounts = with(contractInfo.accounts) {
                                            map {
                                                it.copy(
                                                    matchingAccountNumber = obfuscateCreditCardMatchingAccountNumber(
                                                        it.accountType,
                                                        it.matchingAccountNumber,
                                                    ),
                                                )
                                            }
                                        },
                                    )
                                }
                            },
                        )
                    },
                    dto.messages,
                )
        }

        /**
         * Masks all but the first and last four characters of a credit card matching account number
         */
        fun obfuscateCreditCardMatchingAccountNumber(accountType: String?, matchingAccountNumber: String) =
            if (AccountType.safeValueOf(accountType) == AccountType.CC) {
                // One StringTable entry is repeated per masked character; for a 16-character
                // number the range 1..8 gives 8 repeats, and for exactly 8 characters the range is
                // empty.
                val replacement = (1..(matchingAccountNumber.length - NUM_OF_NON_OBFUSCATED_CHARS * 2)).joinToString("") { StringTable.get(18762) }
                // Replaces indices from 4 up to length minus 4, keeping four characters at each
                // end; with 16 characters, indices 4 to 11 are replaced.
                matchingAccountNumber.replaceRange(NUM_OF_NON_OBFUSCATED_CHARS, matchingAccountNumber.length - NUM_OF_NON_OBFUSCATED_CHARS, replacement)
            } else {
                // Any type other than CC, as judged by AccountType.safeValueOf, is returned
                // unchanged.
                matchingAccountNumber
            }

        // Count of characters kept visible at each end of a masked number.
        private const val NUM_OF_NON_OBFUSCATED_CHARS = 4
        private const val REPLACEMENT_CHAR = "*"
    }
}

package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.account.AccountDto
import com.jaldavik.mobile.android.appvantage.data.model.account.AdvancedInformationDto
import com.jaldavik.mobile.android.appvantage.data.model.account.BalanceDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType

import ekenmmmh.H

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AccountService {
    /**
     * Retrofit leaves a null query parameter out of the URL entirely, so null sends no
     * includingLogo at all, while false sends includingLogo=false.
     */
    @ObfuscateRequest
    @ProtocolName("Konto: Liste")
    @GET("service/account/v1/list/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getAccounts(
        @Query("includingLogo") includingLogo: Boolean?
    ): Response<AppvantageResponseDto<List<AccountDto>>>

    /**
     * All five query parameters are non-null, so each one is always sent, even when it is empty.
     * For example, an empty first login name still appears as foreignInstituteLoginName1= in the
     * URL.
     */
    @ProtocolName("Konto: Verfügbarer Betrag")
    @GET("service/account/v1/balance/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getBalance(
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String,
        @Query("foreignInstitutePin") foreignInstitutePin: String
    ): Response<AppvantageResponseDto<BalanceDto>>

    @ProtocolName("Konto: Erweiterte Kontoinformationen")
    @GET("service/account/v1/advancedAccountInformations/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getAdvancedInformation(
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String,
        @Query("foreignInstitutePin") foreignInstitutePin: String
    ): Response<AppvantageResponseDto<AdvancedInformationDto>>

    companion object {
        // This is the placeholder written over every accountKey in a masked list.
        // ForeignInstituteService's TAN masker uses its own literal of the same three characters
        // rather than this constant.
        const val ACCOUNT_KEY_OBFUSCATION_STRING = "***"

        // Masks account keys and credit card numbers in account list responses.
        val ACCOUNTS_OBFUSCATOR: ProtocolDtoObfuscator<Any, AppvantageResponseDto<List<AccountDto>>> =
            object : ProtocolDtoObfuscator<Any, AppvantageResponseDto<List<AccountDto>>> {
                // Builds a new response instead of changing the input. Each account is copied with
                // its key replaced and its matching number passed through the credit card rule,
                // and dto.messages is carried over unchanged.
                override fun obfuscateResponse(
                    dto: AppvantageResponseDto<List<AccountDto>>
                ): AppvantageResponseDto<List<AccountDto>> {
                    return AppvantageResponseDto(
                        dto.data.map { accountDto ->
                            accountDto.copy(
                                accountKey = ACCOUNT_KEY_OBFUSCATION_STRING,
                                matchingAccountNumber = obfuscateCreditCardMatchingAccountNumber(
                                    accountType = accountDto.accountType,
                                    matchingAccountNumber = accountDto.matchingAccountNumber,
                                )
                            )
                        },
                        dto.messages
                    )
                }
            }

        // Masks all but the first and last four characters of a credit card's matching account number.
        private fun obfuscateCreditCardMatchingAccountNumber(
            accountType: String,
            matchingAccountNumber: String?
        ) = if (AccountType.fromString(accountType) == AccountType.CC) {
            // Keeps the first four and last four characters and replaces the middle with one copy
            // of a fixed string per hidden position, joined by a fixed separator. A 16-character
            // number has indices 4 to 11 replaced by 8 copies. With exactly 8 characters the range
            // 1..0 is empty and nothing changes. The number needs at least eight characters,
            // otherwise endIndex falls below startIndex. A null number stays null through the safe
            // call.
            matchingAccountNumber?.replaceRange(
                startIndex = 4,
                endIndex = matchingAccountNumber.length - 4,
                replacement = (1..(matchingAccountNumber.length - 8))
                    .joinToString(separator = H.a(180)) { H.a(1494) })
        } else {
            // Accounts whose type string does not resolve to AccountType.CC keep their full
            // matching number.
            matchingAccountNumber
        }

        val getAccountsObfuscator: ProtocolDtoObfuscator<Any, AppvantageResponseDto<List<AccountDto>>> =
            ACCOUNTS_OBFUSCATOR
    }
}

/*
 * Holds a canned GET exchange for the foreign-institute available-accounts endpoint. Unlike most
 * mocks here, its payload is a bare array. The first two entries are GIRO accounts with different
 * numbers. The third repeats the second account's number and IBAN with accountType CC, so
 * consumers meet two entries that share an IBAN.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

/**
 * Each entry's fields can be derived from its IBAN. matchingAccountNumber is the last ten digits,
 * so DE74940594210241305937 ends in 0241305937. displayAccountNumber is the IBAN in groups of
 * four: DE74 9405 9421 0241 3059 37. The name values are Base64 text, and all three entries share
 * the same one.
 */
@Language("JSON")
const val AVAILABLE_ACCOUNTS_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/availableAccounts/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": [
                {
                    "matchingAccountNumber": "0241305937",
                    "name": "dGVzdCx0ZXN0LDEsYnJhbmRpbmc=",
                    "iban": "DE74940594210241305937",
                    "accountType": "GIRO",
                    "displayAccountNumber": "DE74 9405 9421 0241 3059 37",
                    "owner": "TESTDETT421",
                    "mbfId": "1"
                },
                {
                    "matchingAccountNumber": "0002080364",
                    "name": "dGVzdCx0ZXN0LDEsYnJhbmRpbmc=",
                    "iban": "DE31940594210002080364",
                    "accountType": "GIRO",
                    "displayAccountNumber": "DE31 9405 9421 0002 0803 64",
                    "owner": "TESTDETT421",
                    "mbfId": "1"
                },
                {
                    "matchingAccountNumber": "0002080364",
                    "name": "dGVzdCx0ZXN0LDEsYnJhbmRpbmc=",
                    "iban": "DE31940594210002080364",
                    "accountType": "CC",
                    "displayAccountNumber": "DE31 9405 9421 0002 0803 64",
                    "owner": "TESTDETT421",
                    "mbfId": "1"
                }
            ],
            "messages": []
        }
    }
}
"""

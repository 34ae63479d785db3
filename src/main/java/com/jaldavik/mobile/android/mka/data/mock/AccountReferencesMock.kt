/*
 * Holds a canned GET exchange for the internal-transfer beneficiary account list. The 200 response
 * lists two account references. Each has an opaque accountId, a display name, an IBAN, a BIC and
 * an owner, and the message list is empty.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

@Language("JSON")
const val ACCOUNT_REFERENCES_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/internalTransfer/v1/beneficiaryAccountList/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "accountReferenceList": [
                    {
                        "accountId": "ABZERTc0OTQwNTk0MjEwMjQxMzA1OTM3C1RFU1RERVRUNDIxCTI0MTMwNTkzNwg5NDA1OTQyMQtSYWxmIE5pc3NlbgAA",
                        "name": "Mastercard Gold",
                        "iban": "DE87568938472383984093",
                        "bic": "TESTDETT421",
                        "owner": "Erika Mustermann"
                    },
                    {
                        "accountId": "ARZERTY3OTQwNTk0MjIwMDA4MDAxNzExC1RFU1RERVRUNDIyBzgwMDE3MTEIOTQwNTk0MjILUmFsZiBOaXNzZW4AAA",
                        "name": "Sichteinlagen",
                        "iban": "DE67940594220008001711",
                        "bic": "TESTDETT422",
                        "owner": "Max Mustermann"
                    }
                ]
            },
            "messages": []
        }
    }
}
"""

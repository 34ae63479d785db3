/*
 * Holds a canned GET exchange for the account-alert check-state endpoint. The 200 JSON response
 * has a payload with allowed set to true and an empty message list.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

@Language("JSON")
const val ACCOUNT_ALERT_CHECK_STATE_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/accountAlert/v1/checkState/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "allowed": true
            },
            "messages": []
         }
    }
}
"""

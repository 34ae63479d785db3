/*
 * Holds a canned POST exchange for account-alert registration. The 200 JSON response returns a
 * device id, plus an expiration value and a refresh-registration value given as plain numbers,
 * with no messages.
 */
package com.jaldavik.mobile.android.mka.data.mock

import org.intellij.lang.annotations.Language

@Language("JSON")
const val ACCOUNT_ALERT_REGISTER_MOCK = """
{
    "request": {
        "method": "POST",
        "url": "/service/accountAlert/v1/register/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "deviceId": "ABCDEF",
                "expirationDate": 1234565789,
                "refreshRegistrationDate": 123456798
            },
            "messages": []
         }
    }
}
"""

/*
 * Defines one constant holding a JSON POST request paired with a 200 response whose payload is an
 * empty string rather than an object.
 */
package com.jaldavik.mobile.android.mka.data.mock

const val FOREIGN_INSTITUTE_LINKAGE_ACCOUNT_SELECTION_MOCK = """
{
    "request": {
        "method": "POST",
        "url": "/service/foreignInstitute/v1/accountSelection/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": {
            "payload": "",
            "messages": []
        }
    }
}
"""

/*
 * Stores the JSON record of a GET on the foreign-institute check-account path, whose 200 response
 * describes one bank's login form: field labels, lengths, regexes, defaults, PIN rules and a
 * public key.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * Each length agrees with its regex count: 3 for [0-9]{3}, 7 for [0-9]{7}, and 5 for the PIN's
 * [0-9]{5}. bankCode is a JSON number here.
 */
const val FOREIGN_INSTITUTE_CHECK_ACCOUNT_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/checkAccount/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "name": "DB Privat- und Firmenkundendatenbank",
                "bankCode": 12070024,
                "bic": "DEUTDEDB160",
                "loginName1": "Filiale",
                "loginName1Length": 3,
                "loginName1Regex": "[0-9]{3}",
                "loginName1Default": "",
                "loginName2": "Konto",
                "loginName2Length": 7,
                "loginName2Regex": "[0-9]{7}",
                "loginName2Default": "",
                "pinDescription": "",
                "pinLength": 5,
                "pinRegEx": "[0-9]{5}",
                "publicKey": "123456789"
            },
            "messages": []
        }
    }
}
"""

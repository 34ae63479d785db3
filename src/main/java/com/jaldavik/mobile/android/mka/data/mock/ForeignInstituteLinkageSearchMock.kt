/*
 * Defines one constant holding a JSON GET request paired with a 200 response whose payload lists
 * two institutes, each with name, bankCode, bic and matchingField.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * bankCode is a quoted string, and both entries report matchingField as name, so no other match
 * field appears here.
 */
const val FOREIGN_INSTITUTE_LINKAGE_SEARCH_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/list/v1"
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
                    "name": "Bank of Communications Frankfurt branch",
                    "bankCode": "50120600",
                    "bic": "COMMDEFFXXX",
                    "matchingField": "name"
                },
                {
                    "name": "Commerzbank",
                    "bankCode": "13040000",
                    "bic": "COBADEFFXXX",
                    "matchingField": "name"
                }
            ],
            "messages": []
        }
    }
}
"""

/*
 * Defines one constant holding a JSON GET request paired with a 200 response whose payload is a
 * one-element list pairing a tanMethod object with a tanMedia array.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * The response has no headers object, so headers must be optional for this shape.
 */
const val FOREIGN_INSTITUTE_LINKAGE_SECURITY_METHODS_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/authenticationData/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "body": {
            "payload": [
                {
                    "tanMethod" : {
                        "id": 0,
                        "name": "pushTAN"
                    },
                    "tanMedia" : [ {
                        "name": "push TAN Key",
                        "value": "push TAN Value"
                    } ]
                }
            ],
            "messages": []
        }
    }
}
"""

/*
 * Stores the JSON record of a GET on the foreign-institute check path, whose 200 response gives
 * one bank code's login labels, input rules, PIN rules and public key.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * Because this is a raw string, doubled backslashes reach the JSON parser untouched and come out
 * single, so \\/ becomes \/ in the regex. $& and $§ stay literal because neither & nor § can start
 * a template name. Lengths equal the regex upper bounds, 16 for {1,16} and 38 for {5,38}. bankCode
 * is a string here, and loginName2 has no length or regex.
 */
const val FOREIGN_INSTITUTE_CHECK_MOCK = """
{
    "request": {
        "method": "GET",
        "url": "/service/foreignInstitute/v1/check/v1"
    },
    "response": {
        "status": 200,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "bankCode": "94059422",
                "loginName1": "Anmeldename",
                "loginName1Length": 16,
                "loginName1Regex": "[0-9a-zäöüA-ZÄÖÜß!#$&()*+,.\\/:;=?@^%§\\-_\\[\\]\\s]{1,16}",
                "loginName2": "Legitimations-ID",
                "pinDescription": "PIN",
                "pinLength": 38,
                "pinRegEx": "[0-9a-zA-ZäöüÄÖÜß*#.,;:_<>%=+^&\\/(){}?\\[\\]'\"!$§\\-\\s]{5,38}",
                "publicKey": "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAlIGjCGu9cLRHBvkc+AXsK40g32EGGLEetN/J+jlsGEMT1GMEp0MpqXkGpGo/y7ien02EZZqRscID3zDI8qFgZPEV2Zv/7KrPDplH9smVdx0+H99McDYCYTP3r8nuc6gEfZuFHb+iWSS6SfxQlY6kvYtwwxOuWbaxqMj48YGgTZxPhPf6KL6JpBxB7En/1f318McFZPa0VJonH9tvqHjF4LxSHHPAAnHFK4X5KgKNWd72OSNRE0y6y5N473VHa5lm1CjFMmxpkFpW3m5unQJdU/0MpKQXy2GeaSbnJtTG6824aw3drjbLqvqfDNzpTN/yQcgQJQxJHGvUmhDxZVzr4hnMVwxGRfyoViZd/7XmTRymEHlUVJ0kiEOFWejMBRTQ+BE0QnzXcg5Axpqw5tcvEqC6hfHXTbbwZJVsW7jxMLh2maNClf1cR6rcdI4MyA9wJuhcQLgCsgCdIZ6DH+y7A1Xl2AOH3hkj/MdVE6m3PXpsFFWFHt7kHfgEVoQzjvXzAgMBAAE="
            },
            "messages": []
        }
    }
}
"""

/*
 * Canned exchange for sending a bank transfer: a POST to the send URL is answered with a JSON
 * body. Its payload holds a decoupled block with polling set, an orderId, a long orderReference
 * and a numeric tanMethodId, and the body also carries three INFO messages. Together the messages
 * report that the process ran, that no challenge was created and that TAN entry is needed. The
 * sendTan URL in that last state is the one answered by TRANSFER_TAN_MOCK.
 */
package com.jaldavik.mobile.android.mka.data.mock

/**
 * The JSON sits in a raw string, so it needs no escaping and keeps its line breaks and mixed two-
 * and four-space indentation, which JSON parsers ignore. A dollar sign added anywhere would still
 * start a Kotlin string template. In the payload, decoupled.polling is a boolean, tanMethodId is a
 * number and orderId is a string. The orderReference is one unbroken token and must stay on a
 * single line, since a line break inside the raw string would become part of the value. Each
 * message has a string code, even a numeric-looking one such as "2", a German message text,
 * messageType INFO and a metadata.context, which is FACHOBJEKT for the first message and MBF for
 * the other two.
 */
internal const val TRANSFER_MOCK = """
{
    "request": {
        "method": "POST",
        "url": "/service/bankTransfer/v1/send/v1"
    },
    "response": {
        "status": 920,
        "statusMessage": "OK",
        "headers": {
            "Content-Type": "application/json"
        },
        "body": {
            "payload": {
                "decoupled": {
                  "polling": true
                },
                "orderId": "8319-07-29-10.20.41.602261",
                "orderReference": "eyJhdWZ0cmFnc3JlZmVyZW56IjoiODMxOS0wNy0yOS0xMC4yMC40MS42MDIyNjEiLCJlaW5nYWJlRHRvIjp7InRhbl9hbmZvcmRlcnVuZyI6eyJ0YW5fYW5mb3JkZXJ1bmdfaWQiOiI4MzE5LTA3LTI5LTEwLjIwLjQxLjYwMjI2MSIsInRhbl9tZXRob2RfaWQiOjkyMiwiZ3YiOiJIS0NDUyJ9LCJiYW5rdmVyYmluZHVuZ19hdWZ0cmFnZ2ViZXIiOnsiYmFua2xlaXR6YWhsIjoiOTQwNTk0MjIiLCJiaWMiOiJURVNUREVUVDQyMiJ9LCJrb250b3ZlcmJpbmR1bmdfYXVmdHJhZ2dlYmVyIjp7ImtvbnRvIjoiMTY1MTI2IiwiYmFua2xlaXR6YWhsIjoiOTQwNTk0MjIiLCJpYmFuIjoiREUxNjk0MDU5NDIyMDAwMDE2NTEyNiJ9LCJwYWluX21lc3NhZ2UiOiJQRDk0Yld3Z2RtVnljMmx2YmowaU1TNHdJaUJsYm1OdlpHbHVaejBpVlZSR0xUZ2lJSE4wWVc1a1lXeHZibVU5SW5sbGN5SS9QanhFYjJOMWJXVnVkQ0I0Yld4dWN6MGlkWEp1T21semJ6cHpkR1E2YVhOdk9qSXdNREl5T25SbFkyZzZlSE5rT25CaGFXNHVNREF4TGpBd01TNHdNeUkrUEVOemRHMXlRMlIwVkhKbVNXNXBkRzQrUEVkeWNFaGtjajQ4VFhOblNXUStUVk5ITVRZeU56VTBOamd6T1RFME9Ed3ZUWE5uU1dRK1BFTnlaVVIwVkcwK01qQXlNUzB3TnkweU9WUXhNRG95TURvek9TNHhORGdyTURJNk1EQThMME55WlVSMFZHMCtQRTVpVDJaVWVITStNVHd2VG1KUFpsUjRjejQ4UTNSeWJGTjFiVDQwTGpBd1BDOURkSEpzVTNWdFBqeEpibWwwWjFCMGVUNDhUbTArVkdWaGJTQkNaWGx2Ym1ROEwwNXRQand2U1c1cGRHZFFkSGsrUEM5SGNuQklaSEkrUEZCdGRFbHVaajQ4VUcxMFNXNW1TV1ErVGs5VVVGSlBWa2xFUlVROEwxQnRkRWx1Wmtsa1BqeFFiWFJOZEdRK1ZGSkdQQzlRYlhSTmRHUStQRTVpVDJaVWVITStNVHd2VG1KUFpsUjRjejQ4UTNSeWJGTjFiVDQwTGpBd1BDOURkSEpzVTNWdFBqeFNaWEZrUlhoamRHNUVkRDR4T1RrNUxUQXhMVEF4UEM5U1pYRmtSWGhqZEc1RWRENDhSR0owY2o0OFRtMCtWR1ZoYlNCQ1pYbHZibVE4TDA1dFBqd3ZSR0owY2o0OFJHSjBja0ZqWTNRK1BFbGtQanhKUWtGT1BrUkZNVFk1TkRBMU9UUXlNakF3TURBeE5qVXhNalk4TDBsQ1FVNCtQQzlKWkQ0OEwwUmlkSEpCWTJOMFBqeEVZblJ5UVdkMFBqeEdhVzVKYm5OMGJrbGtQanhDU1VNK1ZFVlRWRVJGVkZRME1qSThMMEpKUXo0OEwwWnBia2x1YzNSdVNXUStQQzlFWW5SeVFXZDBQanhEYUhKblFuSStVMHhGVmp3dlEyaHlaMEp5UGp4RFpIUlVjbVpVZUVsdVpqNDhVRzEwU1dRK1BFVnVaRlJ2Ulc1a1NXUStUazlVVUZKUFZrbEVSVVE4TDBWdVpGUnZSVzVrU1dRK1BDOVFiWFJKWkQ0OFFXMTBQanhKYm5OMFpFRnRkQ0JEWTNrOUlrVlZVaUkrTkM0d01Ed3ZTVzV6ZEdSQmJYUStQQzlCYlhRK1BFTmtkSEpCWjNRK1BFWnBia2x1YzNSdVNXUStQRUpKUXo1VVJWTlVSRVZVVkRNeE1Ed3ZRa2xEUGp3dlJtbHVTVzV6ZEc1SlpENDhMME5rZEhKQlozUStQRU5rZEhJK1BFNXRQazExYzNSbGNtMWhibTQ4TDA1dFBqd3ZRMlIwY2o0OFEyUjBja0ZqWTNRK1BFbGtQanhKUWtGT1BrUkZNRGM1TkRBMU9UTXhNREF3TWpBMk1USXpOakk4TDBsQ1FVNCtQQzlKWkQ0OEwwTmtkSEpCWTJOMFBqeFNiWFJKYm1ZK1BGVnpkSEprUGp3dlZYTjBjbVErUEM5U2JYUkpibVkrUEM5RFpIUlVjbVpVZUVsdVpqNDhMMUJ0ZEVsdVpqNDhMME56ZEcxeVEyUjBWSEptU1c1cGRHNCtQQzlFYjJOMWJXVnVkRDQ9In0sIm1iZkFubWVsZGVkYXRlbiI6eyJsb2dpbkEiOiJieV9wdXNoMSIsImxvZ2luQiI6IkU5V3hlanJnVm5ZYVo4cG5BMHBzTkZxM1NuTVZVMExHU3luWkFOTlRZVENsWFByb0VreGNQUFlpNW5WQWpkRkhRVGJRRXhUTjE3ZWN5Q2t3ckRWSzdNb0pPVFJvV0F0amhLcHhWSTZVazNjQUVzVXlKN00xaTF1UEJxTFFNazhUVjFPQXhIMFZCaUQzQ3ZWU2MyVXlVX3VYbDFuSDdMZHFDQUhWZ01SQzIyZFJvd0pvdXl6UVJ0ajhnOURxWlljMUkxanN5SUFyaVhTZklDQm05cjRDYVV3SURKMUlYZFM4MW91c09zM0U3alZPMjA4ZXNJdlJMT0RDU0VLdVFhSUhrdDhqeXBLYi1jYTkySlNOdU5HSmNxOWFPNDN4X3IxZ2tDMEtJQkhDM2hfUk52RE1fQzFlYXV6ZGpNYjRsZTAxd1d1TEp3dTgxVjhEWXgtRnB4VUxTRWw0MVhUblhVWl9QZjZ6NUh6R1N1UXVENndVczE1OVJkTXF6Y21qbWItYjN4UW1ZMkVwRF9Qcm1RcDlWUFZ6RXRWOEFNYlByQmVFYlpvMEQyS0Y3SVllMkJSOXBsYzNzSHViV0pWTXVvUEZTVmJRSEUtTlNnWW51UFRhZHhOd0EtS0pVRE9rOVRVVkxXRmdnNFhGdHdyWW8wajJWUFFyalo3aVNWbG8yeTBRIiwibG9naW5Ub2tlbiI6IiAiLCJtYmZPYnZJZCI6IjQtNDIxMXV0dC0zeSIsImJseiI6Ijk0MDU5NDIyIiwib2J2SWQiOiI4MjY5MjgzNTQ2IiwiYmljIjoiVEVTVERFVFQ0MjIiLCJzaWNoZXJoZWl0c1ZlcmZhaHJlbnNNZXJrbWFsIjoiOTIyIiwibGVnaXRpbWF0aW9uVmVyZmFocmVuIjo0LCJ1c2VyUHJvdmlkZWQiOnRydWUsInp1Z2FuZ3NkYXRlbkdlc3BlaWNoZXJ0Ijp0cnVlfX0",
                "tanMethodId": 922
              },
            "messages": [
                {
                  "code": "20080",
                  "message": "JBT50030N001 - Der Prozess wurde erfolgreich ausgefuehrt.",
                  "messageType": "INFO",
                  "metadata": {
                    "context": "FACHOBJEKT"
                  }
                },
                {
                  "code": "F3905",
                  "message": "Es wurde keine Challenge erzeugt.",
                  "messageType": "INFO",
                  "metadata": {
                    "context": "MBF"
                  }
                },
                {
                  "code": "2",
                  "message": "RC120 - TAN-Eingabe erforderlich",
                  "messageType": "INFO",
                  "metadata": {
                    "context": "MBF"
                  }
                }
              ]
        }
    }
}
"""

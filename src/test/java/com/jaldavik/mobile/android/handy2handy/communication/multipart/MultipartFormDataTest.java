/*
 * Writes MultipartFormData into an in-memory stream and checks the resulting text. Each part
 * appears as the boundary, its Content-Type, Content-Transfer-Encoding and Content-Disposition
 * header lines, a blank line, its bytes and CRLF. The body ends with the boundary followed by two
 * dashes and CRLF. A form built without a boundary makes up its own and reports it through
 * getBoundary.
 */
package com.jaldavik.mobile.android.handy2handy.communication.multipart;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

public class MultipartFormDataTest {

    @Test
    public void eachPartIsWrittenWithItsHeadersAndBodyBetweenBoundaries() throws Exception {
        // The three bytes are ASCII, so decoding the stream as UTF-8 shows them literally as "JPG"
        // in the part body.
        MultipartByteArray file = new MultipartByteArray(new byte[] {'J', 'P', 'G'});
        file.setContentType("application/octet-stream");
        file.setContentTransferEncoding("8bit");
        file.setFieldName("file");
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        new MultipartFormData(Collections.<MultipartBase>singletonList(file), "XyZ").writeTo(out);

        String body = out.toString(StandardCharsets.UTF_8.name());
        assertTrue(body, body.contains("XyZ\r\nContent-Type: application/octet-stream\r\n"
                + "Content-Transfer-Encoding: 8bit\r\n"
                + "Content-Disposition: form-data; name=\"file\"\r\n\r\nJPG\r\n"));
        assertTrue(body, body.endsWith("XyZ--\r\n"));
    }

    @Test
    public void aFormWithoutAGivenBoundaryWritesTheOneItReports() throws Exception {
        // With no boundary given, the form must use one it reports through getBoundary and never
        // write the text null in its place.
        MultipartFormData form = new MultipartFormData(Collections.<MultipartBase>emptyList());
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        form.writeTo(out);

        String body = out.toString(StandardCharsets.UTF_8.name());
        assertTrue(body, !body.contains("null") && body.endsWith(form.getBoundary() + "--\r\n"));
    }
}

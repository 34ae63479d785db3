package com.jaldavik.mobile.android.base.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The string helpers: file sizes keep their fraction of a kilobyte.
 */
public class StringFormatUtilsTest {

    @Test
    public void fileSizeKeepsTheFractionOfAKilobyte() {
        assertEquals("1,50 KB", StringFormatUtils.getFormattedFilesize(1536));
        assertEquals("0,50 KB", StringFormatUtils.getFormattedFilesize(512));
    }
}

/*
 * Checks that UcaService.compress output decompresses to the same bytes and that the first half of
 * it is refused with DataFormatException. The service is built from one RSA pair used in both key
 * roles; the test uses none of the keys.
 */
package com.jaldavik.mobile.android.uca;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Test;

public class UcaServiceTest {

    private static UcaService service() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        byte[] priv = keys.getPrivate().getEncoded();
        byte[] pub = keys.getPublic().getEncoded();
        return new UcaService(priv, pub, priv, pub);
    }

    /**
     * The timeout fails the test after ten seconds if decompressing the cut data blocks instead of
     * throwing.
     */
    @Test(timeout = 10000)
    public void compressedDataComesBackAndCutDataIsRefused() throws Exception {
        UcaService service = service();
        byte[] json = "{\"ereignis\":\"anmeldung\",\"nummer\":42}".getBytes(StandardCharsets.UTF_8);
        byte[] compressed = service.compress(json);
        assertArrayEquals(json, service.decompress(compressed));
        try {
            service.decompress(Arrays.copyOf(compressed, compressed.length / 2));
            throw new AssertionError("cut data was decompressed");
        } catch (DataFormatException expected) {
            // refused instead of waiting forever for the missing input
        }
    }
}

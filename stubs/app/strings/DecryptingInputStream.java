package app.strings;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for the app protection's decrypting asset stream, whose native key handling can't be
 * had. It decrypts nothing: it hands on the bytes of the stream it wraps as they are.
 */
public class DecryptingInputStream extends FilterInputStream {

    public DecryptingInputStream(InputStream in, String assetName) {
        super(in);
    }
}

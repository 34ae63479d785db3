package de.valvidex.sdk;

/**
 * Settings of the ident SDK that the host app sets before starting it.
 */
public final class Config {

    /** The host's certificates and server trust rules; null means the platform's defaults. */
    public static CertificateProvider CERTIFICATE_PROVIDER;

    /** The path of the document to sign, which the PDF viewer shows. */
    public static String URL_DOCUMENT_NAMIRIAL;

    private Config() {
    }
}

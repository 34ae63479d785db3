/*
 * Only keeps the credentials, domain and metadata set on its builder, with unset ones left null;
 * the context given to builder is ignored and nothing is sent.
 */
package net.melviren.android.capture.network;

import android.content.Context;

import net.melviren.android.core.api.DocumentMetadata;

/**
 * Stand-in for the capture SDK's network service (not in the tree): holds the client credentials,
 * domain and metadata it is built with. There is no extraction server here; it sends nothing.
 */
public class GiniCaptureDefaultNetworkService {

    private final String clientId;
    private final String clientSecret;
    private final String emailDomain;
    private final DocumentMetadata documentMetadata;

    GiniCaptureDefaultNetworkService(Builder builder) {
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        emailDomain = builder.emailDomain;
        documentMetadata = builder.documentMetadata;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getEmailDomain() {
        return emailDomain;
    }

    public DocumentMetadata getDocumentMetadata() {
        return documentMetadata;
    }

    public static class Builder {
        private String clientId;
        private String clientSecret;
        private String emailDomain;
        private DocumentMetadata documentMetadata;

        public Builder setClientCredentials(String clientId, String clientSecret, String emailDomain) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.emailDomain = emailDomain;
            return this;
        }

        public Builder setDocumentMetadata(DocumentMetadata documentMetadata) {
            this.documentMetadata = documentMetadata;
            return this;
        }

        public GiniCaptureDefaultNetworkService build() {
            return new GiniCaptureDefaultNetworkService(this);
        }
    }
}

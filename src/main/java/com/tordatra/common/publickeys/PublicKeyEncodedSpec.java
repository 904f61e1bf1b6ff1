package com.tordatra.common.publickeys;

import com.tordatra.common.StringDecryptor;

import java.security.spec.X509EncodedKeySpec;

public final class PublicKeyEncodedSpec extends X509EncodedKeySpec {
    public PublicKeyEncodedSpec() {
        // The decrypted bytes must be a DER X.509 SubjectPublicKeyInfo encoding.
        super( StringDecryptor.decryptBytes(new byte[304]));
    }
}

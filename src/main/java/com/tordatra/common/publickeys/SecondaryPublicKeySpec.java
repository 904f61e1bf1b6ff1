package com.tordatra.common.publickeys;

import com.tordatra.common.StringDecryptor;

import java.security.spec.X509EncodedKeySpec;

public final class SecondaryPublicKeySpec extends X509EncodedKeySpec {
    public SecondaryPublicKeySpec() {
        // Decrypted on every construction; the result must be X.509 SubjectPublicKeyInfo DER.
        super( StringDecryptor.decryptBytes(new byte[160]));
    }
}

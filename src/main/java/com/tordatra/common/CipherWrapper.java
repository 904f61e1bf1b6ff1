package com.tordatra.common;

import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

/**
 * Cipher bound to a given CipherSpi and Provider.
 */
public final class CipherWrapper
  extends Cipher
{

  /**
   * The constructor is private, and no code in this class creates an instance.
   */
  private CipherWrapper ( final CipherSpi opSpi,
      final Provider provider,
      final String transformation )
  {
    super(opSpi , provider , transformation);
  }

}

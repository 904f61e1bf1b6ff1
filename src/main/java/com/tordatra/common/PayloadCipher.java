package com.tordatra.common;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public final class PayloadCipher {
  // ── Character Set Names ──────────────────────────────────────────────
  private static final String charsetName = StringDecryptor.decodeString(new byte[]{});
  private static final String markerPrefix = StringDecryptor.decodeString(new byte[]{});

  // ── Cryptographic Algorithm Names ────────────────────────────────────
  private static final String rsaAlgorithm = StringDecryptor.decodeString(new byte[]{});
  private static final String symmetricTransformation = StringDecryptor
          .decodeString(new byte[]{});
  private static final String rsaTransformation = StringDecryptor
          .decodeString(new byte[]{});

  // ── RSA Encryption State ─────────────────────────────────────────────
  private static Cipher primaryRsaCipher;
  private static int primaryBlockSize;
  private static Cipher backupRsaCipher;
  private static int backupBlockSize;

  // ── Symmetric Encrypt/Decrypt Cipher Instances ───────────────────────
  private static Cipher symmetricEncryptCipher;
  private static Cipher symmetricDecryptCipher;

  // ── Character Scramble Lookup Table ──────────────────────────────────
  private static byte[] scrambleTable;

  static {
    // Mapping table for character substitution
    byte[] scrambleMap = new byte[256];

    // Digit characters (0-9) -> (0-9)
    scrambleMap['0'] = 55;
    scrambleMap['1'] = 48;
    scrambleMap['2'] = 57;
    scrambleMap['3'] = 50;
    scrambleMap['4'] = 49;
    scrambleMap['5'] = 52;
    scrambleMap['6'] = 51;
    scrambleMap['7'] = 54;
    scrambleMap['8'] = 53;
    scrambleMap['9'] = 56;

    // Uppercase letters (A-Z) -> (A-Z)
    scrambleMap['A'] = 87;
    scrambleMap['B'] = 74;
    scrambleMap['C'] = 86;
    scrambleMap['D'] = 65;
    scrambleMap['E'] = 71;
    scrambleMap['F'] = 77;
    scrambleMap['G'] = 81;
    scrambleMap['H'] = 85;
    scrambleMap['I'] = 89;
    scrambleMap['J'] = 84;
    scrambleMap['K'] = 73;
    scrambleMap['L'] = 68;
    scrambleMap['M'] = 79;
    scrambleMap['N'] = 88;
    scrambleMap['O'] = 83;
    scrambleMap['P'] = 76;
    scrambleMap['Q'] = 70;
    scrambleMap['R'] = 66;
    scrambleMap['S'] = 80;
    scrambleMap['T'] = 90;
    scrambleMap['U'] = 82;
    scrambleMap['V'] = 67;
    scrambleMap['W'] = 69;
    scrambleMap['X'] = 72;
    scrambleMap['Y'] = 75;
    scrambleMap['Z'] = 78;

    // Lowercase letters (a-z) -> (A-Z)
    scrambleMap['a'] = 87;
    scrambleMap['b'] = 74;
    scrambleMap['c'] = 86;
    scrambleMap['d'] = 65;
    scrambleMap['e'] = 71;
    scrambleMap['f'] = 77;
    scrambleMap['g'] = 81;
    scrambleMap['h'] = 85;
    scrambleMap['i'] = 89;
    scrambleMap['j'] = 84;
    scrambleMap['k'] = 73;
    scrambleMap['l'] = 68;
    scrambleMap['m'] = 79;
    scrambleMap['n'] = 88;
    scrambleMap['o'] = 83;
    scrambleMap['p'] = 76;
    scrambleMap['q'] = 70;
    scrambleMap['r'] = 66;
    scrambleMap['s'] = 80;
    scrambleMap['t'] = 90;
    scrambleMap['u'] = 82;
    scrambleMap['v'] = 67;
    scrambleMap['w'] = 69;
    scrambleMap['x'] = 72;
    scrambleMap['y'] = 75;
    scrambleMap['z'] = 78;

    scrambleTable = scrambleMap;
  }

  private static final byte[] emptyBytes = new byte[0];

  // ── Public API ───────────────────────────────────────────────────────

  /**
   * RSA encryption with marker 'c'.
   */
  public static String encryptString(Context ctx, String plainText) {
    byte[] plaintext = EncodingUtils.getBytes(plainText, charsetName);
    byte[] siv = buildSeededPayload(ctx, plaintext);
    siv = xorScramble(siv);
    byte[] encrypted = rsaEncryptBlocks(siv);
    return new StringBuilder().append('c')
            .append(Base64Codec.encodeBase64(encrypted))
            .toString();
  }

  /**
   * Symmetric encryption with marker 'b'.
   */
  private static String encryptLegacy(String plainText) {
    byte[] plaintext = EncodingUtils.getBytes(plainText, charsetName);
    byte[] siv = buildSeededPayload(null, plaintext);
    siv = xorScramble(siv);
    byte[] encrypted = symmetricEncrypt(siv);
    return new StringBuilder().append('b')
            .append(Base64Codec.encodeBase64(encrypted))
            .toString();
  }

  // ── Private building methods ─────────────────────────────────────────

  private static byte[] newByteArray(int length) {
    return new byte[length];
  }

  /**
   * Build the seeded payload: 1-byte seed (incremented) + plaintext.
   */
  private static byte[] buildSeededPayload(Context ctx, byte[] plaintext) {
    byte[] seedByte;
    String prevSeed = DatabaseHelper.getProperty(ctx, 8, "");
    if (Base64Codec.isEmpty(prevSeed)) {
      seedByte = SecureRandom.getSeed(1);
    } else {
      seedByte = Base64Codec.decodeHex(prevSeed);
      seedByte[0] = (byte) (seedByte[0] + 1 & 0x7F);
    }
    ByteArrayBuffer prev = new ByteArrayBuffer(0);
    prev.append(seedByte, 0, 1);
    prev.append(plaintext, 0, plaintext.length);
    // Store updated seed
    DatabaseHelper.setProperty(ctx, 8, Base64Codec.encodeHex(seedByte));
    return prev.toByteArray();
  }

  /**
   * Symmetric encryption (uses BackupCipherKeySpec).
   */
  public static synchronized byte[] symmetricEncrypt(byte[] data) {
    try {
      if (symmetricEncryptCipher == null) {
        symmetricEncryptCipher = Cipher.getInstance(symmetricTransformation);
        Key symmetricKey = new com.tordatra.common.keys.BackupCipherKeySpec();
        IvParameterSpec iv = new IvParameterSpec(new byte[symmetricEncryptCipher.getBlockSize()]);
        symmetricEncryptCipher.init(Cipher.ENCRYPT_MODE, symmetricKey, iv);
      }
      return symmetricEncryptCipher.doFinal(data);
    } catch (Exception e) {
      symmetricEncryptCipher = null;
      return null;
    }
  }

  /**
   * Backup RSA string encryption with marker 'd'.
   */
  public static String encryptBackupString(Context ctx, String plainText) {
    byte[] plaintext = EncodingUtils.getBytes(plainText, charsetName);
    byte[] siv = buildSeededPayload(ctx, plaintext);
    siv = xorScramble(siv);
    byte[] encrypted = rsaEncryptBackupBlocks(siv);
    return new StringBuilder().append('d')
            .append(Base64Codec.encodeBase64(encrypted))
            .toString();
  }

  /**
   * Symmetric decryption (uses BackupCipherKeySpec).
   */
  public static synchronized byte[] symmetricDecrypt(byte[] data) {
    try {
      if (symmetricDecryptCipher == null) {
        symmetricDecryptCipher = Cipher.getInstance(symmetricTransformation);
        Key symmetricKey = new com.tordatra.common.keys.BackupCipherKeySpec();
        IvParameterSpec iv = new IvParameterSpec(new byte[symmetricDecryptCipher.getBlockSize()]);
        symmetricDecryptCipher.init(Cipher.DECRYPT_MODE, symmetricKey, iv);
      }
      return symmetricDecryptCipher.doFinal(data);
    } catch (Exception e) {
      symmetricDecryptCipher = null;
      return null;
    }
  }

  // ── Byte scrambling (XOR with 0x87) ─────────────────────────────────

  /**
   * XOR each byte with 0x87.
   */
  private static byte[] xorScramble(byte[] data) {
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) (data[i] ^ 0x87);
    }
    return data;
  }

  // ── RSA block encryption ────────────────────────────────────────────

  /**
   * Primary RSA block encryption.
   */
  private static byte[] rsaEncryptBlocks(byte[] data) {
    ByteArrayBuffer encrypted = new ByteArrayBuffer(0);

    if (primaryRsaCipher == null) {
      try {
        KeyFactory kf = KeyFactory.getInstance(rsaAlgorithm);
        RSAPublicKey publicKey = (RSAPublicKey) kf.generatePublic(
                new com.tordatra.common.publickeys.SecondaryPublicKeySpec());
        primaryRsaCipher = Cipher.getInstance(rsaTransformation);
        primaryRsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        primaryBlockSize = publicKey.getModulus().bitLength() / 8;
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return null;
      } catch (NoSuchPaddingException e) {
        e.printStackTrace();
        return null;
      } catch (InvalidKeyException e) {
        e.printStackTrace();
        return null;
      } catch (InvalidKeySpecException e) {
        e.printStackTrace();
        return null;
      }
    }

    try {
      byte[] buffer = new byte[primaryBlockSize - 11]; // 11 bytes per block reserved for padding
      ByteBuffer source = ByteBuffer.wrap(data);
      while (source.remaining() > 0) {
        int remaining = source.remaining();
        if (remaining > buffer.length) {
          source.get(buffer, 0, buffer.length);
          byte[] encryptedBlock = primaryRsaCipher.doFinal(buffer);
          encrypted.append(encryptedBlock, 0, primaryBlockSize);
        } else {
          source.get(buffer, 0, remaining);
          byte[] encryptedBlock = primaryRsaCipher.doFinal(buffer, 0, remaining);
          encrypted.append(encryptedBlock, 0, primaryBlockSize);
        }
      }
    } catch (IllegalBlockSizeException e) {
      primaryRsaCipher = null;
      e.printStackTrace();
      return null;
    } catch (BadPaddingException e) {
      primaryRsaCipher = null;
      e.printStackTrace();
      return null;
    }

    return encrypted.toByteArray();
  }

  /**
   * Backup RSA block encryption.
   */
  private static byte[] rsaEncryptBackupBlocks(byte[] data) {
    ByteArrayBuffer encrypted = new ByteArrayBuffer(0);

    if (backupRsaCipher == null) {
      try {
        backupRsaCipher = Cipher.getInstance(rsaTransformation);
        KeyFactory kf = KeyFactory.getInstance(rsaAlgorithm);
        RSAPublicKey publicKey = (RSAPublicKey) kf.generatePublic(
                new com.tordatra.common.publickeys.PublicKeyEncodedSpec());
        backupRsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        backupBlockSize = publicKey.getModulus().bitLength() / 8;
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return null;
      } catch (NoSuchPaddingException e) {
        e.printStackTrace();
        return null;
      } catch (InvalidKeyException e) {
        e.printStackTrace();
        return null;
      } catch (InvalidKeySpecException e) {
        e.printStackTrace();
        return null;
      }
    }

    try {
      byte[] buffer = new byte[backupBlockSize - 11];
      ByteBuffer source = ByteBuffer.wrap(data);
      while (source.remaining() > 0) {
        int remaining = source.remaining();
        if (remaining > buffer.length) {
          source.get(buffer, 0, buffer.length);
          byte[] encryptedBlock = backupRsaCipher.doFinal(buffer);
          encrypted.append(encryptedBlock, 0, backupBlockSize);
        } else {
          source.get(buffer, 0, remaining);
          byte[] encryptedBlock = backupRsaCipher.doFinal(buffer, 0, remaining);
          encrypted.append(encryptedBlock, 0, backupBlockSize);
        }
      }
    } catch (IllegalBlockSizeException e) {
      backupRsaCipher = null;
      e.printStackTrace();
      return null;
    } catch (BadPaddingException e) {
      backupRsaCipher = null;
      e.printStackTrace();
      return null;
    }

    return encrypted.toByteArray();
  }
}

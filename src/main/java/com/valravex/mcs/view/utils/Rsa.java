/*
 * Wraps RSA encryption, decryption and SHA1withRSA signing and verification, with Base64 text
 * going in and out. The keys are Base64 strings kept in static fields that the constructor
 * assigns, so every instance shares them. Each method decodes its key text into a PKCS#8 spec for
 * the private key or an X.509 spec for the public key, and rebuilds the key with KeyFactory before
 * running Cipher or Signature. Ciphertext and signatures leave through base64encode and come back
 * through base64decode. Errors are caught and printed, and the method then returns "", null or
 * false instead of throwing.
 */
package com.valravex.mcs.view.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Rsa {
  /**
   * Static, so a later constructor call overwrites the keys for all existing instances as well.
   */
  private static String pubKey;
  private static String priKey;

  /**
   * 测试用
   */
  public static void main(String[] args) {
    // Construction must come first, because decryptByPrivateKey reads priKey and only the
    // constructor sets it.
    Rsa rsa = new Rsa();
    String eText =
        "PsaJS726wDofgvwSn/Us+UGodJJBFYxhoKzLuGSJ66o20zJjMGh8GPOZcywE73KV1IYhOLFRkd/bN3gMdfZv2qGmBiAx/azK2OEnRrBQAp7X106yFQ9r1Dlfl7zBhVX0ku1PVy65Es78Hmn0ACIKBJ/pwliW/9MPBCRLZUy4fX4=";
    // Prints an empty line if decryption fails, since the method returns "" on any error.
    String dText = rsa.decryptByPrivateKey(eText);
    System.out.println(dText);
  }

  public Rsa() {
    priKey = "YOUR_RSA_PRIVATE_KEY";
    pubKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7GBAOVjfnVIurUooaalxC4EGvMZNC8eWGlwQQ7MKIHamdY+FH55Mff7+HKwDtNLE4S30ny40eRM9VvpFtNhue8quwRwrk/2UOIsK8HMrpcHPRwBPNc+6h9/xck9jUOlnI/oimCD/rDqWAVc+8PSHEAr8sH3U7eVwHhuoiGfhjmQIDAQAB";
  }

  // 私钥加密
  public String encryptByPrivateKey(String plainText) {
    try {
      // trim drops surrounding whitespace so that stray spaces or line breaks around the key text
      // do not reach the decoder.
      byte[] keyBytes = Rsa.base64decode(priKey.trim());
      PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance("RSA");
      RSAPrivateKey privateKey = (RSAPrivateKey) factory.generatePrivate(pkcs8KeySpec);
      // PKCS#1 v1.5 padding caps one call at the modulus length minus 11 bytes, so a 128-byte
      // modulus allows 117 bytes; longer plainText makes doFinal throw, and the caller gets "".
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, privateKey);
      // getBytes here and new String on the decrypting side both use the platform default charset,
      // so non-ASCII text only round-trips when both sides share that charset.
      byte[] enBytes = cipher.doFinal(plainText.getBytes());
      return base64encode(enBytes);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  // 私钥解密
  public String decryptByPrivateKey(String enText) {
    // Starts as "" so any failure below returns the empty string, which looks the same as a
    // successfully decrypted empty message.
    String dText = "";
    try {
      byte[] keyBytes = Rsa.base64decode(priKey.trim());
      PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance("RSA");
      RSAPrivateKey privateKey = (RSAPrivateKey) factory.generatePrivate(pkcs8KeySpec);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      // enText must be the Base64 of one whole cipher block made by the matching encrypt method,
      // because doFinal rejects input of the wrong length.
      byte[] dTextBytes = cipher.doFinal(base64decode(enText));
      dText = new String(dTextBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dText;
  }

  // 公钥加密
  public static String encryptByPublicKey(String plainText) {
    try {
      byte[] keyBytes =
          base64decode(
              "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7GBAOVjfnVIurUooaalxC4EGvMZNC8eWGlwQQ7MKIHamdY+FH55Mff7+HKwDtNLE4S30ny40eRM9VvpFtNhue8quwRwrk/2UOIsK8HMrpcHPRwBPNc+6h9/xck9jUOlnI/oimCD/rDqWAVc+8PSHEAr8sH3U7eVwHhuoiGfhjmQIDAQAB");
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance("RSA");
      RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      byte[] enBytes = cipher.doFinal(plainText.getBytes());
      return base64encode(enBytes);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  // 公钥解密
  public String decryptByPublicKey(String enText) {
    String dText = "";
    try {
      byte[] keyBytes = Rsa.base64decode(pubKey.trim());
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance("RSA");
      RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, publicKey);
      // With a public key in DECRYPT_MODE, this recovers text produced by encryptByPrivateKey.
      byte[] dTextBytes = cipher.doFinal(base64decode(enText));
      dText = new String(dTextBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dText;
  }

  // 私钥签名
  public String signByPrivateKey(String text) {
    try {
      // The digest is SHA-1, and the result is the signature bytes encoded as single-line Base64.
      Signature sign = Signature.getInstance("SHA1withRSA");
      byte[] keyBytes = Rsa.base64decode(priKey.trim());
      PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance("RSA");
      RSAPrivateKey privateKey = (RSAPrivateKey) factory.generatePrivate(pkcs8KeySpec);
      sign.initSign(privateKey);
      sign.update(text.getBytes());
      return base64encode(sign.sign());
    } catch (Exception e) {
      e.printStackTrace();
      // Returns null here, unlike the "" of the encrypt methods, so callers must check for null.
      return null;
    }
  }

  // 公钥验签
  public boolean verifyByPublicKey(String sign, String text) {
    try {
      Signature verify = Signature.getInstance("SHA1withRSA");
      byte[] keyBytes = Rsa.base64decode(pubKey.trim());
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance("RSA");
      RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);
      verify.initVerify(publicKey);
      verify.update(text.getBytes());
      // false covers both a mismatch and any thrown error, which are not told apart; sign must be
      // signByPrivateKey output over the same text bytes.
      return verify.verify(base64decode(sign));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  // base64编码
  public static String base64encode(byte[] bs) {
    // Removes CRLF pairs first, then any lone CR or LF, so encoder line wrapping never leaves line
    // breaks in the returned string.
    return new BASE64Encoder()
        .encode(bs)
        .replaceAll("\r\n", "")
        .replaceAll("\r", "")
        .replaceAll("\n", "");
  }

  // base64解码
  public static byte[] base64decode(String text) {
    // Stays null when decodeBuffer throws an IOException, so callers receive null in place of
    // bytes.
    byte[] value = null;
    try {
      value = new BASE64Decoder().decodeBuffer(text);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * Reads the whole file as text using the platform default charset, 1024 characters per read.
   */
  public String readStringFromFile(String file) {
    StringBuffer buf = new StringBuffer();
    try {
      File f = new File(file);
      FileReader fer = new FileReader(f);
      char[] cbuf = new char[1024];
      int len;
      while ((len = fer.read(cbuf)) != -1) {
        buf.append(cbuf, 0, len);
      }
      fer.close();
    } catch (IOException e) {
      // On error, the text read so far is still returned, which is "" if the file could not be
      // opened.
      e.printStackTrace();
    }
    return buf.toString();
  }
}

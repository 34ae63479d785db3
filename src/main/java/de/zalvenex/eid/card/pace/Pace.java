/*
 * Runs PACE against the card. fromCardAccess is the only way to get an instance: it reads
 * EF.CardAccess and fixes the protocol, curve and key length. setAuthenticationTemplate then
 * selects the password with MSE:Set AT and reports its retry state, which the card needs before
 * General Authenticate. authenticate runs the four exchanges: it decrypts the card's nonce with a
 * key from the password, maps a new generator, agrees on a shared point, derives the encryption
 * and MAC keys, and checks the card's token before wrapping the card in secure messaging. The
 * chosen PACEInfo, curve and key length are shared by every later call, including kdf and token.
 */
package de.zalvenex.eid.card.pace;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.EFCardAccess;
import de.zalvenex.eid.card.asn1.ObjectIdentifiers;
import de.zalvenex.eid.card.asn1.pace.AuthenticationToken;
import de.zalvenex.eid.card.asn1.pace.PACEInfo;
import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.card.pace.apdus.GeneralAuthenticateEncryptedNonceFactory;
import de.zalvenex.eid.card.pace.apdus.GeneralAuthenticateKeyAgreementBuilder;
import de.zalvenex.eid.card.pace.apdus.GeneralAuthenticateMapNonceBuilder;
import de.zalvenex.eid.card.pace.apdus.GeneralAuthenticateMutualAuthenticationBuilder;
import de.zalvenex.eid.card.pace.apdus.MutualAuthenticationResult;
import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.eid.core.support.Optional;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.DERApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.DEROctetString;
import de.zalvenex.org.bouncycastle.asn1.DERTaggedObject;
import de.zalvenex.org.bouncycastle.asn1.x9.X9ECParameters;
import de.zalvenex.org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import de.zalvenex.org.bouncycastle.crypto.Digest;
import de.zalvenex.org.bouncycastle.crypto.digests.SHA1Digest;
import de.zalvenex.org.bouncycastle.crypto.digests.SHA256Digest;
import de.zalvenex.org.bouncycastle.crypto.engines.AESEngine;
import de.zalvenex.org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import de.zalvenex.org.bouncycastle.crypto.modes.CBCBlockCipher;
import de.zalvenex.org.bouncycastle.crypto.params.ECDomainParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;
import de.zalvenex.org.bouncycastle.crypto.params.KeyParameter;
import de.zalvenex.org.bouncycastle.crypto.params.ParametersWithIV;
import de.zalvenex.org.bouncycastle.math.ec.ECPoint;

/**
 * PACE (BSI TR-03110 parts 2 and 3) as the eID card runs it: elliptic-curve Diffie-Hellman with
 * generic mapping and AES (CBC, CMAC) of 128, 192 or 256 bits. The password's retry state comes
 * from MSE:Set AT; the four General Authenticate steps give the keys of secure messaging.
 */
public final class Pace {

  /**
   * 9000 is success; 6282 means the end of file came before the asked length, and that answer
   * still carries the data read.
   */
  private static final short SW_OK = (short) 0x9000;
  private static final short SW_END_OF_FILE = (short) 0x6282;
  /**
   * 6283 answers MSE:Set AT when the selected password is deactivated.
   */
  private static final short SW_DEACTIVATED = (short) 0x6283;
  /**
   * Masking with 0xFFF0 drops the low nibble, so every 63Cx matches SW_TRIES; for example 63C2 &
   * 0xFFF0 = 63C0.
   */
  private static final int TRIES_MASK = 0xFFF0;
  private static final int SW_TRIES = 0x63C0;
  /**
   * A bare 6300 without a counter is also taken as a refused password in the mutual authentication
   * step.
   */
  private static final int SW_WRONG = 0x6300;
  /**
   * One generator shared by all ephemeral key pairs of all instances.
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  /**
   * The chosen entry of EF.CardAccess; its protocol OID goes into MSE:Set AT and into both
   * authentication tokens.
   */
  private final PACEInfo paceInfo;
  /**
   * Standard domain parameters found by the entry's parameter id; each run of authenticate
   * replaces only the generator with the mapped one.
   */
  private final X9ECParameters curve;
  /**
   * Session key length in bytes, 16, 24 or 32; kdf also picks its hash by it.
   */
  private final int keyLength;

  private Pace(PACEInfo paceInfo, X9ECParameters curve, int keyLength) {
    this.paceInfo = paceInfo;
    this.curve = curve;
    this.keyLength = keyLength;
  }

  /**
   * Reads EF.CardAccess and picks its first PACE entry with generic mapping on a supported curve.
   *
   * @throws WrongCardException when the card has no EF.CardAccess or no such entry
   */
  public static Pace fromCardAccess(Card card) throws CardProcessingException, CardLostException {
    byte[] encoded;
    try {
      // Le 0x100 asks for up to 256 bytes in one READ BINARY; a shorter file is accepted through
      // 6282.
      encoded = card.transceive(new CommandAPDUBuilder<byte[]>().ins(Instruction.READ_BINARY_CARD_ACCESS)
          .cla(CLA.PLAIN).le((short) 0x100).responseAPDUHandler(resp -> {
            if (resp.getSW() != SW_OK && resp.getSW() != SW_END_OF_FILE) {
              throw new StatusWordException(resp.getSW());
            }
            return resp.getData().orElseThrow(() -> new CardProcessingException("EF.CardAccess is empty"));
          }).build());
    } catch (CardProcessingException e) {
      // Any failure of the read, including a bad status word, is reported as the wrong kind of
      // card.
      throw new WrongCardException("EF.CardAccess can't be read", e);
    }
    EFCardAccess cardAccess;
    try {
      // Parse errors of either kind likewise become WrongCardException.
      cardAccess = EFCardAccess.getInstance(new ASN1InputStream(encoded));
    } catch (IOException | IllegalArgumentException e) {
      throw new WrongCardException("EF.CardAccess can't be read", e);
    }
    // Entries are tried in file order and the first that passes is taken; later entries are not
    // looked at.
    for (PACEInfo info : cardAccess.getPaceInfos()) {
      String pace = ObjectIdentifiers.PACE_PROTOCOL.getId();
      // The protocol below PACE: 2 (ECDH, generic mapping), then 2, 3 or 4 (AES-128, -192, -256).
      String protocol = info.getProtocol().getId().substring(pace.length() + 1);
      Optional<ParameterId> parameterId = info.getParameterId();
      // An entry without a parameter id is skipped, since the curve can only be found through it.
      // The pattern needs exactly "2." followed by 2, 3 or 4, so "1.2" or "2.2.1" fail.
      if (protocol.matches("2\\.[234]") && parameterId.isPresent() && PACESupportedCurves.isSupported(parameterId.get())) {
        // Example: protocol "2.4" gives charAt(2) = '4', so 16 + 8 * 2 = 32 bytes (AES-256); "2.2"
        // gives 16.
        int keyLength = 16 + 8 * (protocol.charAt(2) - '2');
        return new Pace(info, PACESupportedCurves.getCurve(parameterId.get()), keyLength);
      }
    }
    // Also reached when the file holds no PACE entry at all.
    throw new WrongCardException("EF.CardAccess names no supported PACE protocol", null);
  }

  /**
   * MSE:Set AT for PACE with the given password (and, for an authentication, the terminal's
   * certificate holder authorisation template, 0x7F4C).
   *
   * @return the password's state, empty when it has all its tries
   */
  public Optional<SecretState> setAuthenticationTemplate(Card card, UserSecretType type, byte[] chat)
      throws CardProcessingException, CardLostException {
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    try {
      // 0x80 carries the content of the protocol's OID (its encoding after tag and length).
      byte[] oid = paceInfo.getProtocol().getEncoded();
      // Copying from offset 1 skips the OID tag 0x06 but keeps its length byte, which gives 80 L
      // content; this holds while the content is under 128 bytes, so the length fits in one byte.
      data.write(0x80);
      data.write(oid, 1, oid.length - 1);
      // Password reference 0x83 with one byte: ordinal + 1 maps MRZ 1, CAN 2, PIN 3, PUK 4, so the
      // enum's order must stay as declared.
      data.write(new byte[] {(byte) 0x83, 1, (byte) (type.ordinal() + 1)});
      // chat must already be a complete encoded data object; it is appended as is, and null leaves
      // it out.
      if (chat != null) {
        data.write(chat);
      }
    } catch (IOException e) {
      // The catch covers getEncoded and the stream writes, which declare IOException.
      throw new CardProcessingException("MSE:Set AT can't be encoded", e);
    }
    // The handler returns the raw status word, so every word is judged below instead of inside the
    // handler.
    short sw = card.transceive(new CommandAPDUBuilder<Short>().ins(Instruction.MSE_SET_AT_PACE).cla(CLA.PLAIN)
        .data(ImmutableByteArray.of(data.toByteArray())).responseAPDUHandler(resp -> resp.getSW()).build());
    if (sw == SW_DEACTIVATED) {
      return Optional.of(SecretState.DEACTIVATED);
    } else if (sw == SW_OK || (sw & TRIES_MASK) == SW_TRIES) {
      // Example: 63C2 gives TWO_TRIES_LEFT, 63C1 SUSPENDED, 63C0 BLOCKED.
      switch (sw & 0x0F) {
        case 2:
          return Optional.of(SecretState.TWO_TRIES_LEFT);
        case 1:
          return Optional.of(SecretState.SUSPENDED);
        case 0:
          // 9000 also has a low nibble of 0, so this is where it is told apart from 63C0: a
          // password with all its tries gives empty.
          return sw == SW_OK ? Optional.empty() : Optional.of(SecretState.BLOCKED);
        default:
          // 63C3 and any higher count are treated like all tries left.
          return Optional.empty();
      }
    }
    // Any other word, such as 6A80, fails as StatusWordException.
    throw new StatusWordException(sw);
  }

  /**
   * Runs the four General Authenticate steps with the password.
   *
   * @return the card behind secure messaging with the new keys
   * @throws WrongPasswordException when the card refuses the password
   */
  public Result authenticate(Card card, byte[] password) throws CardProcessingException, CardLostException {
    try {
      // Step 1: the card sends its nonce encrypted under a key derived from the password.
      byte[] encryptedNonce = card.transceive(GeneralAuthenticateEncryptedNonceFactory
          .generalAuthenticateEncryptedNonce()).getEncryptedNonce().getBytes();
      // kPi uses counter 3, which keeps it apart from kEnc (1) and kMac (2).
      byte[] kPi = kdf(password, 3);
      // Signum 1 reads the decrypted bytes as an unsigned big-endian number, so a leading 1 bit
      // doesn't make the scalar negative.
      BigInteger nonce = new BigInteger(1, cbc(kPi, encryptedNonce));

      ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
      AsymmetricCipherKeyPair mapKey = generate(domain);
      // Step 2: mapping keys are exchanged on the standard generator.
      ECPublicKeyParameters cardMapKey = card.transceive(new GeneralAuthenticateMapNonceBuilder()
          .ecPublicKeyParameters((ECPublicKeyParameters) mapKey.getPublic()).build());
      // H = d · P_card is the shared mapping point; with s the nonce, the new generator is s · G +
      // H, normalized to affine coordinates.
      ECPoint shared = cardMapKey.getQ().multiply(((ECPrivateKeyParameters) mapKey.getPrivate()).getD());
      ECPoint generator = curve.getG().multiply(nonce).add(shared).normalize();
      // Same curve, order and cofactor; only the generator changes.
      ECDomainParameters mapped = new ECDomainParameters(curve.getCurve(), generator, curve.getN(), curve.getH());

      // Step 3: a fresh ephemeral key pair on the mapped generator.
      AsymmetricCipherKeyPair key = generate(mapped);
      ECPublicKeyParameters ownKey = (ECPublicKeyParameters) key.getPublic();
      ECPublicKeyParameters cardKey = card.transceive(new GeneralAuthenticateKeyAgreementBuilder()
          .ephemeralPublicKey(ownKey).build());
      // If the card's key equalled the terminal's, both tokens would be the same MAC, so that
      // answer is refused.
      if (cardKey.getQ().equals(ownKey.getQ())) {
        throw new CardProcessingException("The card sent the terminal's own key");
      }
      // The shared secret is the affine x-coordinate of d · P_card, encoded at the field's size;
      // normalize must come first to read it.
      byte[] secret = cardKey.getQ().multiply(((ECPrivateKeyParameters) key.getPrivate()).getD()).normalize()
          .getAffineXCoord().getEncoded();
      // Both session keys come from the same secret, told apart only by the counter: 1 for
      // encryption, 2 for MAC.
      byte[] kEnc = kdf(secret, 1);
      byte[] kMac = kdf(secret, 2);

      MutualAuthenticationResult result;
      try {
        // Step 4: the terminal's token is a MAC over the card's key.
        result = card.transceive(new GeneralAuthenticateMutualAuthenticationBuilder().authenticationToken(
            new AuthenticationToken(ImmutableByteArray.of(token(kMac, cardKey)))).build());
      } catch (StatusWordException e) {
        // 63Cx or 6300 on this step means the password was refused; any other word is rethrown
        // unchanged.
        if ((e.getSW() & TRIES_MASK) == SW_TRIES || e.getSW() == SW_WRONG) {
          throw new WrongPasswordException(e);
        }
        throw e;
      }
      // The card's token must equal the MAC over the terminal's own key; arrays of different
      // length count as unequal.
      if (!MessageDigest.isEqual(token(kMac, ownKey), result.getAuthenticationToken().getToken().getBytes())) {
        throw new CardProcessingException("The card's authentication token is wrong");
      }
      // From here on, commands go through the SecureMessagingCard built on the same card with the
      // two new keys.
      return new Result(new SecureMessagingCard(card, kEnc, kMac), cardKey, result);
    } catch (IOException e) {
      // Every IOException of the run, including those from the command builders, comes out as
      // CardProcessingException.
      throw new CardProcessingException("A PACE command can't be encoded", e);
    }
  }

  /**
   * The key derivation: the hash of the secret and a 32-bit counter, cut to the key length
   * (SHA-1 for AES-128, SHA-256 above).
   */
  private byte[] kdf(byte[] secret, int counter) {
    // Example: keyLength 16 uses SHA-1 (20 bytes) cut to 16; 24 uses SHA-256 (32 bytes) cut to 24;
    // 32 keeps all of SHA-256.
    Digest digest = keyLength == 16 ? new SHA1Digest() : new SHA256Digest();
    digest.update(secret, 0, secret.length);
    // The counter is written as four big-endian bytes with only the low byte set, which is enough
    // for counters 1 to 3.
    digest.update(new byte[] {0, 0, 0, (byte) counter}, 0, 4);
    byte[] hash = new byte[digest.getDigestSize()];
    digest.doFinal(hash, 0);
    return Arrays.copyOf(hash, keyLength);
  }

  /**
   * AES-CBC decryption with a zero IV, one block at a time; the cipher object chains each block
   * onto the previous ciphertext. Bytes past the last whole block stay zero in the output, so the
   * input is expected to be a multiple of 16 bytes.
   */
  private static byte[] cbc(byte[] key, byte[] input) {
    CBCBlockCipher cipher = new CBCBlockCipher(new AESEngine());
    // false selects decryption.
    cipher.init(false, new ParametersWithIV(new KeyParameter(key), new byte[16]));
    byte[] output = new byte[input.length];
    for (int i = 0; i + 16 <= input.length; i += 16) {
      cipher.processBlock(input, i, output, i);
    }
    return output;
  }

  /**
   * Each call makes a new random key pair on the given domain; nothing carries over between calls.
   */
  private static AsymmetricCipherKeyPair generate(ECDomainParameters domain) {
    ECKeyPairGenerator generator = new ECKeyPairGenerator();
    generator.init(new ECKeyGenerationParameters(domain, RANDOM));
    return generator.generateKeyPair();
  }

  /**
   * The MAC over the other side's public key data object (0x7F49: the protocol and the point).
   */
  private byte[] token(byte[] kMac, ECPublicKeyParameters key) throws IOException {
    // The input is 7F49 L { 06 OID, 86 L 04 || X || Y }; application tag number 0x49 is above 30,
    // so it is encoded as 7F 49.
    ASN1EncodableVector vector = new ASN1EncodableVector();
    vector.add(paceInfo.getProtocol());
    // Implicit tag 6 gives 0x86 around the uncompressed point.
    vector.add(new DERTaggedObject(false, 6, new DEROctetString(key.getQ().getEncoded(false))));
    // The same kMac computes both the token sent and the one checked; only the key inside differs.
    return SecureMessagingCard.cmac(kMac, new DERApplicationSpecific(0x49, vector).getEncoded());
  }

  /**
   * What PACE gives the steps after it: the card behind secure messaging, the card's ephemeral
   * key (its identifier for Terminal Authentication) and the certificate references it named.
   */
  public static final class Result {

    /**
     * The secure-messaging wrapper built in authenticate, not the plain card.
     */
    private final Card card;
    private final ECPublicKeyParameters cardKey;
    private final MutualAuthenticationResult mutualAuthentication;

    /**
     * Package-private, so only code in this package, such as authenticate, creates a Result.
     */
    Result(Card card, ECPublicKeyParameters cardKey, MutualAuthenticationResult mutualAuthentication) {
      this.card = card;
      this.cardKey = cardKey;
      this.mutualAuthentication = mutualAuthentication;
    }

    public Card getCard() {
      return card;
    }

    public ECPublicKeyParameters getCardKey() {
      return cardKey;
    }

    public MutualAuthenticationResult getMutualAuthentication() {
      return mutualAuthentication;
    }
  }
}

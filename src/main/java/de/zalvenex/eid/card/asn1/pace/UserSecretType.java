package de.zalvenex.eid.card.asn1.pace;

/**
 * The password a PACE run uses (BSI TR-03110: MRZ 1, CAN 2, PIN 3, PUK 4).
 */
public enum UserSecretType {
  MRZ,
  CAN,
  PIN,
  PUK
}

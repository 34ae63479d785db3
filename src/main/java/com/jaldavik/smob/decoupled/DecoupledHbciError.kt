/*
 * Pairs decoupled-process error cases with their numeric HBCI feedback codes.
 */
package com.jaldavik.smob.decoupled

enum class DecoupledHbciError(val hbciCode: Int) {
    StateUnknown(9120),
    AuftragAbgelehnt(9210),
}

/*
 * Named scopes, each holding a colon-separated identifier string in a mutable property.
 */
package com.jaldavik.mobile.android.epi.domain.model.authentication

enum class Scope(var identifier: String) {
    WALLET_PROVISIONING("wallet:provisioning"),
    P2P_TRANSFERMONEY("p2p:transferMoney")
}

package net.melviren.android.capture;

/**
 * Stand-in for the capture SDK's currency of an extracted amount (the SDK is not in the tree).
 */
public enum AmountCurrency {
    EUR
}

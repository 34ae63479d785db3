package com.jaldavik.mobile.android.nativetools;

public final class R {
  private R() {
  }
}

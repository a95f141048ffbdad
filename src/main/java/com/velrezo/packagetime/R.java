package com.velrezo.packagetime;

public final class R {

  private R() {}
}

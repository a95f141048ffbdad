package com.github.ixtevan.rnlog;

public final class R {

  private R() {}
}

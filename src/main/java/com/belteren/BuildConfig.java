package com.belteren;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belteren";
  public static final String BUILD_TYPE = "release";
  public static final String FALLBACK_LANGUAGE = "de";
  public static final String VERSION_NAME = "DEV";
  public static final String LANGUAGE = "de";
  public static final String DEBUG_COMMUNICATION = "false";
  public static final String CONNECTION_TIMEOUT_MS = "1000";
  public static final String USE_PERSISTENT_STORAGE = "true";
  public static final String ZIMO_ZS_UPD_DOWNLOAD_URL = "https://updates.example/SystemDaten/ZsUpd-Info.zsx";
  public static final String DISPLAY_ERRORS = "true";
  public static final int VERSION_CODE = 1646;
  public static final String VERSION = "2025-11-15";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}

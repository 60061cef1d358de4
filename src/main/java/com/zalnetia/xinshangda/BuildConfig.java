package com.zalnetia.xinshangda;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnetia.xinshangda";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 19723;
  public static final String VERSION_NAME = "Xsd-AndroidXSD_APP_V3.1.9.20220310";

  public static final String PORTAL_URL = "https://www.portal.example";
  public static final String TEST_URL = "http://203.0.113.71:8005";
  public static final String DEV_URL = "http://172.16.16.69:9001";
  public static final String PRODUCTION_URL = "https://www.service.example";
  public static final boolean ENABLE_LOGGING = false;
  public static final String BSX_URL = "http://api.service.example";

}

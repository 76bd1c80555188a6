package uk.co.valroro.feature.post;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uk.co.valroro.feature.post";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOGGING = false;
}

package uni.UNI04F13AA;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNI04F13AA";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 190;
  public static final String VERSION_NAME = "1.8.4";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "30344631334141";
}

package vision.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.microsoft.projectoxford.vision";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.microsoft.projectoxford.vision";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}

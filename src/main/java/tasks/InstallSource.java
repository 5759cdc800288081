package tasks;

/**
 * How the app was installed, each source carrying a numeric code.
 */
public enum InstallSource {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    private final int code;

    InstallSource(int code) {
        this.code = code;
    }

    /**
     * Any non-null installer name gives APP_STORE, and null gives DEVELOPER. The other two
     * constants never come from here.
     */
    public static InstallSource fromInstaller(String installerPackageName) {
        return installerPackageName != null ? APP_STORE : DEVELOPER;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // This prints the numeric code, so APP_STORE prints as "4" rather than its name.
        return Integer.toString(code);
    }
}

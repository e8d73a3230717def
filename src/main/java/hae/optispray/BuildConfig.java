package hae.optispray;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

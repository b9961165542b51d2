package uk.co.galvidor.kartfighter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

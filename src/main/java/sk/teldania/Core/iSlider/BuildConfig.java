package sk.teldania.Core.iSlider;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

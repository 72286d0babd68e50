package cn.Draremex.zjsabl3605;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package jp.gr.java_conf.red_developer.godhand;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}

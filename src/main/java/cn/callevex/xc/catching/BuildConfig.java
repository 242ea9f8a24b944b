package cn.callevex.xc.catching;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}

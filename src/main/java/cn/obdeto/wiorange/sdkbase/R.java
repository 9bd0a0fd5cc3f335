package cn.obdeto.wiorange.sdkbase;

public final class R {
	public static final class attr {
	}

	public static final class string {
		public static int og_sdk_base = 0x7f020000;
	}
}

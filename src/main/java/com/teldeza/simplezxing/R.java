package com.teldeza.simplezxing;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int hint_scan=2131558616;
		public static final int msg_camera_framework_bug=2131558681;

		private string() {
		}
	}

	public static final class raw {
		public static final int beep=2131492864;

		private raw() {
		}
	}

	public static final class mipmap {
		public static final int ishuibao01=2131427331;
		private mipmap() {
		}
	}

	public static final class layout {
		public static final int capture=2131361852;

		private layout() {
		}
	}

	public static final class id {
		public static final int decode=2131230786;
		public static final int decode_failed=2131230787;
		public static final int decode_succeeded=2131230788;
		public static final int img_back=2131230837;
		public static final int preview_view=2131230923;
		public static final int quit=2131230962;
		public static final int viewfinder_view=2131231096;

		private id() {
		}
	}

	public static final class color {
		public static final int possible_result_points=2130968706;
		public static final int result_view=2130968715;
		public static final int viewfinder_laser=2130968741;
		public static final int viewfinder_mask=2130968742;

		private color() {
		}
	}

}

package pt.cyrerel.qualeatuaonda;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

    public static final class attr {
    }

	public static final class array {
        public static final int nav_drawer_icons = 0x7f040000;
        public static final int nav_drawer_items = 0x7f040001;
        public static final int required_resources_ids = 0x7f040002;
    }

    public static final class color {
        public static final int counter_text_bg = 0x7f050000;
        public static final int counter_text_color = 0x7f050001;
        public static final int list_background = 0x7f050002;
        public static final int list_background_pressed = 0x7f050003;
        public static final int list_divider = 0x7f050004;
        public static final int list_item_title = 0x7f050005;
    }

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}
	public static final class drawable {
		public static final int _hidrologo = 0x7f020000;
		public static final int _inescporto = 0x7f020001;
		public static final int _qualeatuaonda = 0x7f020002;
		public static final int arrow = 0x7f020003;
		public static final int arrow_white_small = 0x7f020004;
		public static final int counter_bg = 0x7f020005;
		public static final int escala_final = 0x7f020006;
		public static final int escala_final_2 = 0x7f020007;
		public static final int ic_action_about = 0x7f020008;
		public static final int ic_action_back = 0x7f020009;
		public static final int ic_action_download = 0x7f02000a;
		public static final int ic_action_overflow = 0x7f02000b;
		public static final int ic_action_refresh = 0x7f02000c;
		public static final int ic_action_settings = 0x7f02000d;
		public static final int ic_drawer = 0x7f02000e;
		public static final int ic_launcher = 0x7f02000f;
		public static final int ih_icon = 0x7f020010;
		public static final int list_item_bg_normal = 0x7f020011;
		public static final int list_item_bg_pressed = 0x7f020012;
		public static final int list_selector = 0x7f020013;
		public static final int map_azores = 0x7f020014;
		public static final int map_madeira = 0x7f020015;
		public static final int map_pt = 0x7f020016;
		public static final int map_pt_mask = 0x7f020017;
		public static final int map_pt_porto_selected = 0x7f020018;
		public static final int porto_coastline_cities = 0x7f020019;
	}
	public static final class id {
        public static final int action_settings = 0x7f0a0015;
        public static final int btn_minus = 0x7f0a0002;
        public static final int btn_plus = 0x7f0a0003;
        public static final int counter = 0x7f0a000d;
        public static final int date_vis = 0x7f0a0014;
        public static final int drawer_layout = 0x7f0a0000;
        public static final int exit_app = 0x7f0a0016;
        public static final int hidrologo = 0x7f0a0006;
        public static final int icon = 0x7f0a000b;
        public static final int inescporto = 0x7f0a0007;
        public static final int list_slidermenu = 0x7f0a0004;
        public static final int map_azores = 0x7f0a000e;
        public static final int map_madeira = 0x7f0a000f;
        public static final int map_pt = 0x7f0a0010;
        public static final int map_pt_mask = 0x7f0a0011;
        public static final int map_pt_porto_selected = 0x7f0a0012;
        public static final int pager = 0x7f0a0013;
        public static final int scale_image = 0x7f0a000a;
        public static final int splash_screen = 0x7f0a0005;
        public static final int str_date = 0x7f0a0009;
        public static final int surface = 0x7f0a0001;
        public static final int title = 0x7f0a000c;
        public static final int tv_progress_status = 0x7f0a0008;
    }

	public static final class layout {
        public static final int activity_coastal = 0x7f030000;
        public static final int activity_splash = 0x7f030001;

		public static final int dialog_date_change = 0x7f030002;
        public static final int dialog_scale_show = 0x7f030003;
        public static final int drawer_list_item = 0x7f030004;


		public static final int fragment_azores_map = 0x7f030005;
		public static final int fragment_madeira_map = 0x7f030006;
        public static final int fragment_portugal_map = 0x7f030007;
		public static final int fragments_map = 0x7f030008;
        public static final int main = 0x7f030009;
    }

	public static final class menu {
		public static final int coast_menu = 0x7f090000;
		public static final int coastal = 0x7f090001;
		public static final int main = 0x7f090002;
	}

	public static final class string {
        public static final int action_about = 0x7f070000;
        public static final int action_refresh = 0x7f070001;
        public static final int action_settings = 0x7f070002;
        public static final int app_name = 0x7f070003;
		public static final int app_name_short = 0x7f070004;
		public static final int azores = 0x7f070005;
		public static final int default_date = 0x7f070006;
        public static final int desc_list_item_icon = 0x7f070007;
        public static final int exit_app = 0x7f070008;
        public static final int hello_world = 0x7f070009;
        public static final int logo_app = 0x7f07000a;
        public static final int logo_ih = 0x7f07000b;
        public static final int logo_inesc = 0x7f07000c;
        public static final int madeira = 0x7f07000d;
        public static final int minus = 0x7f07000e;
        public static final int plus = 0x7f07000f;
        public static final int portugal = 0x7f070010;
        public static final int scale = 0x7f070011;
        public static final int title_activity_coastal = 0x7f070012;
		public static final int title_fragment_portugal_map = 0x7f070013;
	}

	public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
}

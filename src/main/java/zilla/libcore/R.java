package zilla.libcore;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int header = 0x7f040123;
        public static final int header_height = 0x7f040125;
        public static final int item_selector = 0x7f040153;
    }
    public static final class dimen {
        private dimen() {}

        public static final int zlist_header_height = 0x7f070116;
    }
    public static final class drawable {
        private drawable() {}

        public static final int app_pressed = 0x7f080078;
        public static final int arrow_down = 0x7f08007b;
        public static final int arrow_up = 0x7f08007c;
        public static final int icon_no_search_results = 0x7f080172;
        public static final int transparent = 0x7f0801f9;
        public static final int xml_listview_no_data = 0x7f080209;
        public static final int zlist_item_selector = 0x7f08020e;
        public static final int zlist_shadow_refresh_header = 0x7f08020f;
        public static final int zlistview_arrow_down = 0x7f080210;
        public static final int zlistview_arrow_down_select = 0x7f080211;
        public static final int zlistview_arrow_down_unselect = 0x7f080212;
        public static final int zlistview_shadow_refresh_header = 0x7f080213;
    }
    public static final class id {
        private id() {}

        public static final int zListView = 0x7f09060d;
        public static final int zlistview_footer_content = 0x7f09060e;
        public static final int zlistview_footer_progressbar = 0x7f09060f;
        public static final int zlistview_footer_textview = 0x7f090610;
        public static final int zlistview_header_arrow = 0x7f090611;
        public static final int zlistview_header_content = 0x7f090612;
        public static final int zlistview_header_progressbar = 0x7f090613;
        public static final int zlistview_header_text = 0x7f090614;
        public static final int zlistview_header_textview = 0x7f090615;
        public static final int zlistview_header_time = 0x7f090616;
    }
    public static final class layout {
        private layout() {}

        public static final int zlistview_footer = 0x7f0c01d8;
        public static final int zlistview_header = 0x7f0c01d9;
    }
    public static final class string {
        private string() {}

        public static final int dialog_loading = 0x7f10004c;
        public static final int net_error_neterror = 0x7f10005f;
        public static final int net_error_timeout = 0x7f100060;
        public static final int net_error_unknownhost = 0x7f100061;
        public static final int net_http_401 = 0x7f100062;
        public static final int net_http_403 = 0x7f100063;
        public static final int net_http_404 = 0x7f100064;
        public static final int net_http_500 = 0x7f100065;
        public static final int net_http_502 = 0x7f100066;
        public static final int net_http_other = 0x7f100067;
        public static final int net_other = 0x7f100068;
        public static final int net_parse_error = 0x7f100069;
        public static final int zlistview_footer_normal = 0x7f1000da;
        public static final int zlistview_footer_ready = 0x7f1000db;
        public static final int zlistview_header_last_time = 0x7f1000dc;
        public static final int zlistview_header_loading = 0x7f1000dd;
        public static final int zlistview_header_normal = 0x7f1000de;
        public static final int zlistview_header_ready = 0x7f1000df;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] ZListViewProperties = {
            0x7f040123, 0x7f040125, 0x7f040153
        };
        public static final int ZListViewProperties_header = 0;
        public static final int ZListViewProperties_header_height = 1;
        public static final int ZListViewProperties_item_selector = 2;
    }
}

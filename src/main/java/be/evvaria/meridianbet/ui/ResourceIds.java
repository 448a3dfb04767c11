/*
 * Integer Android resource identifiers for the home screen, each a static field read by name.
 * ViewId holds view ids and layout holds layout ids. The outer class and both nested classes have
 * private constructors, so none of them is instantiated.
 */
package be.evvaria.meridianbet.ui;

public final class ResourceIds {

    public static final class ViewId {
        /**
         * Each value is used as-is as a resource id. If it matches no id in the packaged
         * resources, a lookup with it finds nothing or the wrong item. The fields are static but
         * not final, so an assignment elsewhere changes them for every reader at run time.
         */
        public static int app_bar_layout = 2131361898;
        public static int bottom_bar = 2131361961;
        public static int button_chat = 2131362021;
        public static int button_ticket = 2131362084;
        public static int constraint_layout_activity = 2131362198;
        public static int content = 2131362212;
        public static int drawerLayout = 2131362298;
        public static int drawer_left = 2131362299;
        public static int drawer_right = 2131362300;
        public static int embedded_chat_window = 2131362344;
        public static int expanded_bottom_bar_group = 2131362361;
        public static int expanded_bottom_bar_widget = 2131362362;
        public static int forbidden_layout = 2131362405;
        public static int frame_layout = 2131362418;
        public static int group_home = 2131362472;
        public static int group_splash = 2131362525;
        public static int mask_above_expanded_bar = 2131363018;
        public static int mask_bellow_expanded_bar = 2131363019;
        public static int progress_bar = 2131363344;
        public static int progress_circular = 2131363348;
        public static int splash_fragment = 2131363584;
        public static int splash_label = 2131363585;
        public static int splash_label_1 = 2131363586;
        public static int splash_label_2 = 2131363587;
        public static int splash_label_3 = 2131363588;
        public static int splash_label_4 = 2131363589;
        public static int splash_label_version = 2131363590;
        public static int splash_logo = 2131363591;
        public static int splash_logo_2 = 2131363592;
        public static int widget_accept_cookie = 2131364599;

        /**
         * Private constructor, so only the static fields are used.
         */
        private ViewId() {
        }
    }

    /**
     * Lowercase class name in the style of an Android R class. Code refers to its ids as, for
     * example, ResourceIds.layout.activity_main.
     */
    public static final class layout {
        public static int activity_drawer_layout = 2131558433;
        public static int activity_main = 2131558437;

        private layout() {
        }
    }

    private ResourceIds() {
    }
}

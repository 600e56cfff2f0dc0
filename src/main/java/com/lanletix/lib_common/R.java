package com.lanletix.lib_common;

public final class R {
    public static final class string {
        public static final int app_name = 2131296683;
        public static final int load_footer_loading = 2131296698;
        public static final int load_footer_network_error = 2131296699;
        public static final int load_footer_no_more = 2131296700;
    }
    
    public static final class attr {
        public static final int border_color = 2130772146;
        public static final int border_overlay = 2130772147;
        public static final int border_width = 2130772145;
        public static final int fastScrollEnabled = 2130772324;
        public static final int fastScrollHorizontalThumbDrawable = 2130772327;
        public static final int fastScrollHorizontalTrackDrawable = 2130772328;
        public static final int fastScrollVerticalThumbDrawable = 2130772325;
        public static final int fastScrollVerticalTrackDrawable = 2130772326;
        public static final int layoutManager = 2130772320;
        public static final int spanCount = 2130772321;
        public static final int stackFromEnd = 2130772323;
        public static final int reverseLayout = 2130772322;
        public static final int mrl_rippleColor = 2130772263;
        public static final int mrl_rippleDimension = 2130772264;
        public static final int mrl_rippleOverlay = 2130772265;
        public static final int mrl_rippleAlpha = 2130772266;
        public static final int mrl_rippleDuration = 2130772267;
        public static final int mrl_rippleFadeDuration = 2130772268;
        public static final int mrl_rippleHover = 2130772269;
        public static final int mrl_rippleBackground = 2130772270;
        public static final int mrl_rippleDelayClick = 2130772271;
        public static final int mrl_ripplePersistent = 2130772272;
        public static final int mrl_rippleInAdapter = 2130772273;
        public static final int mrl_rippleRoundedCorners = 2130772274;
    }
    
    public static final class layout {
        public static final int view_load_foot = 2130968898;
    }
    
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131689480;
    }
    
    public static final class dimen {
        public static final int fastscroll_margin = 2131361923;
        public static final int fastscroll_minimum_range = 2131361924;
        public static final int fastscroll_default_thickness = 2131361922;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361936;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361938;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361937;
    }
    
    public static final class styleable {
        public static final int[] CircleImageView = new int[]{
            2130772145, 2130772146, 2130772147
        };
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_overlay = 2;
        public static final int[] MaterialRippleLayout = new int[]{
            2130772263, 2130772264, 2130772265, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274
        };
        public static final int MaterialRippleLayout_mrl_rippleColor = 0;
        public static final int MaterialRippleLayout_mrl_rippleDimension = 1;
        public static final int MaterialRippleLayout_mrl_rippleOverlay = 2;
        public static final int MaterialRippleLayout_mrl_rippleAlpha = 3;
        public static final int MaterialRippleLayout_mrl_rippleDuration = 4;
        public static final int MaterialRippleLayout_mrl_rippleFadeDuration = 5;
        public static final int MaterialRippleLayout_mrl_rippleHover = 6;
        public static final int MaterialRippleLayout_mrl_rippleBackground = 7;
        public static final int MaterialRippleLayout_mrl_rippleDelayClick = 8;
        public static final int MaterialRippleLayout_mrl_ripplePersistent = 9;
        public static final int MaterialRippleLayout_mrl_rippleInAdapter = 10;
        public static final int MaterialRippleLayout_mrl_rippleRoundedCorners = 11;
        public static final int[] RecyclerView = new int[]{
            16842948, 16842993, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
    }
}

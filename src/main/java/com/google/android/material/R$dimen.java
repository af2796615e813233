/*
 * Names integer identifiers for dimension values, one public static int each. They are not final,
 * so they are not constant expressions and each use reads the field when it runs.
 */
package com.google.android.material;

public abstract class R$dimen {
    public static int m3_carousel_debug_keyline_width = 2131165465;
    public static int m3_carousel_gone_size = 2131165467;
    public static int m3_carousel_small_item_size_max = 2131165469;
    public static int m3_carousel_small_item_size_min = 2131165470;
    public static int mtrl_focus_ring_inner_stroke_inset = 2131166238;
    public static int mtrl_focus_ring_inner_stroke_width = 2131166239;
    public static int mtrl_focus_ring_outer_stroke_width = 2131166240;
    public static int mtrl_min_touch_target_size = 2131166249;
}

/*
 * Pairs int arrays of attribute values with int index constants: each array lists the attributes
 * of one group, and each Group_name constant is that attribute's position in its group's array.
 * Every array lists its values in ascending order, so inserting a value would shift the index of
 * each entry after it. Some values recur across groups and in R$attr, so one attribute can be read
 * through several groups.
 */
package com.google.android.material;

public abstract class R$styleable {
    /**
     * The constants are not declared in index order: maxHeight is 1 and maxWidth is 0.
     */
    public static int BottomSheetBehavior_Layout_android_elevation = 0x00000002;
    public static int BottomSheetBehavior_Layout_android_maxHeight = 0x00000001;
    public static int BottomSheetBehavior_Layout_android_maxWidth = 0x00000000;
    public static int BottomSheetBehavior_Layout_backgroundTint = 0x00000003;
    public static int BottomSheetBehavior_Layout_behavior_autoExpandOnRequestChildRectangleOffscreen = 0x00000004;
    public static int BottomSheetBehavior_Layout_behavior_draggable = 0x00000005;
    public static int BottomSheetBehavior_Layout_behavior_draggableOnNestedScroll = 0x00000006;
    public static int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x00000007;
    public static int BottomSheetBehavior_Layout_behavior_fitToContents = 0x00000008;
    public static int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x00000009;
    public static int BottomSheetBehavior_Layout_behavior_hideable = 0x0000000a;
    public static int BottomSheetBehavior_Layout_behavior_multipleScrollingChildrenSupported = 0x0000000b;
    public static int BottomSheetBehavior_Layout_behavior_peekHeight = 0x0000000c;
    public static int BottomSheetBehavior_Layout_behavior_saveFlags = 0x0000000d;
    public static int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 0x0000000e;
    public static int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x0000000f;
    public static int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x00000010;
    public static int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 0x00000011;
    public static int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 0x00000012;
    public static int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 0x00000013;
    public static int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 0x00000014;
    public static int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 0x00000015;
    public static int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 0x00000016;
    public static int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 0x00000017;
    public static int BottomSheetBehavior_Layout_shapeAppearance = 0x00000018;
    /**
     * There are 27 entries, indices 0 to 26. For example,
     * BottomSheetBehavior_Layout_shapeAppearance (0x18, that is 24) selects 2130969833, and
     * shouldRemoveExpandedCorners (0x1a, that is 26) selects the last entry, 2130969856.
     */
    public static int[] BottomSheetBehavior_Layout = {16843039, 16843040, 16843840,
            2130968666, 2130968692, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968703, 2130968704,
            2130968705, 2130968706, 2130969200, 2130969443, 2130969444,
            2130969445, 2130969725, 2130969727, 2130969728, 2130969732,
            2130969833, 2130969844, 2130969856};
    public static int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 0x0000001a;
    public static int Carousel_carousel_alignment = 0;
    /**
     * There are eleven entries, and Carousel_carousel_alignment selects the first, 2130968761.
     */
    public static int[] Carousel = {2130968761, 2130968762, 2130968763, 2130968764,
            2130968765, 2130968766, 2130968767, 2130968768,
            2130968769, 2130968770, 2130968771};
    public static int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00000000;
    public static int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 0x00000001;
    /**
     * Both FloatingActionButton behavior arrays start with 2130968693, so behavior_autoHide is
     * index 0 in each and reads the same attribute.
     */
    public static int[] ExtendedFloatingActionButton_Behavior_Layout = {2130968693,
            2130968694};
    public static int[] FloatingActionButton_Behavior_Layout = {2130968693};
    public static int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00000000;
    public static int FocusRingDrawable_focusRingsEnabled = 0;
    public static int FocusRingDrawable_focusRingsInnerStrokeColor = 0x00000001;
    public static int FocusRingDrawable_focusRingsInnerStrokeInset = 0x00000002;
    public static int FocusRingDrawable_focusRingsInnerStrokeWidth = 0x00000003;
    public static int FocusRingDrawable_focusRingsInset = 0x00000004;
    public static int FocusRingDrawable_focusRingsOuterStrokeColor = 0x00000005;
    public static int FocusRingDrawable_focusRingsOuterStrokeWidth = 0x00000006;
    public static int FocusRingDrawable_focusRingsRadius = 0x00000007;
    public static int FocusRingDrawable_focusRingsShapeAppearance = 0x00000008;
    /**
     * There are nine entries. focusRingsEnabled (0) selects 2130969171 and
     * focusRingsShapeAppearance (8) selects 2130969179, the same values as the R$attr fields with
     * those names.
     */
    public static int[] FocusRingDrawable = {2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969177,
            2130969178, 2130969179};
    public static int MaterialShape_shapeAppearance = 0x00000000;
    public static int MaterialShape_shapeAppearanceOverlay = 0x00000001;
    /**
     * Entry 0 is 2130969833, the same value found at index 24 of BottomSheetBehavior_Layout and at
     * index 6 of SideSheetBehavior_Layout.
     */
    public static int[] MaterialShape = {2130969833, 2130969844};
    public static int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
    public static int[] ScrollingViewBehavior_Layout = {2130968702};
    public static int ShapeAppearance_cornerFamily = 0;
    public static int ShapeAppearance_cornerFamilyBottomLeft = 0x00000001;
    public static int ShapeAppearance_cornerFamilyBottomRight = 0x00000002;
    public static int ShapeAppearance_cornerFamilyTopLeft = 0x00000003;
    public static int ShapeAppearance_cornerFamilyTopRight = 0x00000004;
    public static int ShapeAppearance_cornerSize = 0x00000005;
    public static int ShapeAppearance_cornerSizeBottomLeft = 0x00000006;
    public static int ShapeAppearance_cornerSizeBottomRight = 7;
    public static int ShapeAppearance_cornerSizeTopLeft = 8;
    public static int ShapeAppearance_cornerSizeTopRight = 9;
    /**
     * There are ten entries, indices 0 to 9. ShapeAppearance_cornerSize (5) selects 2130968967,
     * and cornerSizeTopRight (9) selects the last entry, 2130968971.
     */
    public static int[] ShapeAppearance = {2130968961, 2130968962, 2130968963,
            2130968964, 2130968965, 2130968967, 2130968968,
            2130968969, 2130968970, 2130968971};
    /**
     * SideSheetBehavior_Layout shares its first three entries with BottomSheetBehavior_Layout, so
     * android_elevation is index 2 in both arrays.
     */
    public static int SideSheetBehavior_Layout_android_elevation = 0x00000002;
    public static int SideSheetBehavior_Layout_backgroundTint = 0x00000003;
    public static int SideSheetBehavior_Layout_behavior_draggable = 0x00000004;
    public static int SideSheetBehavior_Layout_coplanarSiblingViewId = 0x00000005;
    public static int SideSheetBehavior_Layout_shapeAppearance = 0x00000006;
    /**
     * There are eight entries. behavior_draggable (4) selects 2130968695, the value that
     * BottomSheetBehavior_Layout holds at its own behavior_draggable index, 5.
     */
    public static int[] SideSheetBehavior_Layout = {16843039, 16843040, 16843840,
            2130968666, 2130968695, 2130968960, 2130969833, 2130969844};
}

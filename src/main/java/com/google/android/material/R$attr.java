/*
 * Holds one public static int per attribute name, in an abstract class with no instance members.
 * Some values reappear in R$styleable arrays; for example, focusRingsShapeAppearance equals the
 * FocusRingDrawable entry at index 8.
 */
package com.google.android.material;

public abstract class R$attr {
    public static int bottomSheetStyle = 2130968717;
    public static int colorSurface = 2130968896;
    public static int elevationOverlayAccentColor = 2130969049;
    public static int elevationOverlayColor = 2130969050;
    public static int elevationOverlayEnabled = 2130969051;
    public static int focusRingsEnabled = 2130969171;
    public static int focusRingsShapeAppearance = 2130969179;
    public static int motionDurationLong2 = 2130969649;
    public static int motionDurationMedium4 = 2130969655;
    public static int motionEasingEmphasizedInterpolator = 2130969665;
}

/*
 * Names integer identifiers for two styles, one static int each.
 */
package com.google.android.material;

public abstract class R$style {
    public static int Widget_Design_BottomSheet_Modal = 2131952778;
    public static int Widget_Material3_SideSheet = 2131952978;
}

/*
 * Names integer identifiers for string values, one public static int per name, with no instance
 * members.
 */
package com.google.android.material;

public abstract class R$string {
    public static int bottomsheet_action_collapse = 2131886201;
    public static int bottomsheet_action_expand = 2131886203;
    public static int bottomsheet_action_expand_halfway = 2131886205;
    public static int side_sheet_accessibility_pane_title = 2131887203;
}

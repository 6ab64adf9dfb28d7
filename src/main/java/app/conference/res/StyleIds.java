/*
 * Holds named int constants for themes, view and text styles, popup animations and a progress bar
 * style, with no behaviour of its own. The 21 values are distinct and cover every integer from
 * 2131427328 to 2131427348, and as compile-time constants they are copied into each caller when it
 * is compiled.
 */
package app.conference.res;

public final class StyleIds {
    // Theme
    public static final int AppBaseTheme = 2131427348;
    public static final int dialog = 2131427347;
    // View
    public static final int TextViewAndArrow = 2131427343;
    public static final int OperatorLine = 2131427344;
    public static final int ButtonDefault = 2131427345;

    // Text
    public static final int Text = 2131427340;
    public static final int Text_Title = 2131427342;
    public static final int Text_Title_Button = 2131427341;
    public static final int Text_DescribeOfEditText = 2131427346;

    // Animations
    public static final int Animations = 2131427328;
    /**
     * Each animation group lists Left, Center, Right, but the values run Center, Left, Right (for
     * example 2131427335, 2131427336, 2131427337), so position in the file does not predict the
     * value.
     */
    public static final int Animations_PopUpMenu = 2131427334;
    public static final int Animations_PopUpMenu_Left = 2131427336;
    public static final int Animations_PopUpMenu_Center = 2131427335;
    public static final int Animations_PopUpMenu_Right = 2131427337;
    public static final int Animations_PopUpMenu_Reflect = 2131427338;
    public static final int Animations_PopDownMenu = 2131427329;
    public static final int Animations_PopDownMenu_Left = 2131427331;
    public static final int Animations_PopDownMenu_Center = 2131427330;
    public static final int Animations_PopDownMenu_Right = 2131427332;
    public static final int Animations_PopDownMenu_Reflect = 2131427333;


    // ProgressBar
    public static final int ProgressBarStyle = 2131427339;

}

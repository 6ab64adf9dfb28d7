/*
 * Three consecutive menu identifiers, 2131689472 to 2131689474, as compile-time constants.
 */
package app.conference.res;

public final class MenuIds
{
    public static final int conf_menu = 2131689472;
    public static final int conflist_menu = 2131689473;
    public static final int doc_list_menu = 2131689474;
}

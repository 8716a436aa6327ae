package location;

/**
 * Keys of texts in the app settings page (SharedPreferencesHelper.getStringFromSettingPage adds the
 * language suffix, e.g. "home_page_bidding_title_en"). key and value hold the same key.
 */
public enum SettingKey {
    HOME_PAGE_BIDDING_TITLE("home_page_bidding_title"),
    HOME_PAGE_BIDDING_SUBTITLE("home_page_bidding_subtitle"),
    MZAD_ADD_CREDIT_SCREEN_MESSAGE("mzad_add_credit_screen_message"),
    MZAD_CHAT_OPTION_HIDE_MESSAGE("mzad_chat_option_hide_message");

    public final String key;
    public final String value;

    SettingKey(String key) {
        this.key = key;
        this.value = key;
    }
}

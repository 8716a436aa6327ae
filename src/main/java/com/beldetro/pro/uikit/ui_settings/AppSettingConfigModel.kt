/*
 * Holds a flat set of application settings as one mutable value object: keys and identifiers,
 * English and Arabic label pairs, Int switches for payment and feature options, support contacts,
 * and numeric limits such as periods, counts and a percentage. Every property has a default, so an
 * instance is usable before anything is assigned. The nested setting groups start as their own
 * default instances, so they are never null unless set to null later. The object has no behaviour
 * of its own; callers read and overwrite the properties directly.
 */
package com.beldetro.pro.uikit.ui_settings

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also generates a
 * no-argument constructor. That lets reflection-based deserializers create an instance and then
 * fill in its fields. The generated equals, hashCode and copy cover every property, including the
 * nested models, so two instances are equal only when all fields match. Since all properties are
 * var, changing one after the object has been stored in a hash-based set or map changes its
 * hashCode, and the entry can no longer be found.
 */
data class AppSettingConfigModel(
    var client_secret: String = "",
    var client_id: String = "",
    var google_map_key: String = "",
    var delivery_duration_en: String = "",
    var delivery_duration_ar: String = "",

    var delivery_duration_en1: String = "",
    var delivery_duration_ar1: String = "",

    var bidding_payment_google_pay: Int = 1,
    var bidding_payment_apple_pay: Int = 0,
    var bidding_payment_debit_card: Int = 1,
    var bidding_payment_ooredoo: Int = 0,
    var bidding_payment_credit_card: String = "lannotix",
    var cash_payment_option: Int = 0,
    var show_package_cost: Int = 0,
    var fullscreen_banner_time_duration: Int = 3,
    var fullscreen_banner_version: Int = 0,
    var home_page_ecomm_category_title_en: String = "",
    var home_page_ecomm_category_title_ar: String = "",
    var home_page_ecomm_subcategory_title_en: String = "",
    var home_page_ecomm_subcategory_title_ar: String = "",
    var home_page_ecomm_subcategory_desc_en: String = "",
    var home_page_ecomm_subcategory_desc_ar: String = "",
    var home_page_bidding_title_en: String = "",
    var home_page_bidding_title_ar: String = "",
    var home_page_bidding_subtitle_en: String = "",
    var home_page_bidding_subtitle_ar: String = "",
    var home_page_bidding_title_new_tag: Int = 0,
    var shop_tab_en: String = "",
    var shop_tab_ar: String = "",
    var shop_page_category_title_en: String = "",
    var shop_page_category_title_ar: String = "",
    var more_page_shop_orders_en: String = "",
    var more_page_shop_orders_ar: String = "",
    var intro_api_version : Int = 0,
    var support_email : String = "",
    var support_number : String = "",
    var promoted_ads_support_number : String = "",
    var country_code : String = "",
    var package_support_number : String = "",
    var show_all_showroom_option : Int = 0,
    var show_chat_option : Int = 1,
    var mzad_chat_option_hide_message_en : String = "" ,
    var mzad_chat_option_hide_message_ar : String = "",
    var mzad_add_credit_screen_message_en : String = "" ,
    var mzad_add_credit_screen_message_ar : String = "" ,
    var mzad_add_adv_warning_message_en : String = "",
    var mzad_add_adv_warning_message_ar : String = "",
    var shop_address_optional_enable : Int = 0,
    var mzad_car_subcategory_layout_action : Int = 0,
    var mzad_outside_country : MzadOutSideCountryModel = MzadOutSideCountryModel(),
    var mzad_export_allow : MzadExportAllowModel = MzadExportAllowModel(),
    var mzad_promoted_ad_intro : MzadPromotedAdIntroModel = MzadPromotedAdIntroModel(),
    var mzad_plan_category : MzadPlanCategory = MzadPlanCategory(),
    var mzad_auto_bid : MzadAutoBidModel = MzadAutoBidModel(),
    var mzad_splash_default_enabled : Int = 1,
    var mzad_splash_default_enabled_new : Int = 0,
    var mzad_splash_animation: String = "",
    var mzad_splash_animation_dark: String = "",
    var mzad_live_lot_refresh_interval : Int = 0,
    var mzad_ad_renewal_period : Int = 30,
    var mzad_classified_attachment_count : Int = 15,
    var mzad_repost_upgrade_allowed : Int = 0,
    var mzad_year_range_filter_bounds : MzadYearRangeFilterModel = MzadYearRangeFilterModel(),
    var mzad_compression_level_percentage: Int = 75,
    var mzad_pdf_viewer: String = "https://admin.auction.example/public/uploads/inspection_reports/pdfjs/web/viewer.html?file="

)

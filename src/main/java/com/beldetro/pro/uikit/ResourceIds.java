/*
 * Groups plain int constants by resource kind in lower-case nested classes named like R's own, so
 * a call site reads ResourceIds.layout.x just as it would read R.layout.x; each constant is copied
 * from the R field of the same name when its nested class is initialized.
 */
package com.beldetro.pro.uikit;

/**
 * Resource ids of the chat UIKit module (its R), as its screens and its data binding mapper use
 * them; the values are the app's resources of the same names.
 */
public final class ResourceIds {

    /**
     * Only static constants live here, so the private constructor keeps this holder, like each
     * nested holder below, from being instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Layouts the chat screens and rows inflate; every entry must name a layout that exists in R
     * or this file stops compiling, so removing a layout means removing its line here too.
     */
    public static final class layout {
        public static final int activity_beldetro_forward_message = R.layout.activity_beldetro_forward_message;
        public static final int activity_beldetro_unified = R.layout.activity_beldetro_unified;
        public static final int beldetro_conversation_list_row = R.layout.beldetro_conversation_list_row;
        public static final int beldetro_group_member_row = R.layout.beldetro_group_member_row;
        public static final int beldetro_user_list_row = R.layout.beldetro_user_list_row;
        public static final int fragment_beldetro_add_member = R.layout.fragment_beldetro_add_member;
        public static final int fragment_beldetro_user_profile = R.layout.fragment_beldetro_user_profile;
        public static final int mzad_beldetro_user_list_row = R.layout.mzad_beldetro_user_list_row;
        public static final int activity_beldetro_reaction_info = R.layout.activity_beldetro_reaction_info;
        public static final int reaction_info_row = R.layout.reaction_info_row;
        public static final int mzad_beldetro_activity_media_view = R.layout.mzad_beldetro_activity_media_view;
        public static final int mzad_beldetro_activity_message_list = R.layout.mzad_beldetro_activity_message_list;
        public static final int mzad_beldetro_fragment_message_list = R.layout.mzad_beldetro_fragment_message_list;

        private layout() {
        }
    }

    /**
     * View ids looked up inside those layouts; camel-case names such as webView and playBtn are
     * kept exactly as R spells them, since each constant reads R.id by that name.
     */
    public static final class id {
        public static final int reaction_info_layout = R.id.reaction_info_layout;
        public static final int close_btn = R.id.close_btn;
        public static final int react_tv = R.id.react_tv;
        public static final int users_tv = R.id.users_tv;
        public static final int progress_bar = R.id.progress_bar;
        public static final int back_action = R.id.back_action;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_sub_title = R.id.tv_sub_title;
        public static final int image_message = R.id.image_message;
        public static final int webView = R.id.webView;
        public static final int audio_message = R.id.audio_message;
        public static final int media_size_tv = R.id.media_size_tv;
        public static final int playBtn = R.id.playBtn;
        public static final int chat_fragment = R.id.chat_fragment;
        public static final int rv_message_list = R.id.rv_message_list;
        public static final int et_compose_box = R.id.et_compose_box;
        public static final int iv_send = R.id.iv_send;

        private id() {
        }
    }

    /**
     * Two drawables, copied like the rest; adding one needs a matching R.drawable entry.
     */
    public static final class drawable {
        public static final int ic_play_arrow_black_24dp = R.drawable.ic_play_arrow_black_24dp;
        public static final int ic_pause_24dp = R.drawable.ic_pause_24dp;

        private drawable() {
        }
    }

    /**
     * Only one string resource is mirrored; a new text needs both the resource and a line here.
     */
    public static final class string {
        public static final int members = R.string.members;

        private string() {
        }
    }
}

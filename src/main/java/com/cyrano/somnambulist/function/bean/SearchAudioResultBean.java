/*
 * Adds an audio_list of AudioListBean entries to BaseResult. The list is null until set, and the
 * getter returns the stored list itself.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class SearchAudioResultBean extends BaseResult {
    private List<AudioListBean> audio_list;

    public List<AudioListBean> getAudio_list() {
        return audio_list;
    }

    public void setAudio_list(List<AudioListBean> audio_list) {
        this.audio_list = audio_list;
    }

    /** An audio book found: its id (as AudioIntroduceFragment opens it), name, reader and chapters. */
    public static class AudioListBean {
        /**
         * No setters exist for these four fields, so nothing in this class assigns them: only
         * reflective field access can fill them, and otherwise they stay null. chapter_num is text
         * and needs parsing before arithmetic.
         */
        private String item_id;
        private String item_name;
        private String broadcaster;
        private String chapter_num;

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getBroadcaster() {
            return broadcaster;
        }

        public String getChapter_num() {
            return chapter_num;
        }
    }
}

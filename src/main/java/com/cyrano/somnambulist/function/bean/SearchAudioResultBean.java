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

    public static class AudioListBean {
    }
}

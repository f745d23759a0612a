/*
 * Carries a list of audio chapters plus the status and page info inherited from BaseResult,
 * reusing the Chapter type nested in ReadListResult rather than defining its own.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class ChapterListResult extends BaseResult {


    private List<ReadListResult.DataBean.ListBean.Chapter> audio_chapter_list;

    public List<ReadListResult.DataBean.ListBean.Chapter> getAudio_chapter_list() {
        return audio_chapter_list;
    }

    public void setAudio_chapter_list(List<ReadListResult.DataBean.ListBean.Chapter> audio_chapter_list) {
        this.audio_chapter_list = audio_chapter_list;
    }


}

/*
 * Data holder for a magazine audio category response, read by Gson into three top-level lists. Two
 * of those lists nest further: each select_class entry carries an audio_list of items, and each
 * other_class entry carries a magazine_list whose magazines each carry an article_audio_list, so
 * data sits up to three lists deep. The "class" key goes to classX through @SerializedName, and
 * every other key matches its field name under Gson's default naming. Each type only stores values
 * behind getters and setters. Any list whose key is missing from the JSON stays null rather than
 * empty.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 杂志有声刊列表
 */

public class MagazineAudioClassResult extends BaseResult {

    /**
     * The JSON key is "class", which cannot be a Java field name because class is a reserved word,
     * so the annotation binds that key to classX; the field can be renamed freely, but dropping or
     * changing the annotation leaves this list null after parsing.
     */
    @SerializedName("class")
    private List<ClassBean> classX;
    private List<OtherClassBean> other_class;
    /**
     * Same binding rule for the key "select_class"; unlike classX entries, each element here also
     * holds its own nested audio list.
     */
    private List<SelectClassBean> select_class;

    /**
     * A no-argument getter named getClass() would not compile, because it would try to override
     * the final Object.getClass(), so the list is reached through this name instead.
     */
    public List<ClassBean> getClassX() {
        return classX;
    }

    public void setClassX(List<ClassBean> classX) {
        this.classX = classX;
    }

    public List<OtherClassBean> getOther_class() {
        return other_class;
    }

    public void setOther_class(List<OtherClassBean> other_class) {
        this.other_class = other_class;
    }

    public List<SelectClassBean> getSelect_class() {
        return select_class;
    }

    public void setSelect_class(List<SelectClassBean> select_class) {
        this.select_class = select_class;
    }


    /**
     * Element of select_class. It holds the ClassBean fields, declared in a different order that
     * Gson does not care about, plus audio_list.
     */
    public static class SelectClassBean {

        private String class_id;
        private String class_name;
        private String brief;
        private String cover_image;
        /**
         * Both color values are kept as raw strings with no parsing or checking here, so turning
         * them into usable colors is left to whoever reads them.
         */
        private String class_font_color;
        private String class_border_color;
        /**
         * Null when the entry has no audio_list key, and possibly empty when it does; code
         * iterating it has to handle both.
         */
        private List<AudioListBean> audio_list;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getClass_font_color() {
            return class_font_color;
        }

        public void setClass_font_color(String class_font_color) {
            this.class_font_color = class_font_color;
        }

        public String getClass_border_color() {
            return class_border_color;
        }

        public void setClass_border_color(String class_border_color) {
            this.class_border_color = class_border_color;
        }

        public List<AudioListBean> getAudio_list() {
            return audio_list;
        }

        public void setAudio_list(List<AudioListBean> audio_list) {
            this.audio_list = audio_list;
        }

        /**
         * One item inside a select_class entry; every value, the counts included, arrives and
         * stays a String.
         */
        public static class AudioListBean {

            private String item_id;
            private String item_name;
            private String cover_image;
            /**
             * The three counts are strings, so arithmetic or sorting needs parsing first:
             * Integer.parseInt("12") gives 12, while a null or non-numeric value throws, and
             * sorting the raw strings puts "9" after "12".
             */
            private String click_count;
            private String share_count;
            private String favorite_count;
            private String broadcaster;
            /**
             * chapter_num and file_length are also unparsed strings, and this class fixes no unit
             * for file_length.
             */
            private String chapter_num;
            private String file_length;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public String getShare_count() {
                return share_count;
            }

            public void setShare_count(String share_count) {
                this.share_count = share_count;
            }

            public String getFavorite_count() {
                return favorite_count;
            }

            public void setFavorite_count(String favorite_count) {
                this.favorite_count = favorite_count;
            }

            public String getBroadcaster() {
                return broadcaster;
            }

            public void setBroadcaster(String broadcaster) {
                this.broadcaster = broadcaster;
            }

            public String getChapter_num() {
                return chapter_num;
            }

            public void setChapter_num(String chapter_num) {
                this.chapter_num = chapter_num;
            }

            public String getFile_length() {
                return file_length;
            }

            public void setFile_length(String file_length) {
                this.file_length = file_length;
            }
        }
    }

    /**
     * Element of the top-level class list, with descriptive fields only and no nested list, unlike
     * SelectClassBean and OtherClassBean.
     */
    public static class ClassBean {

        private String class_id;
        private String class_name;
        private String cover_image;
        private String brief;
        private String class_font_color;
        private String class_border_color;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getClass_font_color() {
            return class_font_color;
        }

        public void setClass_font_color(String class_font_color) {
            this.class_font_color = class_font_color;
        }

        public String getClass_border_color() {
            return class_border_color;
        }

        public void setClass_border_color(String class_border_color) {
            this.class_border_color = class_border_color;
        }
    }

    /**
     * Element of other_class. Besides the category fields it nests magazine_list, and each
     * magazine in that list nests article_audio_list.
     */
    public static class OtherClassBean {

        private String class_id;
        private String class_name;
        private String cover_image;
        private String class_font_color;
        private String class_border_color;
        /**
         * Null when the key is absent from the response.
         */
        private List<MagazineListBean> magazine_list;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getClass_font_color() {
            return class_font_color;
        }

        public void setClass_font_color(String class_font_color) {
            this.class_font_color = class_font_color;
        }

        public String getClass_border_color() {
            return class_border_color;
        }

        public void setClass_border_color(String class_border_color) {
            this.class_border_color = class_border_color;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public void setMagazine_list(List<MagazineListBean> magazine_list) {
            this.magazine_list = magazine_list;
        }

        /**
         * Magazine summary within an other_class entry. Its first nine fields mirror
         * MagazineClassItemsResult.MagazineListBean, it has no title or content, and it adds
         * has_audio and article_audio_list; the two are separate, unrelated types.
         */
        public static class MagazineListBean {

            private String magazine_id;
            private String magazine_name;
            private String lastest_id;
            private String lastest_volume;
            private String lastest_update_time;
            private String lastest_image;
            private String cycle_name;
            private String description;
            /**
             * is_subcribe and has_audio are ints rather than booleans, and a key missing from the
             * JSON leaves the Java default 0, so an absent flag and an explicit 0 read the same.
             */
            private int is_subcribe;
            private int has_audio;
            /**
             * Audio articles of this magazine; null when the key is absent.
             */
            private List<ArticleAudioListBean> article_audio_list;

            public String getMagazine_id() {
                return magazine_id;
            }

            public void setMagazine_id(String magazine_id) {
                this.magazine_id = magazine_id;
            }

            public String getMagazine_name() {
                return magazine_name;
            }

            public void setMagazine_name(String magazine_name) {
                this.magazine_name = magazine_name;
            }

            public String getLastest_id() {
                return lastest_id;
            }

            public void setLastest_id(String lastest_id) {
                this.lastest_id = lastest_id;
            }

            public String getLastest_volume() {
                return lastest_volume;
            }

            public void setLastest_volume(String lastest_volume) {
                this.lastest_volume = lastest_volume;
            }

            public String getLastest_update_time() {
                return lastest_update_time;
            }

            public void setLastest_update_time(String lastest_update_time) {
                this.lastest_update_time = lastest_update_time;
            }

            public String getLastest_image() {
                return lastest_image;
            }

            public void setLastest_image(String lastest_image) {
                this.lastest_image = lastest_image;
            }

            public String getCycle_name() {
                return cycle_name;
            }

            public void setCycle_name(String cycle_name) {
                this.cycle_name = cycle_name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getIs_subcribe() {
                return is_subcribe;
            }

            public void setIs_subcribe(int is_subcribe) {
                this.is_subcribe = is_subcribe;
            }

            public int getHas_audio() {
                return has_audio;
            }

            public void setHas_audio(int has_audio) {
                this.has_audio = has_audio;
            }

            public List<ArticleAudioListBean> getArticle_audio_list() {
                return article_audio_list;
            }

            public void setArticle_audio_list(List<ArticleAudioListBean> article_audio_list) {
                this.article_audio_list = article_audio_list;
            }

            /**
             * Innermost element, holding an article's identifiers, its title strings, the author
             * and mp3_http_file.
             */
            public static class ArticleAudioListBean {

                private String magazine_article_id;
                private String item_id;
                private String item_name;
                private String volume;
                private String resource_id;
                private String title;
                private String introtitle;
                private String vicetitle;
                private String author;
                /**
                 * Stored exactly as received, with no check that it is well formed.
                 */
                private String mp3_http_file;

                public String getMagazine_article_id() {
                    return magazine_article_id;
                }

                public void setMagazine_article_id(String magazine_article_id) {
                    this.magazine_article_id = magazine_article_id;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getVolume() {
                    return volume;
                }

                public void setVolume(String volume) {
                    this.volume = volume;
                }

                public String getResource_id() {
                    return resource_id;
                }

                public void setResource_id(String resource_id) {
                    this.resource_id = resource_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntrotitle() {
                    return introtitle;
                }

                public void setIntrotitle(String introtitle) {
                    this.introtitle = introtitle;
                }

                public String getVicetitle() {
                    return vicetitle;
                }

                public void setVicetitle(String vicetitle) {
                    this.vicetitle = vicetitle;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public String getMp3_http_file() {
                    return mp3_http_file;
                }

                public void setMp3_http_file(String mp3_http_file) {
                    this.mp3_http_file = mp3_http_file;
                }
            }
        }
    }
}

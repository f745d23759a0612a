/*
 * Models a reading-screen response whose data list holds DataBean rows. Each row exposes its
 * category as its MultiItemEntity item type, so a multi-type adapter picks the layout from that
 * number. A row also holds a title, an image, two color strings and a list of ListBean items.
 * ListBean and its nested Chapter implement Parcelable, so an item and its chapters can be written
 * to a Parcel and rebuilt field by field on the other side. SerializedName maps snake_case keys
 * onto camelCase fields where it is present; the other fields keep their JSON key names as Java
 * names.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The rows of a reading screen: each DataBean is a row (ad, class list, column) of ListBean items;
 * an audio item carries its chapters.
 */
public class ReadListResult extends BaseResult {
    /**
     * This stays null when the response has no data key, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extends BaseResult as the outer class does, so each row carries BaseResult's members in
     * addition to its own.
     */
    public static class DataBean extends BaseResult implements MultiItemEntity {
        /**
         * A plain int that also serves as the adapter's row type. It is 0 when the key is missing,
         * which is the Java default.
         */
        private int category;
        /**
         * Gson reads category_id into this field. It is a separate value from the int category
         * that picks the row layout.
         */
        @SerializedName("category_id")
        private String categoryId;
        private String title;
        private String image;
        /**
         * Both colors arrive as Strings, so a view needs a parse step such as Color.parseColor,
         * which throws IllegalArgumentException on a malformed value.
         */
        private String class_border_color;
        private String class_font_color;
        /**
         * getItemType never looks at these items, so a row still gets its type when this list is
         * null or empty.
         */
        private List<ListBean> list;

        public int getCategory() {
            return category;
        }

        /** The row type of the read screens' lists is the category. */
        @Override
        public int getItemType() {
            // Any int from the data passes through unchanged, so a new category value becomes a
            // new row type for the adapter.
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getClass_border_color() {
            return class_border_color;
        }

        public void setClass_border_color(String class_border_color) {
            this.class_border_color = class_border_color;
        }

        public String getClass_font_color() {
            return class_font_color;
        }

        public void setClass_font_color(String class_font_color) {
            this.class_font_color = class_font_color;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An item implements Parcelable so it can cross components. The read order in the Parcel
         * constructor must match the write order in writeToParcel, because a Parcel stores no
         * field names. If two fields of the same type were swapped, their values would be silently
         * exchanged.
         */
        public static class ListBean implements Parcelable {
            private String id;
            private String name;
            private String title;
            private String image;
            private String url;
            @SerializedName("category_type")
            private String categoryType;
            private String type;
            private String author;
            private String introduce;
            private String time;
            /**
             * This field has no SerializedName, so renaming it would change the JSON key it is
             * read from.
             */
            private String lastest_id;
            private int chapter_count;
            private int play_count;
            /**
             * The numeric fields default to 0 when their key is absent, so a has_audio of 0 and a
             * missing has_audio look the same.
             */
            private int has_audio;
            private int background;
            /**
             * text_color is read into an int, so Gson fails on a non-numeric value here, unlike
             * DataBean's String colors.
             */
            @SerializedName("text_color")
            private int textColor;
            /**
             * Null when the key is absent. writeTypedList and createTypedArrayList carry that null
             * across a Parcel as a length of -1.
             */
            private List<Chapter> chapter_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(String categoryType) {
                this.categoryType = categoryType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getLastest_id() {
                return lastest_id;
            }

            public void setLastest_id(String lastest_id) {
                this.lastest_id = lastest_id;
            }

            public int getChapter_count() {
                return chapter_count;
            }

            public void setChapter_count(int chapter_count) {
                this.chapter_count = chapter_count;
            }

            public int getPlay_count() {
                return play_count;
            }

            public void setPlay_count(int play_count) {
                this.play_count = play_count;
            }

            public int getHas_audio() {
                return has_audio;
            }

            public void setHas_audio(int has_audio) {
                this.has_audio = has_audio;
            }

            public int getBackground() {
                return background;
            }

            public void setBackground(int background) {
                this.background = background;
            }

            public int getTextColor() {
                return textColor;
            }

            public void setTextColor(int textColor) {
                this.textColor = textColor;
            }

            public List<Chapter> getChapter_list() {
                return chapter_list;
            }

            public void setChapter_list(List<Chapter> chapter_list) {
                this.chapter_list = chapter_list;
            }

            /**
             * No-argument constructor for creating items in code; Gson also uses a no-argument
             * constructor when one exists. The Parcel constructor is reached only through CREATOR.
             */
            public ListBean() {
            }

            /**
             * Reads eleven Strings, then five ints, then the chapter list, exactly in the order
             * writeToParcel writes them. Adding a field means adding it at the same position in
             * both methods.
             */
            protected ListBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                title = in.readString();
                image = in.readString();
                url = in.readString();
                categoryType = in.readString();
                type = in.readString();
                author = in.readString();
                introduce = in.readString();
                time = in.readString();
                lastest_id = in.readString();
                chapter_count = in.readInt();
                play_count = in.readInt();
                has_audio = in.readInt();
                background = in.readInt();
                textColor = in.readInt();
                // Chapter.CREATOR rebuilds each element, matching writeTypedList, which calls each
                // Chapter's own writeToParcel.
                chapter_list = in.createTypedArrayList(Chapter.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(title);
                dest.writeString(image);
                dest.writeString(url);
                dest.writeString(categoryType);
                dest.writeString(type);
                dest.writeString(author);
                dest.writeString(introduce);
                dest.writeString(time);
                dest.writeString(lastest_id);
                dest.writeInt(chapter_count);
                dest.writeInt(play_count);
                dest.writeInt(has_audio);
                dest.writeInt(background);
                dest.writeInt(textColor);
                dest.writeTypedList(chapter_list);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Android finds this static field by the name CREATOR when it unparcels an object, so
             * it must keep that name and stay public static final.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Gives an array of the requested size with every slot null, ready to be
                    // filled with unparcelled items.
                    return new ListBean[size];
                }
            };

            /**
             * One chapter of an item. It is Parcelable too, so it travels inside a parcelled
             * ListBean's chapter list.
             */
            public static class Chapter implements Parcelable {
                private String chapter_id;
                private String chapter_name;
                private String http_file_name;
                @SerializedName("book_id")
                private String bookId;
                private String file_size;
                private String file_length;
                /**
                 * The play_count key is read as a String here, whereas ListBean's play_count is an
                 * int.
                 */
                @SerializedName("play_count")
                private String playCount;
                /**
                 * This field has no SerializedName, so it is read from a key with exactly this
                 * name, and renaming the field changes that key.
                 */
                private String view_cout;
                /**
                 * type and downloaded are shorts, for which Parcel has no write method, so they
                 * are written as ints and cast back. A value such as 3 round-trips unchanged
                 * because it started within short range.
                 */
                private short type;
                private short downloaded;
                /**
                 * It is false until set, and it is parcelled as a single byte.
                 */
                private boolean playing;

                public String getChapter_id() {
                    return chapter_id;
                }

                public void setChapter_id(String chapter_id) {
                    this.chapter_id = chapter_id;
                }

                public String getChapter_name() {
                    return chapter_name;
                }

                public void setChapter_name(String chapter_name) {
                    this.chapter_name = chapter_name;
                }

                public String getHttp_file_name() {
                    return http_file_name;
                }

                public void setHttp_file_name(String http_file_name) {
                    this.http_file_name = http_file_name;
                }

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public String getFile_size() {
                    return file_size;
                }

                public void setFile_size(String file_size) {
                    this.file_size = file_size;
                }

                public String getFile_length() {
                    return file_length;
                }

                public void setFile_length(String file_length) {
                    this.file_length = file_length;
                }

                public String getPlayCount() {
                    return playCount;
                }

                public void setPlayCount(String playCount) {
                    this.playCount = playCount;
                }

                public String getView_cout() {
                    return view_cout;
                }

                public void setView_cout(String view_cout) {
                    this.view_cout = view_cout;
                }

                public short getType() {
                    return type;
                }

                public void setType(short type) {
                    this.type = type;
                }

                public short getDownloaded() {
                    return downloaded;
                }

                public void setDownloaded(short downloaded) {
                    this.downloaded = downloaded;
                }

                public boolean getPlaying() {
                    return playing;
                }

                public void setPlaying(boolean playing) {
                    this.playing = playing;
                }

                public Chapter() {
                }

                /**
                 * Reads eight Strings, then two ints narrowed to short, then one byte for playing,
                 * in the same order that writeToParcel writes them.
                 */
                protected Chapter(Parcel in) {
                    chapter_id = in.readString();
                    chapter_name = in.readString();
                    http_file_name = in.readString();
                    bookId = in.readString();
                    file_size = in.readString();
                    file_length = in.readString();
                    playCount = in.readString();
                    view_cout = in.readString();
                    type = (short) in.readInt();
                    downloaded = (short) in.readInt();
                    // Any nonzero byte counts as true, which matches the 1 that writeToParcel
                    // stores for true.
                    playing = in.readByte() != 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(chapter_id);
                    dest.writeString(chapter_name);
                    dest.writeString(http_file_name);
                    dest.writeString(bookId);
                    dest.writeString(file_size);
                    dest.writeString(file_length);
                    dest.writeString(playCount);
                    dest.writeString(view_cout);
                    dest.writeInt(type);
                    dest.writeInt(downloaded);
                    // Stores true as 1 and false as 0 in one byte, which the Parcel constructor
                    // reads back with != 0.
                    dest.writeByte((byte) (playing ? 1 : 0));
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Needed for the same CREATOR lookup as ListBean's, and passed to
                 * createTypedArrayList in ListBean's Parcel constructor.
                 */
                public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
                    @Override
                    public Chapter createFromParcel(Parcel in) {
                        return new Chapter(in);
                    }

                    @Override
                    public Chapter[] newArray(int size) {
                        return new Chapter[size];
                    }
                };
            }
        }
    }
}

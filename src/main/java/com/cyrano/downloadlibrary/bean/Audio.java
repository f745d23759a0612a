/*
 * Carries one audio item's display data and a checked flag, and flattens it to an Android Parcel
 * so it can be passed between components. writeToParcel and the Parcel constructor must handle the
 * nine fields in the same order and with matching types, because a Parcel stores no field names.
 * CREATOR is the entry point the platform uses to rebuild single instances and arrays.
 */
package com.cyrano.downloadlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Audio implements Parcelable {
    /**
     * Required by the Parcelable contract; the platform looks it up by name to unparcel Audio
     * values and arrays of them.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
    private String id;
    private String cover;
    private String title;
    private String timeLength;
    private String author;
    private String playCount;
    private int chapterNumber;
    private Long createTime;
    private boolean checked;

    public Audio() {
    }

    public Audio(String id, String cover, String title, String timeLength, String author, String playCount, int chapterNumber, Long createTime, boolean checked) {
        this.id = id;
        this.cover = cover;
        this.title = title;
        this.timeLength = timeLength;
        this.author = author;
        this.playCount = playCount;
        this.chapterNumber = chapterNumber;
        this.createTime = createTime;
        this.checked = checked;
    }

    /**
     * Only the id is set, so the other references stay null, chapterNumber stays 0 and checked
     * stays false, and they are parcelled that way.
     */
    public Audio(String id) {
        this.id = id;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; swapping any two reads
     * would shift every later value to the wrong field.
     */
    protected Audio(Parcel in) {
        id = in.readString();
        cover = in.readString();
        title = in.readString();
        timeLength = in.readString();
        author = in.readString();
        playCount = in.readString();
        chapterNumber = in.readInt();
        // createTime is a boxed Long written with writeValue, so a null time survives the round
        // trip instead of failing on unboxing.
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        checked = in.readByte() != 0;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public int getChapterNumber() {
        return this.chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cover);
        dest.writeString(title);
        dest.writeString(timeLength);
        dest.writeString(author);
        dest.writeString(playCount);
        dest.writeInt(chapterNumber);
        dest.writeValue(createTime);
        // checked travels as one byte, true as 1 and false as 0, and the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}

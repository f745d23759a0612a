/*
 * One meeting file with a nullable Long id, string metadata and an int progress. The
 * seven-argument constructor fills every field except progress, which stays 0 until setProgress is
 * called. The empty constructor leaves all fields at their defaults for a deserializer to fill.
 */
package com.cyrano.somnambulist.function.meetings.bean;

/**
 * A file of a meeting (JSON file list; table MEETING_FILE_INFO). progress is the download progress
 * shown in the list and is not stored.
 */
public class MeetingFileInfo {

    /**
     * Boxed, so it can be null when no id has been given, unlike a primitive long.
     */
    private Long id;
    private String file_id;
    private String file_name;
    private String file_type;
    private String file_url;
    /**
     * Size is kept as text; nothing here converts it to a number.
     */
    private String file_size;
    /**
     * Upload time is also plain text with no parsing.
     */
    private String upload_time;
    /**
     * No constructor sets it; it starts at 0 and changes only through setProgress.
     */
    private int progress;

    public MeetingFileInfo() {
    }

    public MeetingFileInfo(Long id, String file_id, String file_name, String file_type, String file_url, String file_size, String upload_time) {
        this.id = id;
        this.file_id = file_id;
        this.file_name = file_name;
        this.file_type = file_type;
        this.file_url = file_url;
        this.file_size = file_size;
        this.upload_time = upload_time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFile_id() {
        return this.file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return this.file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return this.file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_url() {
        return this.file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_size() {
        return this.file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getUpload_time() {
        return this.upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

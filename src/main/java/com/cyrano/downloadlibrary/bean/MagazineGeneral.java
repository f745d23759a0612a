/*
 * Data holder for a magazine title, the one an issue's parentId points to, with five String fields
 * and no checked flag.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * A magazine (the title the issues belong to) of a downloaded issue.
 */
public class MagazineGeneral {

    private String id;
    private String name;
    private String image;
    /**
     * frequency is kept as free text; nothing here parses it into a number or a period.
     */
    private String frequency;
    private String introduce;

    public MagazineGeneral() {
    }

    /**
     * Arguments in field order: id, name, image, frequency, then introduce; any of them may be
     * null.
     */
    public MagazineGeneral(String id, String name, String image, String frequency, String introduce) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.frequency = frequency;
        this.introduce = introduce;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFrequency() {
        return this.frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}

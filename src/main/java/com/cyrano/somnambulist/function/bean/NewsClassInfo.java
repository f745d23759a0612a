/*
 * Describes one news category: a Long id, four text fields and an isSaved flag. It is Serializable
 * with a fixed serialVersionUID. It has a no-argument constructor and a full constructor that sets
 * every field in one call.
 */
package com.cyrano.somnambulist.function.bean;

import java.io.Serializable;

/**
 * @Description:报刊分类实体类
 **/

public class NewsClassInfo implements Serializable{

    /**
     * Fixed at 1, so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so getId returns null until an id is set.
     */
    private Long id;

    private String category_id;
    private String category_name;
    private String class_type;
    private String resource_type;
    /**
     * Starts as true. The no-argument constructor keeps that default, while the full constructor
     * overwrites it with the caller's value.
     */
    private boolean isSaved = true;

    public NewsClassInfo() {
    }

    public NewsClassInfo(Long id, String category_id, String category_name, String class_type, String resource_type,
                         boolean isSaved) {
        this.id = id;
        this.category_id = category_id;
        this.category_name = category_name;
        this.class_type = class_type;
        this.resource_type = resource_type;
        this.isSaved = isSaved;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    public String getCategory_name() {
        return category_name;
    }
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
    public String getResource_type() {
        return resource_type;
    }
    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }
    public String getClass_type() {
        return class_type;
    }
    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }
    /**
     * Named getIsSaved rather than isSaved, so bean introspection reads it as a property called
     * "isSaved".
     */
    public boolean getIsSaved() {
        return isSaved;
    }
    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

}

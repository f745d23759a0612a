/*
 * Stores a List of ArticleImageListBean in one text column as Gson JSON and parses it back. The
 * TypeToken keeps the generic element type, so elements come back as ArticleImageListBean objects
 * in an ArrayList rather than as plain maps.
 */
package com.cyrano.somnambulist.greendao.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ArticleImageListBeanConverter implements PropertyConverter<List<ArticleImageListBean>, String> {

    private final Gson mGson = new Gson();

    @Override
    public List<ArticleImageListBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        Type listType =
                new TypeToken<ArrayList<ArticleImageListBean>>() {
                }.getType();

        return mGson.fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<ArticleImageListBean> entityProperty) {
        // A null list is written as the JSON text null, which fromJson reads back as null.
        return mGson.toJson(entityProperty);
    }


}

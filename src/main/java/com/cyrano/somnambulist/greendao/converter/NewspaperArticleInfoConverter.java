/*
 * Saves a List of NewspaperArticleListBean into a single database text column as Gson JSON and
 * rebuilds it when read. A NULL column reads back as null without parsing. The anonymous TypeToken
 * captures ArrayList<NewspaperArticleListBean>, a type that erasure would otherwise lose, so Gson
 * creates bean elements.
 */
package com.cyrano.somnambulist.greendao.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NewspaperArticleInfoConverter implements PropertyConverter<List<NewspaperArticleListBean>, String> {

    private final Gson mGson;

    public NewspaperArticleInfoConverter() {
        mGson = new Gson();
    }

    @Override
    public List<NewspaperArticleListBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        Type listType =
                new TypeToken<ArrayList<NewspaperArticleListBean>>() {
                }.getType();

        return mGson.fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<NewspaperArticleListBean> entityProperty) {
        // A null list serializes to the text null, which convertToEntityProperty turns back into
        // null through fromJson.
        return mGson.toJson(entityProperty);
    }
}

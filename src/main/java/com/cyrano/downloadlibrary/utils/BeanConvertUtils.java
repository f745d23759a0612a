/*
 * Converts beans into MessageEvent objects and groups browse-history records into per-day buckets.
 * Each bean2Message overload fills a new MessageEvent with an id, a parent id and a URL and sets a
 * source code: 1 for audio chapters, 2 for articles, images and covers, 4 for a magazine PDF given
 * by id and URL. The two history methods walk the list in order and label each record with
 * StringUtils.getFriendlyDay. They start a new bucket whenever the label changes, so only adjacent
 * records with the same label share a bucket.
 */
package com.cyrano.downloadlibrary.utils;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.callback.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class BeanConvertUtils {
    //bean转化为message事件

    public static MessageEvent bean2Message(AudioChapter chapter){
        MessageEvent message=new MessageEvent();
        message.setId(chapter.getId());
        message.setParentId(chapter.getParentId());
        // The chapter's audio field becomes the URL; this is the only overload that uses source 1.
        message.setUrl(chapter.getAudio());
        message.setSource((short) 1);
        return message;
    }

    public static MessageEvent bean2Message(MagazineArticle article){
        MessageEvent message=new MessageEvent();
        message.setId(article.getId());
        // The parent id is the issue id from getSub_id, and the URL comes from the article's audio
        // field.
        message.setParentId(article.getSub_id());
        message.setUrl(article.getAudio());
        message.setSource((short) 2);
        return message;
    }

    public static MessageEvent bean2Message(MagazineImage image){
        MessageEvent message=new MessageEvent();
        // Appending an empty string turns the image id into the String that setId needs.
        message.setId(image.getId()+"");
        message.setParentId(image.getSub_id());
        message.setUrl(image.getPath());
        message.setSource((short) 2);
        return message;
    }

    public static MessageEvent bean2Message(MagazineSub sub){
        MessageEvent message=new MessageEvent();
        // The issue id fills both id and parentId for a cover event.
        message.setId(sub.getId()+"");
        //封面的parentId是subId
        message.setParentId(sub.getId());
        message.setUrl(sub.getPath());
        message.setSource((short) 2);
        return message;
    }
    public static MessageEvent bean2Message(String magazineId,String pdfUrl){
        MessageEvent message=new MessageEvent();
        message.setId(magazineId);
        // A PDF event has no parent, so anything reading parentId from it must handle null.
        message.setParentId(null);
        message.setUrl(pdfUrl);
        message.setSource((short) 4);
        return message;
    }

    /**
     * 将浏览历史记录列表按天转化，杂志
     */
    public static List<HistoryItemListByDay<HistoryMagazine>> historyMagazineList2ListByDay(List<HistoryMagazine> list){
        // The returned list is never null; null or empty input gives an empty list.
        List<HistoryItemListByDay<HistoryMagazine>>result=new ArrayList<>();
        if(list!=null&&!list.isEmpty()){
            HistoryItemListByDay<HistoryMagazine> listByDay=new HistoryItemListByDay<>();
            for(HistoryMagazine card:list){
                // Clears each record's checked flag, which changes the caller's objects.
                card.setChecked(false);
                String d=card.getViewTime();
                d=StringUtils.getFriendlyDay(d);
                // A new bucket has no day yet, so the first record fills it in place instead of
                // flushing it; getFriendlyDay never returns an empty label, so this branch runs
                // only for the first record.
                if(TextUtils.isEmpty(listByDay.getDay())){
                    listByDay.setDay(d);
                    listByDay.setList(new ArrayList<>());
                    listByDay.getList().add(card);
                }else {
                    // Only neighbouring records are compared, so labels 今天, 昨天, 今天 give three
                    // buckets; the input must already be ordered by time to get one bucket per
                    // day.
                    if(TextUtils.equals(listByDay.getDay(),d)){
                        if(listByDay.getList()==null)listByDay.setList(new ArrayList<>());
                        listByDay.getList().add(card);
                    }else {
                        // A finished bucket is added to the result only when the label changes.
                        result.add(listByDay);
                        listByDay=new HistoryItemListByDay<>();
                        listByDay.setDay(d);
                        listByDay.setList(new ArrayList<>());
                        listByDay.getList().add(card);
                    }
                }
            }
            // Adds the last bucket, which the loop never adds itself.
            result.add(listByDay);
        }
        return result;
    }

    /**
     * 浏览历史记录列表按天转化，语音
     */
    public static List<HistoryItemListByDay<HistoryAudio>> historyAudioList2ListByDay(List<HistoryAudio> list){
        // Same grouping as the magazine version, applied to HistoryAudio records, including
        // clearing each record's checked flag.
        List<HistoryItemListByDay<HistoryAudio>>result=new ArrayList<>();
        if(list!=null&&!list.isEmpty()){
            HistoryItemListByDay<HistoryAudio> listByDay=new HistoryItemListByDay<>();
            for(HistoryAudio card:list){
                card.setChecked(false);
                String d=card.getViewTime();
                d=StringUtils.getFriendlyDay(d);
                if(TextUtils.isEmpty(listByDay.getDay())){
                    listByDay.setDay(d);
                    listByDay.setList(new ArrayList<>());
                    listByDay.getList().add(card);
                }else {
                    if(TextUtils.equals(listByDay.getDay(),d)){
                        if(listByDay.getList()==null)listByDay.setList(new ArrayList<>());
                        listByDay.getList().add(card);
                    }else {
                        result.add(listByDay);
                        listByDay=new HistoryItemListByDay<>();
                        listByDay.setDay(d);
                        listByDay.setList(new ArrayList<>());
                        listByDay.getList().add(card);
                    }
                }
            }
            // Adds the last bucket, which the loop never adds.
            result.add(listByDay);
        }
        return result;
    }
}

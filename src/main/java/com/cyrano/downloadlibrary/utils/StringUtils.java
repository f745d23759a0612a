/*
 * String helpers: Chinese-to-pinyin conversion built on HanziToPinyin tokens, either full pinyin
 * or first letters only; file-name extraction from a URL; and turning a date-time string into a
 * 今天, 昨天 or yyyy-MM-dd label, which BeanConvertUtils uses to group history.
 */
package com.cyrano.downloadlibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtils {
    /**
     * 汉字转化为拼音
     */
    public static String hanzi2Pinyin(String hanzi){
        // Null or empty input is returned as it is, not as an empty string.
        if(TextUtils.isEmpty(hanzi)){
            return hanzi;
        }
        List<HanziToPinyin.Token>tokens=HanziToPinyin.getInstance().get(hanzi);
        StringBuilder sb=new StringBuilder();
        if(tokens!=null&&tokens.size()!=0){
            for(HanziToPinyin.Token token:tokens){
                // 2 表示拼音类型的 token
                if(2==token.type){
                    sb.append(token.target);
                }else {
                    // Tokens that are not pinyin keep their original text.
                    sb.append(token.source);
                }
            }
        }
        // Lower-casing applies to the whole output, including text that was not converted.
        return sb.toString().toLowerCase();
    }


    /**
     * 汉字转化为拼音，只获取首字母
     */
    public static String hanzi2PinYinFirstChar(String hanzi){
        if(TextUtils.isEmpty(hanzi)){
            return hanzi;
        }
        List<HanziToPinyin.Token> tokens=HanziToPinyin.getInstance().get(hanzi);
        StringBuilder sb=new StringBuilder();
        if(tokens!=null&&tokens.size()!=0){
            for(HanziToPinyin.Token token:tokens){
                if(token.type==2){
                    // A pinyin token with an empty target adds nothing, while other tokens keep
                    // their full source text, so only the pinyin is shortened.
                    if(!TextUtils.isEmpty(token.target)){
                        sb.append(token.target.charAt(0));
                    }
                }else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 根据给出的url地址获取文件的名字
     */
    public static String getFileNameFromUrl(String urlStr){
        if(TextUtils.isEmpty(urlStr)){
            return urlStr;
        }
        // If there is no slash, lastIndexOf gives -1, so end is 0 and the whole string is
        // returned; for "a/b/c.pdf" end is 4, giving "c.pdf", and a trailing slash gives an empty
        // name.
        int end=urlStr.lastIndexOf("/")+1;
        if(end>=0&&end<=urlStr.length()){
            return urlStr.substring(end);
        }
        return urlStr;
    }

    /**
     * 将浏览历史的时间根据日期转化为友好显示，如：yyyy-MM-dd->今天、昨天
     */
    public static String getFriendlyDay(String source){
        if(!TextUtils.isEmpty(source)){
            SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
            // today and yesterday are worked out on every call from the device's default time
            // zone, and the match is by string prefix, so the source must start with yyyy-MM-dd.
            Calendar cal= Calendar.getInstance(Locale.CHINA);
            String today=formatYMD.format(cal.getTime());
            // Subtracting one day rolls back across month and year boundaries.
            cal.add(Calendar.DATE,-1);
            String yesterday=formatYMD.format(cal.getTime());
            if(source.startsWith(today)){
                return "今天";
            }else if(source.startsWith(yesterday)){
                return "昨天";
            }else {
                // Other dates must match the full pattern including the time, so a source holding
                // only the date part fails to parse and ends up as 未知.
                SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                try {
                    Date d = formatFrom.parse(source);
                    return formatYMD.format(d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null or empty input also gives 未知.
        return "未知";
    }
}

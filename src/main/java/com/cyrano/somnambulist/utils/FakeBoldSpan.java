/*
 * Makes spanned text look heavier and darker by enabling fake bold, filling and stroking the
 * glyphs, and painting them in one colour.
 */
package com.cyrano.somnambulist.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 特性文字，使其模拟成深颜色的效果
 */
public class FakeBoldSpan extends CharacterStyle {
    /**
     * 字的颜色
     */
    private String textColor = "#333333";

    public  FakeBoldSpan (){

    }

    public  FakeBoldSpan (String color){
        textColor = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        // An unparseable colour string given to the constructor makes this throw at draw time.
        tp.setColor(Color.parseColor(textColor));
        tp.setStrokeWidth(0.0000001f);
    }
}

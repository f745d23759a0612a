package com.cyrano.somnambulist.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音频状态,当前获取到的回调 <br>
 * 目前状态包含：播放，暂停，播放完，停止播放,播放异常
 *
 */
@Retention(RetentionPolicy.SOURCE)
@interface AudioStates {

}

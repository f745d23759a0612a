package com.cyrano.somnambulist.service;

/**
 * Callbacks from AudioStatesReceiver. Each one fires only when its extra is present in the
 * broadcast.
 */
public interface AudioStatesChangeListener {

	/**
	 * 播放状态发生改变时的监听
	 * 
	 * @param state 当前播放状态
	 * @param objs 参数列表<br>
	 * AudioPlayConstant.STATE_START 当收到为此信息时 objs[0]：播放地址Url
	 */
	void audioStatesChange(@AudioStates String state, String... objs);

	/**
	 * 当前接受到的音频总时长通知
	 * @param time 总播放时长
	 */
	void audioTotalTimeChange(int time);
	
	
	/**
	 * 当前音频名称
	 * @param name 音频名称
	 */
	void audioPlayName(String name);
	
	
	/**
	 * 当前播放的在集合中的位置
	 * @param position
	 */
	void audioPlayChapterPosition(int position);
}

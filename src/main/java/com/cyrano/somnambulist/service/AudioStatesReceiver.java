/*
 * Turns audio state broadcasts into calls on one registered AudioStatesChangeListener. A broadcast
 * with the AUDIO_FILTER action may carry any mix of state, total time, name and position extras.
 * Each extra present produces its own listener call, in that order, and without a listener the
 * broadcast is ignored.
 */
package com.cyrano.somnambulist.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrano.somnambulist.function.datepicker.utils.LogUtils;

public class AudioStatesReceiver extends BroadcastReceiver {
	public static final String PACKAGE = "com.cyrano.rmzxb.";
	public static final String AUDIO_FILTER = PACKAGE + "receiverAudioStates";

	public static final String EXTRA_STATE = "nowAudioStates";
	public static final String EXTRA_URL = "playAudioUrl";
	public static final String EXTRA_TOTAL = "AudioTotalTime";
	public static final String EXTRA_NAME = "AudioPlayName";
	public static final String EXTRA_POSITIONP = "AudioPlayPosition";

	private AudioStatesChangeListener statesChangeListener;

	public void setAudioStatesChangeListener(AudioStatesChangeListener statesChangeListener) {
		this.statesChangeListener = statesChangeListener;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		try {
			if (AUDIO_FILTER.equals(data.getAction())) {
				if (statesChangeListener == null) {
					return;
				}
				if(data.hasExtra(EXTRA_STATE)){
					String nowAudioStates = data.getStringExtra(EXTRA_STATE);
					String palyUrl = data.getStringExtra(EXTRA_URL);
					// The url is passed as objs[0]; it is null when the broadcast has no url
					// extra.
					statesChangeListener.audioStatesChange(nowAudioStates, palyUrl);
				}

				if(data.hasExtra(EXTRA_TOTAL)){

					// Total time and position fall back to 0 when the extra holds a value of
					// another type.
					int audioTotalTime = data.getIntExtra(EXTRA_TOTAL, 0);
					statesChangeListener.audioTotalTimeChange(audioTotalTime);
				}

				if(data.hasExtra(EXTRA_NAME)){
					String audioPlayName = data.getStringExtra(EXTRA_NAME);
					statesChangeListener.audioPlayName(audioPlayName);
				}

				if(data.hasExtra(EXTRA_POSITIONP)){
					int audioPlayPosition = data.getIntExtra(EXTRA_POSITIONP, 0);
					statesChangeListener.audioPlayChapterPosition(audioPlayPosition);
				}


			}
		} catch (IllegalStateException e) {
			LogUtils.error(e.getMessage());
		}
	}

}

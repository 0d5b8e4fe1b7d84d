/*
 * Wraps a SoundPool for game sound effects: start builds the pool, load maps each raw resource id
 * to the pool's sound id, play looks that id up, and stop releases the pool and forgets the
 * mapping. start must run before load, play or stop, since the pool is null until then.
 */
package com.brararix.sudokupro.audiotools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays short raw sounds through a SoundPool. Sounds are loaded and played by their raw
 * resource id.
 */
public class SoundManager {

    private final Context mContext;
    private final int mMaxStreams;
    private SoundPool mSoundPool;
    /**
     * Keys are raw resource ids, values the sound ids SoundPool.load returned for them.
     */
    private final HashMap<Integer, Integer> mSoundIds = new HashMap<>();

    public SoundManager(Context context, int maxStreams) {
        mContext = context;
        mMaxStreams = maxStreams;
    }

    public void start() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(mMaxStreams)
                .setAudioAttributes(attributes)
                .build();
    }

    public void load(int rawResId) {
        mSoundIds.put(rawResId, mSoundPool.load(mContext, rawResId, 1));
    }

    /** Releases the pool; play does nothing afterwards. */
    public void stop() {
        mSoundPool.release();
        mSoundIds.clear();
    }

    public void play(int rawResId) {
        Integer soundId = mSoundIds.get(rawResId);
        if (soundId != null) {
            // Full volume on both channels, priority 1, no loop (0) and normal rate (1f).
            mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}

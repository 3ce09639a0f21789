/*
 * Plays short sound effects through one SoundPool, with each effect stored under an int type from
 * Type. The single instance comes from getInstance. Its constructor starts a background thread
 * that plays the PLAYER_DI sound once a second while the loop flag is on, until release stops it.
 * Sounds must be loaded with init or putLoad before play makes any sound.
 */
package com.bratanex.printer.stale;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bratanex.printer.R;

import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

@Deprecated
public class MusicPlayer {
    private static String TAG = "MusicPlayer";
    /**
     * Maps a Type value to the sample id that SoundPool returned from load.
     */
    private Map<Integer, Integer> sSpMap;
    private SoundPool mSp;

    /**
     * Written by callers and read by the loop thread, hence volatile; isLoop turns the repeating
     * beep on and off, and isStop ends the thread.
     */
    private volatile boolean isLoop = false;
    private volatile boolean isStop = false;
    private MusicPlayer(){


        Runnable run = new Runnable() {
            @Override
            public void run() {
                while (true == !isStop) {
                    while (isLoop) {

                        try {
                            play(Type.PLAYER_DI);
                            // One beep per second while looping; the outer sleep keeps the idle
                            // thread checking the flag once a second.
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(run).start();
    }

    public static class Type {
        public static final int PLAYER_DI   = 1;
        public static final int PLAYER_EWV  = 2;
        public static final int PLAYER_EWV_DEFAULT  = 5;
        public static final int PLAYER_OV = 3;
        public static final int PLAYER_FS = 4;
    }


    /**
     * 如是app预装的资源文件如raw下的文件可以使用该方法
     */
    public MusicPlayer putLoad(Context context, int type, int resId) {
        // The map and pool are built on first use, the pool with room for 10 streams at once.
        if (sSpMap == null)
            sSpMap = new TreeMap<>();
        if (mSp == null)
            mSp = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        Integer musicId = sSpMap.get(type);
        // Loading a type again unloads its old sample first, so each type keeps only one sample.
        if (musicId != null)
            mSp.unload(musicId);

        // SoundPool loads in the background, so a play right after this may not sound yet.
        musicId = mSp.load(context, resId, 1);

        sSpMap.put(type, musicId);
        return this;
    }


    /**
     * 如是动态下载的资源到本地的文件同样
     */
    public MusicPlayer putLoad(int type, String path) {
        if (sSpMap == null)
            sSpMap = new TreeMap<>();
        if (mSp == null)
            mSp = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        Integer musicId = sSpMap.get(type);
        if (musicId != null)
            mSp.unload(musicId);

        musicId = mSp.load(path, 1);

        sSpMap.put(type, musicId);
        return this;
    }

    public void init(Context context) {
        // PLAYER_EWV and PLAYER_EWV_DEFAULT load the same raw file as two separate samples.
        putLoad(context, Type.PLAYER_DI, R.raw.di).
                putLoad(context, Type.PLAYER_EWV, R.raw.due).
                putLoad(context, Type.PLAYER_EWV_DEFAULT, R.raw.due).
                putLoad(context, Type.PLAYER_OV, R.raw.exp).
                putLoad(context, Type.PLAYER_FS, R.raw.fs);
    }

    /**
     * 实例化播放器
     */
    public static MusicPlayer getInstance(){
        return Holder.ins;
    }

    /**
     * The instance is created when Holder is first touched, which happens on the first getInstance
     * call.
     */
    static class Holder{
        final static MusicPlayer ins =new MusicPlayer();
    }

    public synchronized MusicPlayer play(int type){
        // A loop value of 0 plays the sound once.
        return play(type, 0);
    }

    public MusicPlayer play(int type, int number){
        if (null == sSpMap || null == mSp) {
            Timber.w("未初始化播放文件");
            return this;
        }
        // Plays at full volume on both sides and rate 1. number is SoundPool's loop count, so 2
        // plays three times and -1 repeats until stopped. The returned stream id is 0 when
        // playback fails, which the log line shows.
        int suondId = mSp.play(sSpMap.get(type), 1, 1, 0, number, 1);

        Timber.d( "正在播放声音文件,播放类型: %s,播放次数 %s,是否播放成功: %s", type, number, suondId);
        return this;
    }

    public MusicPlayer pauseDiDi() {
        isLoop = false;
        return this;
    }

    public MusicPlayer loopPlayDiDi() {
        isLoop = true;
        return this;
    }

    public MusicPlayer release() {
        if (mSp == null) {
            return this;
        }
        isLoop = false;
        // isStop is never reset, so the loop thread ends for good.
        isStop = true;

        mSp.release();
        mSp = null;
        sSpMap = null;
        return this;
    }
}

package com.zaltavik.duration;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives periodic duration logging on one shared background HandlerThread; the handler and thread
 * are static, so every instance shares them, and each message carries the instance it runs for.
 */
public class DurationHandlerImpl extends AbsDuration {

    private static Handler sWorkHandler = null;
    private static HandlerThread sHandlerThread = new HandlerThread("druation");

    public DurationHandlerImpl(){

    }

    @Override
    public void startSchedule(int durationInterval) {
        // Once the handler exists the thread is already running; starting a HandlerThread twice
        // throws, so later calls only post the message.
        if(sWorkHandler != null){
            sWorkHandler.sendMessage(sWorkHandler.obtainMessage(1, this));
        } else {
            sHandlerThread.start();
            sWorkHandler = new Handler(sHandlerThread.getLooper(),new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    DurationHandlerImpl duration = (DurationHandlerImpl) msg.obj;
                    // Logs only when the interval reaches 300, then moves resumeTime forward so
                    // the next interval counts from this log.
                    if (duration.getIntervalTime() >= 300) {
                        duration.LogTA02();
                        duration.resumeTime = SystemClock.elapsedRealtime();
                    }
                    // The loop re-posts itself every 3000 ms, so the check runs about every 3
                    // seconds until the instance's message 1 is removed.
                    sWorkHandler.sendMessageDelayed(sWorkHandler.obtainMessage(1, duration), 3000);
                    return true;
                }
            });
            // The durationInterval argument is never read; the 3000 ms delay and the 300 threshold
            // set the timing.
            sWorkHandler.sendMessage(sWorkHandler.obtainMessage(1, this));
        }
    }

    @Override
    public void cancelSchedule() {
        if(sWorkHandler != null){
            sWorkHandler.removeMessages(1, this);
            sWorkHandler.removeCallbacks(null);
        }
    }
    /**
     * 每次恢复 重新获取时间
     */
    @Override
    public void onResume(){
        resumeTime = SystemClock.elapsedRealtime();
        startSchedule(300);
    }
    /**
     * 暂停获取时间
     */
    @Override
    public void onPause(){
        if(getIntervalTime() > 1) {
            LogTA02();
        }
        cancelSchedule();
    }
}

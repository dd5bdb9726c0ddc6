/*
 * Logs duration records on a scheduled thread pool. onResume stamps resumeTime and schedules a
 * task every 300 seconds that calls LogTA02 and stamps resumeTime again. onPause logs once more
 * when getIntervalTime() exceeds 1, then cancelSchedule shuts the pool down. The pool is created
 * in startSchedule only when the field is null, and cancel sets it back to null, so each resume
 * after a pause builds a fresh pool.
 */
package com.zaltavik.duration;

import android.os.SystemClock;

import com.zaltavik.analysis.utils.AnalysisLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DurationSEServiceImpl extends AbsDuration {

    private ScheduledExecutorService sSeService;

    public DurationSEServiceImpl(){

    }

    @Override
    public void startSchedule(int durationInterval) {
        if (null == sSeService) {
            sSeService = Executors.newScheduledThreadPool(4);
        }
        // 每隔 durationInterval 秒执行一次
        Runnable logRunnable = new Runnable() {
            @Override
            public void run() {
                LogTA02();
                resumeTime = SystemClock.elapsedRealtime();
            }
        };

        // The first run fires one interval after the start; onResume passes 300, giving one run
        // every 300 seconds.
        sSeService.scheduleAtFixedRate(logRunnable, durationInterval,
                durationInterval, TimeUnit.SECONDS);
    }

    @Override
    public void cancelSchedule() {
        try {
            if (null != sSeService) {
                sSeService.shutdownNow();
                // Clearing the field is needed because a shut-down executor rejects new tasks; the
                // next startSchedule then creates a new pool instead of failing on the old one.
                sSeService = null;
            } else {
                AnalysisLog.error("inner error : sSeService  inconrrect,is null");
            }
        }
        catch (Throwable e){
            AnalysisLog.error("inner error :cancelSchedule has error: " + e.getMessage());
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

/*
 * Turns event signals into batched database polls. addEvent queues an item and posts queryRunnable
 * on mHandler; the runnable waits until the session reports a user id, then runs doQueryEvents
 * inside the session's database callback. doQueryEvents trims the table, marks up to 200 eligible
 * rows with sendState '2' and hands them to reportQueue, chaining another poll while rows remain.
 * When a report ends, onReportFinished deletes the sent rows or stamps failed ones with a fail
 * time, then restarts polling. The items list and the dispatch flags are shared with the runnable
 * and are changed only between lockItems and unlockItems.
 */
package com.zaltavik.analysis.storage.queue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.dispatch.AnalysisCallback;
import com.zaltavik.analysis.dispatch.EventDispatcher;
import com.zaltavik.analysis.upload.queue.AbstractEventQueue;
import com.zaltavik.analysis.upload.queue.EventQueue;
import com.zaltavik.analysis.upload.queue.ReportItem;
import com.zaltavik.analysis.upload.queue.ReportQueue;
import com.zaltavik.analysis.database.CursorWrapper;
import com.zaltavik.analysis.db.order.Callback;
import com.zaltavik.analysis.db.order.DbOrder;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.utils.AnalysisLog;

import java.util.ArrayList;
import java.util.HashMap;

public class EventDbQueue extends AbstractEventQueue<EventItem> implements EventQueue, EventDispatcher {
    /**
     * Session that runs database work through onEvent and answers the user id and network checks.
     * It must be set before canUpload is called or before a poll leaves rows behind, because those
     * calls use it directly.
     */
    private AnalysisCallback dbSession;
    /**
     * Counts doQueryEvents runs that got a non-null database; its value before the increment
     * decides which cleanup steps run.
     */
    private int callCount;

    /**
     * Set after a check found no user id. While it is set, queryRunnable does not ask again, and
     * only resumeIfWaiting clears it and restarts.
     */
    private boolean userIdWaiting;

    /**
     * Wall-clock time of the last poll handed to the session, used to drop items created too close
     * to it.
     */
    private long lastQueryTime;

    /**
     * Set when rows were left after the last batch, so onReportFinished knows to poll again.
     */
    private boolean hasPending;

    /**
     * Once true, the user id check is skipped for the life of this queue.
     */
    private boolean hasUserId;

    private ReportQueue reportQueue = new ReportQueue();
    public EventDbQueue() {
        this.reportQueue.setListener(this);
    }

    @Override
    public void addEvent() {
        //当消息队列大于16个时暂时不添加消息
        if (reportQueue != null && reportQueue.size() > 16) {
            return;
        }

        lockItems();
        EventItem eventItem = EventItem.create();
        items.add(eventItem);
        // These flags are read before unlockItems so that a run already in progress or already
        // posted is not posted a second time.
        boolean wasProcessing = dispatchRunning;
        boolean wasScheduled = dispatchPending;
        unlockItems();

        // Only the first signal of a burst posts the runnable. Later ones just add items that the
        // running loop drains.
        if (!wasProcessing && !wasScheduled) {
            dispatchPending = true;
            mHandler.postDelayed(queryRunnable, 10);
        }
    }

    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            lockItems();
            // The flags are changed under the lock so that addEvent sees a consistent state.
            // dispatchRunning stays true until the loop ends.
            dispatchPending = false;
            dispatchRunning = true;
            unlockItems();
            boolean canRun = true;
            //掉用外部代码来判断是否有userid，从而确定需不需要等待
            if (dbSession != null && !hasUserId) {
                if (!userIdWaiting) {
                    hasUserId = dbSession.hasUserId();
                }
                // Items stay in the list while the run waits; resumeIfWaiting calls addEvent,
                // which posts a new run that drains them.
                if (!hasUserId) {
                    userIdWaiting = true;
                    if (ALYSDKConstant.sVerboseLog) {
                        AnalysisLog.log("tryExeQueryRequest, userid，未获取");
                    }
                    canRun = false;
                }
            }

            EventItem eventItem;
            // Each pass takes one item under the lock and the loop ends when the list is empty, so
            // items added during the loop are handled too.
            while (canRun) {
                eventItem = null;
                lockItems();
                if (items.size() > 0) {
                    eventItem = items.remove(0);
                } else {
                    canRun = false;
                }
                unlockItems();
                // An item is skipped when both times are positive and differ by less than 20. With
                // lastQueryTime 1000, an item stamped 1015 is dropped and one stamped 1020 starts
                // a poll.
                if (eventItem != null && (lastQueryTime <= 0 || eventItem.timestamp <= 0 || Math.abs(eventItem.timestamp-lastQueryTime)>=20L)) {
                    if (dbSession != null) {
                        lastQueryTime = System.currentTimeMillis();
                        // Any throwable from doQueryEvents is caught and printed inside onExecute.
                        dbSession.onEvent(new Callback() {
                            @Override
                            public void onExecute(DbOrder dbOrder, SQLiteDatabase db) {
                                try {
                                    doQueryEvents(db);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }

                            @Override
                            public void onResult(DbOrder dbOrder, CursorWrapper cursor) {

                            }

                            @Override
                            public void onFinish(DbOrder dbOrder, boolean success) {

                            }
                        }, null);
                    } else {
                        if (ALYSDKConstant.sVerboseLog) {
                            AnalysisLog.log("tryExeQueryRequest, 未设置_dbSessionCallback，无法查询发送数据");
                        }
                    }
                }
            }

            lockItems();
            dispatchRunning = false;
            unlockItems();
        }
    };

    /**
     * 查询数据库中待发送的事件，每次最多取200条交给上报队列，
     * 并定期清理超出数量的数据
     */
    void doQueryEvents(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        // callCount is read before the increment below. Run 0 does both the extra_int cleanup and
        // the size check, run 5 does only the cleanup, and run 10 does both again.
        boolean doGcChece = callCount % 10 == 0;
        if (callCount % 5 == 0) {
            String deleteSql = ConfigKeys.DELETE_FROM + ConfigKeys.TABLE_NAME + " WHERE extra_int > 16";
            db.execSQL(deleteSql);
        }

        long currentTime = System.currentTimeMillis();

        // Embeds the current time so that only rows with currentTime minus failtime above 20000 ms
        // are counted and selected; rows stamped by updateFailTime wait out that gap.
        String failTimeWhere = ConfigKeys.FAIL_TIME_WHERE + currentTime + "-failtime>20*1000)";

        String baseSql = ConfigKeys.SELECT_COUNT_FROM + ConfigKeys.TABLE_NAME + failTimeWhere;
        CursorWrapper wrapper = new CursorWrapper();
        Cursor cursor = db.rawQuery(baseSql, null);
        wrapper.setCursor(cursor);
        int totleCount = 0;
        if (wrapper.hasNext()) {
            wrapper.moveToFirst();
            totleCount = wrapper.getIntOrDefault(0, 0);
        }
        wrapper.close();

        // An early return on a null database happens before this line, so it does not advance the
        // schedule.
        callCount++;

        //最多保存6000条
        if (doGcChece && totleCount > 6000) {
            // Deletes the surplus beyond 6000 rows, lowest level and oldest date first; with 6250
            // eligible rows, 250 ids are removed.
            int elemtCount = totleCount - 6000;
            String sqlPart = failTimeWhere  + " ORDER  BY level ASC, date ASC LIMIT " + elemtCount + " OFFSET 0 ";
            String selectIdSql = "SELECT id FROM " + ConfigKeys.TABLE_NAME + sqlPart;
            String deleteSql = ConfigKeys.DELETE_FROM + ConfigKeys.TABLE_NAME + " WHERE ID in (" + selectIdSql + ")";
            db.execSQL(deleteSql);
            // The recount has no fail time condition, so it counts every row in the table rather
            // than only the eligible ones.
            baseSql = ConfigKeys.SELECT_COUNT_FROM + ConfigKeys.TABLE_NAME;
            wrapper = new CursorWrapper();
            cursor = db.rawQuery(baseSql, null);
            wrapper.setCursor(cursor);
            if (wrapper.hasNext()) {
                wrapper.moveToFirst();
                totleCount = wrapper.getIntOrDefault(0, 0);
                wrapper.close();
            }

        }

        if (totleCount > 0) {
            //获取最多200条数据
            String querySql = failTimeWhere + ConfigKeys.ORDER_BY_LIMIT + "200  OFFSET 0 ";

            String levelSql = "SELECT ID,key,value FROM " + ConfigKeys.TABLE_NAME + querySql;
            wrapper = new CursorWrapper();
            cursor = db.rawQuery(levelSql, null);
            wrapper.setCursor(cursor);
            if (wrapper.hasNext()) {
                wrapper.moveToFirst();

                ArrayList tabid_contents = new ArrayList<>();
                wrapper.moveToFirst();

                // Collects each row id followed by a comma after " ( ", such as " ( 4,7,9," for
                // three rows.
                StringBuilder ids = new StringBuilder();
                ids.append(" ( ");

                while (wrapper.hasNext()) {
                    HashMap tabcontentmap = new HashMap<>();
                    tabcontentmap.put(ConfigKeys.ID, wrapper.getStringByName(ConfigKeys.ID));
                    tabcontentmap.put(ConfigKeys.KEY, wrapper.getStringByName(ConfigKeys.KEY));
                    tabcontentmap.put(ConfigKeys.VALUE, wrapper.getStringByName(ConfigKeys.VALUE));
                    tabid_contents.add(tabcontentmap);
                    ids.append(wrapper.getStringByName(ConfigKeys.ID));
                    ids.append(",");

                    wrapper.moveToNext();
                }
                wrapper.close();

                if (tabid_contents.size() > 0) {

                    // Dropping the last comma and closing the list gives " ( 4,7,9 ) " for the
                    // UPDATE.
                    ids.deleteCharAt(ids.length() - 1);
                    ids.append(" ) ");
                    String updateSql = "UPDATE " + ConfigKeys.TABLE_NAME + " set sendState='2' WHERE ID IN " + ids.toString();
                    db.execSQL(updateSql);
                    // totleCount now holds the rows left after this batch. With 350 eligible rows,
                    // 150 remain, so hasPending is set and another poll may be chained.
                    totleCount -= tabid_contents.size();
                    reportQueue.enqueue(tabid_contents);
                } else {
                    if (ALYSDKConstant.sDebugLog) {
                        AnalysisLog.log("doQueryEventInDBGcd, 当前表中没有符合条件的数据: ");
                    }
                }
                if (totleCount > 0) {
                    hasPending = true;
                    // The next poll is chained only while the report queue is idle and the network
                    // is up. Otherwise onReportFinished or resumeIfWaiting starts it again later.
                    if (!reportQueue.hasBacklog()) {
                        if (dbSession.isNetworkAvailable()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addEvent();
                                }
                            }, 10);
                        } else {
                            if (ALYSDKConstant.sVerboseLog) {
                                AnalysisLog.log("网络未连接，放弃本次数据库轮循");
                            }
                        }
                    }
                } else {
                    hasPending = false;
                }
            }
        }
    }

    /**
     * Restarts a run that was held back by a missing user id, and does nothing if no run is
     * waiting.
     */
    @Override
    public void resumeIfWaiting() {
        if (userIdWaiting) {
            userIdWaiting = false;
            addEvent();
        }
    }

    @Override
    public void setDbSession(AnalysisCallback session) {
        dbSession = session;
    }

    /**
     * The ids to act on come from dbOrder.obj; on failure they are rebuilt from the report item
     * instead.
     */
    @Override
    public void onReportFinished(final ReportItem reportItem, final boolean success) {

        if (dbSession != null) {
            dbSession.onEvent(new Callback() {
                @Override
                public void onExecute(DbOrder dbOrder, SQLiteDatabase db) {
                    {
                        String ids = (String) dbOrder.obj;
                        if (reportItem != null && ids != null) {
                            if (!success) {
                                ids = reportItem.buildIdList();
                            }
                            // A trailing comma is cut so that the list fits the IN clause.
                            if (ids.endsWith(",")) {
                                ids = ids.substring(0, ids.length() - 1);
                            }

                            String idWhere = " WHERE ID IN (" + ids + ")";

                            // Failed rows get the current time as their fail time, which keeps
                            // them out of doQueryEvents for the next 20 seconds; sent rows are
                            // deleted.
                            if (!success) {
                                updateFailTime(db, idWhere);
                            } else {
                                deleteByIds(db, idWhere);
                            }
                        }
                    }
                    // Polling restarts when rows were left and the report queue has no backlog, or
                    // when the queue is empty. This covers the polls that doQueryEvents skipped
                    // while reports were busy.
                    if ((hasPending && !reportQueue.hasBacklog()) || reportQueue.safeSize() == 0) {
                        addEvent();
                    }
                }

                @Override
                public void onResult(DbOrder dbOrder, CursorWrapper cursor) {

                }

                @Override
                public void onFinish(DbOrder dbOrder, boolean success) {

                }
            }, reportItem.getQueryParam());
        }
    }

    /**
     * Stamps the matched rows with the current time, which the fail time condition in
     * doQueryEvents then uses to hold them back.
     */
    private void updateFailTime(SQLiteDatabase db, String where) {
        if (where != null && where.length() >= 3) {
            long currTime = System.currentTimeMillis();
            db.execSQL("UPDATE  " + ConfigKeys.TABLE_NAME + ConfigKeys.SET_FAIL_TIME + currTime + where);
        }
    }

    private void deleteByIds(SQLiteDatabase db, String idWhere) {
        db.execSQL(ConfigKeys.DELETE_FROM + ConfigKeys.TABLE_NAME + idWhere);
    }

    /**
     * Upload permission follows only the session's network state, so dbSession must be set first.
     */
    @Override
    public boolean canUpload() {
        return dbSession.isNetworkAvailable();
    }
}

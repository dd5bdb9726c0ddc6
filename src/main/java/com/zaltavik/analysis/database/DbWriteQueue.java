/*
 * Runs database work in order on one background HandlerThread. enqueue adds a DbOrder to a shared
 * list and, when no run is active or pending, posts the task 50 ms later. The task opens the
 * writable database lazily, then drains the list: each leading run of insert orders becomes one
 * transaction, and every other order (query, void call, plain SQL) runs alone with its result
 * given to the order's own callback. After a batch commits, the callbacks registered per table
 * name through registerCallback are told which tables changed. initialize must run before enqueue,
 * since it creates the lock, the list and the handler.
 */
package com.zaltavik.analysis.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zaltavik.analysis.db.order.DbOrder;
import com.zaltavik.analysis.db.order.DbOrderType;
import com.zaltavik.analysis.storage.helper.DatabaseHelper;
import com.zaltavik.analysis.db.callback.DbCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DbWriteQueue implements DbQueue {
    private ReadWriteLock rwLock;
    private Lock readLock;
    private Lock writeLock;
    private List<DbOrder> queue;
    /**
     * True while the task loop is draining the list. The task clears it under the lock once it
     * finds the list empty.
     */
    private boolean running;
    /**
     * Set by enqueue when it posts the task and cleared when the task starts, so enqueues during
     * the 50 ms delay do not post it again.
     */
    private boolean scheduled;
    private Handler mHandler;
    /**
     * Created on the first registerCallback. It holds one callback per table name, and a later
     * registration for the same table replaces the earlier one.
     */
    private Map<String, DbCallback> callbacks;
    private DatabaseHelper helper;
    /**
     * Once this is true, later runs reuse the same database object without reopening it.
     */
    private boolean databaseOpen;
    private SQLiteDatabase database;
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that an enqueue arriving after this run starts can schedule another
            // run.
            scheduled = false;
            // The open is retried on each run until it succeeds. On failure the task returns with
            // the orders still in the list and running still false, so the next enqueue posts
            // another attempt.
            if(!databaseOpen){
                try{
                    database = helper.getWritableDatabase();
                    databaseOpen = database != null && database.isOpen();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(!databaseOpen) return;
            List<DbOrder> comList = new ArrayList<>();
            running = true;
            boolean hasOrder = true;
            // Each pass takes either one batch of inserts or one other order, and the loop ends
            // only when the list is found empty.
            while(hasOrder){
                ArrayList<String> nameList = null;
                comList.clear();
                readLock.lock();
                DbOrder order = null;
                if(queue.size() > 0){
                    // Consecutive insert orders at the head of the queue are batched into one transaction
                    order = queue.get(0);
                    // With the list [insert, insert, query, insert], the first pass batches the
                    // two inserts, the next handles the query alone and the third batches the last
                    // insert by itself.
                    while(order != null && order.type == DbOrderType.ALYDBOrderTypeInsertData){
                        comList.add(order);
                        queue.remove(order);
                        if(queue.size() > 0){
                            order = queue.get(0);
                        }else{
                            order = null;
                        }
                    }
                    // The head was not an insert, so it is removed here and handled alone below.
                    if(comList.size() == 0){
                        queue.remove(order);
                    }
                }else{
                    hasOrder = false;
                    // Cleared under the lock, so an enqueue that comes after the queue is seen
                    // empty posts the next run.
                    running = false;
                }
                readLock.unlock();
                if(!hasOrder) break;
                try{
                    if(comList.size()> 0 ){
                        if(callbacks != null){
                            nameList = new ArrayList<>();
                        }
                        // All inserts in the batch share one transaction, so they are committed
                        // together.
                        database.beginTransaction();
                        boolean success = false;
                        try{
                            for(DbOrder o : comList){
                                if(!TextUtils.isEmpty(o.sql)){
                                    // A failed insert is skipped alone, so the rest of the batch
                                    // is still committed.
                                    try{
                                        database.execSQL(o.sql, o.args);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                // Table names are deduplicated, so each changed table is notified
                                // once per batch.
                                if(callbacks != null && !TextUtils.isEmpty(o.table) && nameList != null && !nameList.contains(o.table)){
                                    nameList.add(o.table);
                                }
                            }
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            success = true;
                            // Tables are notified only after endTransaction returns. If the commit
                            // throws, the callbacks are skipped.
                            if(callbacks != null && nameList.size() > 0){
                                for(String s : nameList){
                                    DbCallback callback = callbacks.get(s);
                                    if(callback != null){
                                        callback.onDbChanged(s);
                                    }
                                }
                            }
                        }catch(Throwable e){
                            // A throw after the commit, for example from a table callback, leaves
                            // success true, so endTransaction is not called a second time.
                            if(success == false){
                                try{
                                    database.endTransaction();
                                }catch(Throwable el){

                                }
                            }
                            e.printStackTrace();
                        }
                        comList.clear();
                    }else{
                        if(order != null){
                            // The query runs with null arguments. The cursor passes to the
                            // callback inside a CursorWrapper and the callback becomes responsible
                            // for closing it. With no callback, the cursor is closed at once.
                            if(!TextUtils.isEmpty(order.sql) && order.type == DbOrderType.ALYDBOrderTypeQueryData){
                                Cursor cursor = null;
                                try{
                                    cursor = database.rawQuery(order.sql, null);
                                    CursorWrapper wrapper = new CursorWrapper();
                                    wrapper.setCursor(cursor);
                                    if(order.callback != null){
                                        order.callback.onResult(order, wrapper);
                                    }else{
                                        if(cursor != null){
                                            cursor.close();
                                        }
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                    if(cursor != null){
                                        cursor.close();
                                    }
                                }
                            }else if(order.type == DbOrderType.ALYDBOrderTypeExeVoidCall){
                                if(order.callback != null){
                                    order.callback.onExecute(order, database);
                                }
                            }else if(!TextUtils.isEmpty(order.sql) && (order.type == DbOrderType.ALYDBOrderTypeExeSql
                                    || order.type == DbOrderType.ALYDBOrderTypeResetSendState || order.type == DbOrderType.ALYDBOrderTypeDeleteData)){
                                // The SQL runs without the order's args. A failure is dropped, and
                                // only the callback sees it, as success false.
                                boolean success = false;
                                try{
                                    database.execSQL(order.sql);
                                    success = true;
                                }catch(Exception e){

                                }
                                if(order.callback != null){
                                    order.callback.onFinish(order, success);
                                }
                            }
                        }
                    }

                }catch(Throwable e){
                    // This catch lets one failing order leave the loop running for the rest of the
                    // list.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void initialize(Context context, String databaseName, int version) {
        helper = new DatabaseHelper(context, databaseName, null, version);
        // A fair lock grants waiting threads access in arrival order.
        rwLock = new ReentrantReadWriteLock(true);
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
        queue = new ArrayList<>();
        // The handler posts the task to this dedicated thread, so all database work runs off the
        // threads that call enqueue.
        HandlerThread thread = new HandlerThread("channelSDK");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    @Override
    public void enqueue(DbOrder order) {
        writeLock.lock();
        // An order already present, by equals, is not added again, though the task may still be
        // scheduled below.
        if(!queue.contains(order)){
            queue.add(order);
        }
        boolean run = running;
        boolean scheduled = this.scheduled;
        writeLock.unlock();
        // The decision uses the flags read under the lock, and the scheduled flag is set only
        // after the lock is released.
        if(!run && !scheduled){
            this.scheduled = true;
            mHandler.postDelayed(task, 50);
        }
    }

    @Override
    public void registerCallback(String table, DbCallback callback) {
        // A null table or callback is ignored, so the map never holds null keys or values.
        if(table == null || callback == null) return;
        if(callbacks == null){
            callbacks = new ConcurrentHashMap<>();
        }
        callbacks.put(table, callback);
    }
}

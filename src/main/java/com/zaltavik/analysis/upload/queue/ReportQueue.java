/*
 * Batches lists of events into ReportItem packets and uploads them in queue order on a task posted
 * to mHandler, merging small packets and retrying or caching failed ones. enqueue wraps a list
 * into a numbered item and posts flushTask 50 ms later unless the dispatchRunning or
 * dispatchPending flag shows a flush is already running or queued. flushTask uploads the head
 * packet through ReportSender.postPayload, then calls finish to drop it and notify the listener,
 * and repeats until the queue is empty. When the listener reports that upload is not possible, the
 * task stops and sets waitingForNetwork. The constructor registers with ReportManager, so
 * onNetworkChanged can then post a new flush once connected.
 */
package com.zaltavik.analysis.upload.queue;

import com.zaltavik.analysis.network.monitor.ReportManager;
import com.zaltavik.analysis.network.monitor.UploadListener;
import com.zaltavik.analysis.upload.sender.ReportSender;

import java.util.List;

/**
 * 事件队列
 */
public class ReportQueue extends AbstractEventQueue<ReportItem> implements UploadListener {
    
    /**
     * Incremented under the item lock in addItem, so the first packet gets 1, the next 2, and so
     * on in insertion order.
     */
    private int sequence;
    private EventQueue listener;
    /**
     * Set when a flush stops because upload is not possible; onNetworkChanged reschedules only
     * while it is true.
     */
    private boolean waitingForNetwork;

    /**
     * Dispatch task posted to mHandler.
     */
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The posted task has started, so it no longer counts as pending.
                dispatchPending = false;
                if (listener != null && !listener.canUpload()) {
                    waitingForNetwork = true;
                    return;
                }
                waitingForNetwork = false;
                ReportItem firstItem = null;
                boolean hasMore = true;
                // Each pass handles the current head packet; the loop ends when the queue is seen
                // empty or a break follows a loss of network.
                while (hasMore) {
                    lockItems(); //上锁队列
                    dispatchRunning = true;
                    int count = items.size();
                    if (count > 0) {
                    	firstItem = items.get(0);
                    	//合并事件包
                        if (firstItem.events != null && firstItem.getRowIndex() == 0 && firstItem.events.size() < 50) {
                            for (int i = 1; i < count && firstItem.events.size() < 50; i++) {
                                ReportItem nextItem = items.get(i);
                                if (nextItem.events != null && nextItem.getRowIndex() == 0) {
                                    firstItem.events.addAll(nextItem.events);
                                    items.remove(nextItem);
                                    count = items.size();
                                    // Removing shifts the next packet into index i, so i steps
                                    // back and count is refreshed to visit it.
                                    i--;
                                }
                            }
                        }
                    } else {
                    	firstItem = null;
                    	hasMore = false;
                        // Cleared under the lock, so an addItem after the queue is seen empty
                        // posts the next flush.
                        dispatchRunning = false;
                    }
                    
                    unlockItems();  //解锁队列

                    if (firstItem != null && firstItem.events != null) {
                        boolean isCached = firstItem.getCacheId() > 0;
                        //判断是否可以丢弃事件包
                    	if (!isCached && !firstItem.hasRemaining()){
                            lockItems();  //上锁队列
                            items.remove(firstItem);
                            unlockItems();  //解锁队列

                            continue;
                    	}
                    	
                        String body = isCached ? firstItem.readCachedBody() : firstItem.buildBody();
                        //没有内容，丢弃该数据包
                        if (body == null) {
                            lockItems(); //上锁队列
                            items.remove(firstItem);
                            unlockItems(); //解锁队列

                            continue;
                        }

                        boolean success = false;
                        
                        try {
                            //上传时可能内存不足
                            success = ReportSender.postPayload(body);
                            // Skipped when an OutOfMemoryError is thrown, which leaves success
                            // false.
                            firstItem.releaseBody();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }

                        if (success) {
                        	finish(firstItem, true);
                            continue;
                        }

                        // A retryable packet under its limit stays at the head: it is cached and
                        // sent again on the next pass if upload is still possible, otherwise
                        // cached once and the flush stops until the network returns.
                        if (firstItem.isRetryable() && !firstItem.isRetryLimitReached()) {
                            // Without a listener upload counts as possible, as at the top of run.
                            if (listener == null || listener.canUpload()) {
                            	firstItem.saveToCache();
                                continue;
                            }

                            if (firstItem.getCacheId() == 0) {
                                firstItem.saveToCache();
                            }
                            waitingForNetwork = true;
                            break;
                        }

                        // A packet that cannot be retried is removed as failed, and the loop goes
                        // on only while upload is possible.
                        finish(firstItem, false);
                        if (listener == null || listener.canUpload()) {
                            continue;
                        }

                        waitingForNetwork = true;
                        break;
                    }
                }
            } catch (Throwable t) {
            	t.printStackTrace();
            } finally {
                // Cleared on every exit, a thrown one too, so the next addItem posts a new flush.
                lockState();//上锁队列
                dispatchRunning = false;
                unlockState(); //解锁队列
            }
        }
    };
    
    public ReportQueue() {
    	ReportManager.getInstance().register(this);
    }
	
	public void setListener(EventQueue listener) {
		this.listener = listener;
	}
    
	/**
	 * 判断队列是否中否有大量未处理完成事件
	 * @return boolean
	 */
	public boolean hasBacklog(){
		// Two or more pending packets count as a backlog.
		return safeSize() >= 2;
	}
	
	/**
	 * 返回队列中的事件包数
	 * @return int
	 */
	public int size(){
		return items == null ? 0 : items.size();
	}
	
	/**
	 * 加锁后返回队列中的事件包数
	 * @return int
	 */
	public int safeSize(){
		lockState();
        int size = items == null ? 0 : items.size();
        unlockState();
        return size;
	}
	
	/**
	 * 将事件打包加入队列
	 * @param events
	 */
	public void enqueue(List events) {
		if (events!= null && events.size()>0) {
			ReportItem item = new ReportItem(events);
			addItem(item);
		}
	}
	
	private void addItem(ReportItem item){
		lockItems();
		items.add(item);
		
		item.sequenceNumber = ++sequence;
        boolean isDispatchRunning = dispatchRunning;
        boolean isDispatchPending = dispatchPending;
        unlockItems();
        
        // A flush is posted only when none is running or pending; the 50 ms delay lets several
        // quick enqueues share one flush.
        if (!isDispatchRunning && !isDispatchPending) {
        	dispatchPending = true;
        	mHandler.postDelayed(flushTask, 50L);
        }
	}
	
	/**
	 * 如果没有正在执行或等待的分发任务，延迟投递一次分发
	 * @param delayTime
	 */
    public void scheduleFlush(int delayTime){
    	lockState();
        boolean isDispatchRunning = dispatchRunning;
        boolean isDispatchPending = dispatchPending;
        unlockState();

        if (!isDispatchRunning && !isDispatchPending) {
        	dispatchPending = true;
        	mHandler.postDelayed(flushTask, delayTime);
        }
    }
    
    private void finish(ReportItem item, boolean success){
    	if (success) {
            item.onUploaded();
        }

        // A successful packet that still hasRemaining stays at the head so the next pass sends the
        // rest; a failed one is always removed.
        if (!success || !item.hasRemaining()) {
        	lockItems();
            items.remove(item);
            unlockItems();
        }
        
        if(listener !=null){
        	listener.onReportFinished(item, success);
        }
    }

	@Override
	public void onNetworkChanged(boolean connected, boolean lastStatus) {
		// Reacts only when a flush stopped for lack of network and the new status is connected.
		if(waitingForNetwork && connected){
			waitingForNetwork = false;
			scheduleFlush(100);
		}
	}
}

/*
 * Fetches an advertising identifier and its limit-tracking flag by binding to a service named by
 * ConfigKeys and sending it two raw Binder transactions. getAdvertisingIdInfo binds, waits for
 * IdServiceConnection to receive the binder, wraps the binder in IdServiceProxy to read the id
 * (code 1) and the flag (code 2), and unbinds once done. Any failure along the way becomes a
 * single IOException carrying ConfigKeys.ERROR_MESSAGE. The call blocks for up to 10 seconds, so
 * it refuses to run on the main thread.
 */
package com.zaltavik.analysis.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltavik.analysis.keys.ConfigKeys;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 获取aid工具类
 */

public class AdvertisingIdClient {

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception{
        // The main-thread check comes first because the binder wait below blocks, and the
        // connection callback needs the main thread free to deliver the binder.
        if(Looper.myLooper() == Looper.getMainLooper()){
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try{
            // The result is ignored and any exception is swallowed, so a missing package does not
            // stop the bind attempt.
            context.getPackageManager().getPackageInfo(ConfigKeys.PACKAGE_NAME, 0);
        }catch (Exception e){

        }
        try{
            IdServiceConnection connection = new IdServiceConnection();
            Intent intent = new Intent(ConfigKeys.ACTION);
            intent.setPackage(ConfigKeys.PACKAGE);
            // bindService returning true only starts the connection; getBinder waits up to 10 s for
            // onServiceConnected.
            if(context.bindService(intent, connection, Context.BIND_AUTO_CREATE)){
                try{
                    // If no binder arrived within the timeout, binder is null and the first
                    // transact throws. The outer catch then turns this into the IOException.
                    IdServiceProxy service = new IdServiceProxy(connection.getBinder());
                    return new AdInfo(service.getId(), service.queryLimitAdTracking(true));
                }finally{
                    // Unbinding happens whether the transactions succeed or throw, once
                    // bindService has returned true.
                    context.unbindService(connection);
                }
            }
        }catch(Throwable e){

        }
        // Reached when bindService returns false or when any step throws, including an interrupt
        // during the wait.
        throw new IOException(ConfigKeys.ERROR_MESSAGE);
    }

    /**
     * An immutable pair of the id and the flag, built only by getAdvertisingIdInfo.
     */
    public static final class AdInfo{
        private final String id;
        private final boolean limitAdTrackingEnabled;

        AdInfo(String advertisingId, boolean isLimitAdTrackingEnabled) {
            id = advertisingId;
            limitAdTrackingEnabled = isLimitAdTrackingEnabled;
        }

        /** The advertising ID that was retrieved, or null if none was returned. */
        public String getId() {
            return id;
        }

        /** Whether the user has limit ad tracking enabled. */
        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }

    }

    private static final class IdServiceConnection implements ServiceConnection{

        /**
         * Marks that getBinder has been called, which makes the connection single use.
         */
        boolean retrieved = false;
        /**
         * Its capacity of 1 holds the one binder passed from the connection callback to the
         * waiting thread.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        /**
         * Runs on the main thread and hands the binder to the thread blocked in getBinder.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    binderQueue.put(service);
                }catch(InterruptedException e){

                }
        }

        /**
         * A disconnect is ignored. A binder already handed to the proxy stays there, and further
         * transactions on it then throw RemoteException.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        /**
         * Single use: a second call throws instead of waiting on the emptied queue. Null when no
         * binder came within 10 s.
         */
        public IBinder getBinder() throws InterruptedException{
            if(retrieved){
                throw new IllegalStateException();
            }
            retrieved = true;
            return binderQueue.poll(10, TimeUnit.SECONDS);
        }

    }

    private static final class IdServiceProxy implements IInterface{

        private IBinder binder;

        public IdServiceProxy(IBinder binder){
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        /**
         * Writes only the interface token, sends transaction 1, lets readException rethrow any
         * error reported by the service, and then reads a single string as the id.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken(ConfigKeys.DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // The parcels go back to the pool in finally, even when transact or readException
                // throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        /**
         * Sends the boolean argument as an int (1 or 0) after the token. Any nonzero int in the
         * reply is read as true.
         */
        public boolean queryLimitAdTracking(boolean paramBoolean)throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken(ConfigKeys.DESCRIPTOR);
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }

    }
}

/*
 * Wraps an optional Android Cursor so that reads on a missing cursor, an out-of-range column index
 * or an unknown column name return null, -1 or a caller-given default instead of reaching the
 * cursor. A cursor is attached with setCursor, walked with moveToFirst and moveToNext while
 * hasNext is true, and released with close, which also drops the reference so the wrapper acts as
 * empty afterwards.
 */
package com.zaltavik.analysis.database;

import android.database.Cursor;

public class CursorWrapper {
    /**
     * Null until setCursor is called and again after close, and every method checks for that state
     * first.
     */
    private Cursor cursor;

    public CursorWrapper(){
    }

    public void setCursor(Cursor cursor){
        this.cursor = cursor;
    }

    /**
     * A closed cursor is reported as 0 rows, the same as having no cursor at all.
     */
    public int getCount(){
        if(cursor != null){
            if(cursor.isClosed()){
                return 0;
            }
            return cursor.getCount();
        }
        return 0;
    }

    public int getColumnCount(){
        if(cursor != null){
            return cursor.getColumnCount();
        }
        return 0;
    }

    /**
     * Returns false only when an open cursor has moved past its last row, so a null or closed
     * cursor yields true. Any exception from the cursor closes this wrapper and is rethrown
     * unchecked.
     */
    public boolean hasNext(){
        try{
            return cursor == null || cursor.isClosed() || !cursor.isAfterLast();
        }catch(Throwable e){
            close();
            throw new RuntimeException(e);
        }
    }

    public void moveToFirst(){
        if(cursor != null){
            cursor.moveToFirst();
        }
    }


    public void moveToNext(){
        if(cursor != null){
            cursor.moveToNext();
        }
    }


    public String getString(int index){
        // The index must lie in [0, column count). With 3 columns, index 3 returns null without
        // touching the cursor.
        if(cursor != null && index >= 0 && index < cursor.getColumnCount()){
            return cursor.getString(index);
        }
        return null;
    }

    public String getStringByName(String name){
        if(cursor != null && name != null){
            // getColumnIndex gives -1 for an unknown name, which falls through to the null result.
            int index = cursor.getColumnIndex(name);
            if(index >= 0){
                return cursor.getString(index);
            }
        }
        return null;
    }

    public int getInt(int index){
        // The -1 default cannot be told apart from a stored -1, so callers that need to tell them
        // apart use getIntOrDefault.
        return getIntOrDefault(index, -1);
    }

    public int getIntOrDefault(int index, int defVal){
        if(cursor != null && index >= 0 && index < cursor.getColumnCount()){
            return cursor.getInt(index);
        }
        return defVal;
    }

    public int getIntByName(String name){
        return getIntByNameOrDefault(name, -1);
    }

    public int getIntByNameOrDefault(String name, int defVal){
        if(cursor != null && name != null){
            int index = cursor.getColumnIndex(name);
            if(index >= 0){
                return cursor.getInt(index);
            }
        }
        return defVal;
    }

    /**
     * The only long getter, and it works by column name only.
     */
    public long getLongByNameOrDefault(String name, long defVal) {
        if(cursor != null && name != null){
            int index = cursor.getColumnIndex(name);
            if(index >= 0){
                return cursor.getLong(index);
            }
        }
        return defVal;
    }

    public void close(){
        if(cursor != null){
            // The early return for an already-closed cursor still runs the finally block, and an
            // exception from close is swallowed. In every case the reference ends up null.
            try{
                if(cursor.isClosed()){
                    return;
                }
                cursor.close();
            }catch(Exception e){

            }finally {
                cursor = null;
            }
        }
    }

}

/*
 * Kinds of DbOrder work: EventConverter uses InsertData, and EventBuilder.createEvent uses
 * ExeVoidCall.
 */
package com.zaltavik.analysis.db.order;

public enum DbOrderType {
    ALYDBOrderTypeInsertData,
    ALYDBOrderTypeQueryData,
    ALYDBOrderTypeExeVoidCall,
    ALYDBOrderTypeExeSql,
    ALYDBOrderTypeResetSendState,
    ALYDBOrderTypeDeleteData
}

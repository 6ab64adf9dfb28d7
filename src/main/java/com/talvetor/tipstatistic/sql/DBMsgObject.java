/*
 * Names the four kinds of database operation in a nested enum: modify, query, close and delete.
 */
package com.talvetor.tipstatistic.sql;

public class DBMsgObject {
    public enum DBOperate {
        /** 数据库操作类型：修改数据 */
        modify, 
        /** 数据库操作类型：查询数据 */
        query, 
        /** 数据库操作类型：关闭数据库 */
        close, 
        /** 数据库操作类型：删除数据 */
        delete
    }
}

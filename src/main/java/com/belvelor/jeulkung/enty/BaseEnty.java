/*
 * Common reply base: NetBase counts a reply as a success only when responseMsgCode is 200.
 */
package com.belvelor.jeulkung.enty;

public class BaseEnty {
    public int responseMsgCode;
}

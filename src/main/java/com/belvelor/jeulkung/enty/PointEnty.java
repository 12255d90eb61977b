/*
 * Reply to NetBase.requestPoint; Gson fills afterPoint from the JSON field of that name.
 */
package com.belvelor.jeulkung.enty;

public class PointEnty extends BaseEnty {
    public int afterPoint;
}

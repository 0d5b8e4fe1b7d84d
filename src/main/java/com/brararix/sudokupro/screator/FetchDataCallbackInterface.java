/*
 * Declares a single callback that receives fetched data as a JSON string.
 */
package com.brararix.sudokupro.screator;

public interface FetchDataCallbackInterface {
    void fetchDataCallback(String json);
}

/*
 * Reports an outcome: a response of type T, or a Throwable.
 */
package com.obnoria.handler;

public interface  Callback<T>{  
    void onSuccess(T respone);  
    void onFailure(Throwable t);  
   
}

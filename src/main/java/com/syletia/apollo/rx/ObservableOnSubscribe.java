/*
 * Callback that drives an observer once a subscription starts.
 */
package com.syletia.apollo.rx;

public interface ObservableOnSubscribe<T> {
    void run(Observer<T> observer);
}

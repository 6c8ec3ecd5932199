/*
 * Base observable type: create wraps a callback in AnonymousObservable, and the default
 * subscribeWith does nothing.
 */
package com.syletia.apollo.rx;

public abstract class Observable<T> {

    public static <T> Observable<T> create(ObservableOnSubscribe<T> subscribe){
        return new AnonymousObservable<T>(subscribe);
    }

    protected void subscribeWith(Observer<T> observer){

    }

}

/*
 * Adapts an ObservableOnSubscribe into an Observable, so subscribing just calls the stored
 * callback's run with the observer, on the caller's thread.
 */
package com.syletia.apollo.rx;

public class AnonymousObservable<T> extends Observable<T> {
    protected ObservableOnSubscribe<T> oos;

    AnonymousObservable(ObservableOnSubscribe<T> onSubscribe) {
        this.oos = onSubscribe;
    }

    @Override
    protected void subscribeWith(Observer<T> observer) {
        oos.run(observer);
    }

}

/*
 * Template for actions: execute builds an observable for the given params and subscribes the
 * observer to it straight away.
 */
package com.syletia.apollo.rx;

public abstract class UseCase<T, Params> {

    public void execute(Observer<T> observer, Params params){
        buildUseCaseObservable(params).subscribeWith(observer);
    }

    protected abstract Observable<T> buildUseCaseObservable(Params params);

}

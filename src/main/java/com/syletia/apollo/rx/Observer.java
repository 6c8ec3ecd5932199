/*
 * Receiver of results, completion and ApolloThrowable errors, where each callback defaults to a
 * no-op.
 */
package com.syletia.apollo.rx;

import com.syletia.apollo.domain.ApolloThrowable;

public abstract class Observer<T> {

    public void onNext(T result) {

    }

    public void onComplete() {

    }

    public void onError(ApolloThrowable th) {

    }

}

/*
 * Receives the results of the refresh, confirm and activate ad requests, with separate methods for
 * success, a failed server response and a loader error.
 */
package pl.velvolin.logic.myad;

import pl.velvolin.data.net.responses.AdActivateResponse;

public interface AdActionsConnectionCallback {
    void onAdRefreshedSuccessfully();

    void onAdRefreshedFail(String errorMessage);

    void onAdRefreshedConnectionFail();

    void onAdConfirmedSuccessfully();

    void onAdConfirmedWithPayment(String paymentUrl);

    void onAdConfirmedFailed();

    void onAdActivatedFailedWithError();

    void onAdActivatedSuccessfully();

    void onAdActivatedFailed(AdActivateResponse response);
}

/*
 * Declares the callbacks a presenter uses to show or hide a loading state and to report a failed
 * load by its cause: network, server, or any other exception.
 */
package olx.modules.boost.presentation;

import olx.presentation.View;

import retrofit.RetrofitError;

// presentation層 の ViewのInterface(BoostPackage, BoostPurchase, BoostSuccessのviewがimplementsの対象)

public interface LoadDataView extends View {

    void showLoading();


    void hideLoading();


    void setLoadFailedWithNetworkError(RetrofitError e);


    void setLoadFailedWithErrorFromServer(RetrofitError e);


    void setLoadFailedWithUnknownExceptionError(Exception e);
}

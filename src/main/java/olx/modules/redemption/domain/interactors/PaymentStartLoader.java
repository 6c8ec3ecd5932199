/*
 * BaseLoader that passes the RequestModel from setRequest() to
 * PaymentStartDataStore.startPayment() in workInBackground() and returns the result.
 */
package olx.modules.redemption.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.redemption.data.datasource.PaymentStartDataStore;

public class PaymentStartLoader extends BaseLoader {

    private RequestModel mRequest;

    private final PaymentStartDataStore mPaymentStartDataStore;

    public PaymentStartLoader(Context context, PaymentStartDataStore paymentStartDataStore) {
        super(context);

        mPaymentStartDataStore = paymentStartDataStore;
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        // Any exception from the data store propagates through the throws clause; without a prior
        // setRequest() the call receives null.
        return mPaymentStartDataStore.startPayment(mRequest);
    }
}

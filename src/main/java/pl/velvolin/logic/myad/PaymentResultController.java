/*
 * Keeps a payment result across the host's state save and restore and hands it to the listener
 * once. restoreState reads it from the saved Bundle, and saveState writes it back under the same
 * key; onResume then passes a non-null result to the listener and drops it.
 */
package pl.velvolin.logic.myad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.data.payments.PaymentResult;

public class PaymentResultController {

	private static final String KEY_PYMENT_RESULT = "myadcontroller_paymentResult";
	protected PaymentResult mPaymentResult;

    protected OnPaymentEndListener mListener;

	public PaymentResultController(OnPaymentEndListener listener){
        mListener = listener;
	}

    public void startPaymentActivity(Fragment startFragment, String uri) {
        if(StringUtils.isNotBlank(uri)) {
        }
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}

	public void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState == null)
			return;
		mPaymentResult = savedInstanceState.getParcelable(KEY_PYMENT_RESULT);	
	}

	public void saveState(Bundle outState) {
		outState.putParcelable(KEY_PYMENT_RESULT, mPaymentResult);		
	}

	public void onResume(){
		if(mPaymentResult != null) {
			if(mListener != null)
				mListener.onPaymentEnds(mPaymentResult);
			// The result is cleared even when no listener is set, so a later onResume does not
			// deliver it again.
			mPaymentResult = null;
		}
	}

    public interface OnPaymentEndListener{
        abstract void onPaymentEnds(PaymentResult result);
    }
}

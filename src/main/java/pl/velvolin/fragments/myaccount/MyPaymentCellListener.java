/*
 * Single-method callback that reports which MyPayment a cell tap selected.
 */
package pl.velvolin.fragments.myaccount;

import pl.velvolin.data.account.MyPayment;

public interface MyPaymentCellListener {

    void onPaymentPressed(MyPayment payment);
}

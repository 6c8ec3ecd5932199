/*
 * Declares currency-field operations keyed by a category id.
 */
package pl.velvolin.logic.post;

public interface CurrencyInterface {

    void prepareCurrencyField(String categoryId);

    void setCurrencyForCategory(String categoryId);

    void clearListenerForCurrency();
}

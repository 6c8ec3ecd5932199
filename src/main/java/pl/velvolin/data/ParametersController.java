/*
 * Holds one Parameters object describing parameters, values, ranges, currencies and groups, and
 * answers lookups on it. The plain getters dereference parameters directly, so setParameters or
 * prepareParameters must run first. The lookup helpers check for null and return null or an empty
 * collection instead. prepareParameters loads only when nothing is set yet, trying the FileCache
 * copy first and then the raw resource parsed with Jackson.
 */
package pl.velvolin.data;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.data.parameters.ValueValues;

import pl.velvolin.R;
import pl.velvolin.data.parameters.Currency;
import pl.velvolin.data.parameters.Parameter;
import pl.velvolin.data.parameters.Parameters;
import pl.velvolin.data.parameters.ParametersGroupDefinition;
import pl.velvolin.data.parameters.Range;
import pl.velvolin.data.parameters.Value;
import pl.velvolin.data.parameters.ViewParameter;
import pl.velvolin.helpers.FileCache;

public class ParametersController {
    private static final boolean DEBUG = false;
    private Parameters parameters;

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return this.parameters;
    }

    public ArrayList<Range> getRanges() {
        return parameters.ranges;
    }

    public ArrayList<Value> getValues() {
        return parameters.values;
    }

    public ArrayList<Parameter> getParams() {
        return parameters.parameters;
    }

    public ArrayList<ViewParameter> getViewParameters() {
        return parameters.viewParameters;
    }

    public ArrayList<Value> getViewValues() {
        return parameters.viewValues;
    }

    public ArrayList<Currency> getCurrencies() {
        return parameters.currencies;
    }

    /**
     * Returns the values of the first viewValues entry whose keys include "order" and whose
     * categories include the given category. Returns null when there is no such entry or no
     * parameters are loaded.
     */
    public ValueValues getOrders(String category) {
        if (parameters != null) {
            for (Value pEntry : parameters.viewValues) {
                if (pEntry.keys.contains("order") && pEntry.categories.contains(category)) {
                    return pEntry.values;
                }
            }
        }
        return null;
    }

    /**
     * Symbols come out in the order of the currency list, and the list is empty when nothing is
     * loaded.
     */
    public ArrayList<String> getCurrenciesSymbolsAsArray() {
        ArrayList<String> currencies = new ArrayList<>();
        if (parameters != null && parameters.currencies != null) {
            for (Currency currency : parameters.currencies) {
                currencies.add(currency.symbol);
            }
        }

        return currencies;
    }

    /**
     * Maps each code to its symbol. If two currencies share a code, the later one wins.
     */
    public HashMap<String, String> getCurrenciesAsHashMap() {
        HashMap<String, String> currencies = new HashMap<>();
        if (parameters != null && parameters.currencies != null) {
            for (Currency currency : parameters.currencies) {
                currencies.put(currency.code, currency.symbol);
            }
        }

        return currencies;
    }

    /**
     * Returns the name of the first group whose id equals the given one, and null when the id is
     * null, no groups are loaded or none match.
     */
    public String getGroupName(@Nullable Integer id) {
        if (parameters != null && parameters.groupDefinitions != null && id != null) {
            for (ParametersGroupDefinition group : parameters.groupDefinitions) {
                if (group.id == id.intValue()) {
                    return group.name;
                }
            }
        }

        return null;
    }

    public void prepareParameters(Context ctx) {
        if (parameters == null) {
            loadParametersFromCacheOrResource(ctx);
        }
    }

    /**
     * Always reloads. If the cache read throws, the exception is dropped and parameters keeps its
     * previous value. The raw resource is used only when parameters is still null after that.
     */
    public void loadParametersFromCacheOrResource(Context ctx) {
        try {
            parameters = FileCache.readParameters(ctx);
        } catch (Exception eParams) {
        }
        if (parameters == null) {
            parameters = getParametersFromResource(ctx);
        }

    }

    /**
     * Returns null when the resource cannot be opened or parsed, because the exception is dropped.
     */
    private static Parameters getParametersFromResource(Context ctx) {
        Parameters parameters = null;
        try {
            InputStream is = ctx.getResources().openRawResource(R.raw.parameters);
            parameters = ObjectMapperInstance.getInstance().readValue(is, Parameters.class);
        } catch (Exception eParameters) {
        }
        return parameters;
    }
}

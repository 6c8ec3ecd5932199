/*
 * Checks what the fragment's static transfer method carries from an old map of filter fields into
 * a fresh map with the same keys. Two helpers build the fields. Range fields get identical "from"
 * and "to" bound lists. Choice fields show each option upper-cased. Each test sets values on the
 * old fields, calls the transfer once, and then reads the fresh fields to see which values
 * survived and which start empty.
 */
package pl.velvolin.fragments;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;

import static org.junit.Assert.assertEquals;

/**
 * When the category of a search changes, a filter keeps its value only where the new category's
 * field offers the same ranges (or the same options); otherwise the field starts empty.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class AdsFilteringRangesTest {

    /**
     * The key serves as both arguments. The "from" and "to" entries each get their own ArrayList
     * of the same bounds, so a field built with 1000, 5000, 10000 offers those three on both sides
     * of the range.
     */
    private static RangeParameterField range(String key, String... bounds) {
        RangeParameterField field = new RangeParameterField(key, key, null);
        field.range = new HashMap<>();
        field.range.put("from", new ArrayList<>(Arrays.asList(bounds)));
        field.range.put("to", new ArrayList<>(Arrays.asList(bounds)));
        return field;
    }

    /**
     * Each option goes into keys and is mapped to its upper-cased text, so "apple" maps to
     * "APPLE". The brand assertion later reads that back as the fresh field's displayValue.
     */
    private static ValueParameterField choice(String key, String... options) {
        ValueParameterField field = new ValueParameterField(key, key, key, null);
        for (String option : options) {
            field.values.keys.add(option);
            field.values.vals.put(option, option.toUpperCase());
        }
        return field;
    }

    @Test
    public void valuesMoveOnlyToFieldsWithTheSameRangesOrOptions() {
        HashMap<String, ParameterField> old = new HashMap<>();
        RangeParameterField oldPrice = range("price", "1000", "5000", "10000");
        // A range value is written as "from;to", so this picks 1000 as the lower and 5000 as the
        // upper bound.
        oldPrice.setValue("1000;5000");
        old.put("price", oldPrice);
        RangeParameterField oldYear = range("year", "2000", "2010");
        oldYear.setValue("2000;2010");
        old.put("year", oldYear);
        ValueParameterField oldBrand = choice("brand", "apple", "samsung");
        oldBrand.setValue("apple");
        old.put("brand", oldBrand);
        ValueParameterField oldColour = choice("colour", "red", "blue");
        oldColour.setValue("red");
        old.put("colour", oldColour);

        HashMap<String, ParameterField> fresh = new HashMap<>();
        fresh.put("price", range("price", "1000", "5000", "10000"));
        // The fresh year field adds a 1990 bound, so its lists no longer equal the old 2000, 2010
        // ones and the year value is expected to be dropped.
        fresh.put("year", range("year", "1990", "2000", "2010"));
        fresh.put("brand", choice("brand", "apple", "samsung"));
        // The options differ in one entry (blue against green), so "red" is expected to be dropped
        // even though the fresh field also offers it.
        fresh.put("colour", choice("colour", "red", "green"));

        AdsFilteringFragment.transferOldValuesToNewParamsIfSameRanges(fresh, old);

        assertEquals("1000;5000", fresh.get("price").getValue());
        // Reads the upper half of the carried pair from the range map, which should hold 5000
        // after the transfer.
        assertEquals("5000", ((RangeParameterField) fresh.get("price")).value.get("to"));
        // A range field that received nothing reports an empty string rather than null.
        assertEquals("", fresh.get("year").getValue());
        assertEquals(Arrays.asList("apple"), ((ValueParameterField) fresh.get("brand")).value);
        assertEquals("APPLE", fresh.get("brand").displayValue);
        // A choice field that received nothing holds an empty value list.
        assertEquals(0, ((ValueParameterField) fresh.get("colour")).value.size());
    }

    /** A range field whose category offers no ranges (none matched) keeps its value on a category change. */
    @Test
    public void valuesMoveBetweenFieldsThatOfferNoRanges() {
        HashMap<String, ParameterField> old = new HashMap<>();
        // Neither field is given a range map, unlike the ones the range helper builds.
        RangeParameterField oldSize = new RangeParameterField("size", "size", null);
        oldSize.setValue("50;120");
        old.put("size", oldSize);
        HashMap<String, ParameterField> fresh = new HashMap<>();
        fresh.put("size", new RangeParameterField("size", "size", null));

        AdsFilteringFragment.transferOldValuesToNewParamsIfSameRanges(fresh, old);

        assertEquals("50;120", fresh.get("size").getValue());
    }
}

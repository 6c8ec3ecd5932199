package olx.presentation.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.parameters.DisplayValues;
import olx.presentation.validator.FieldValidatorsImpl;
import olx.presentation.widgets.inputs.InputSpinner;
import olx.presentation.widgets.inputs.InputSpinnerBase;
import olx.presentation.widgets.inputs.InputTextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;
import pl.velvolin.widgets.inputs.OlxPhInputSpinner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The text input of the forms shows the validator's message and clears it once the value passes;
 * the field validators and the price display use the app's strings.
 */
@RunWith(AppTestRunner.class)
public class InputTextEditTest {

    @Test
    public void showsTheValidatorMessageUntilTheValuePasses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputTextEdit input = new InputTextEdit(activity);
        // The password rules use no patterns.
        input.setValidator(new FieldValidatorsImpl(activity, null).getPasswordValidator());

        input.setValue("abc");
        assertFalse(input.validate());
        assertTrue(input.isError());
        assertEquals("Password must have at least 4 characters", input.getError());

        input.setValue("abcd");
        assertTrue(input.validate());
        assertFalse(input.isError());
    }

    @Test
    public void formatsPriceValuesForDisplay() {
        Context context = Robolectric.buildActivity(Activity.class).get();
        HashMap<String, String> price = new HashMap<>();
        price.put("0", "price");
        price.put("1", "1500000");
        price.put("2", "1");
        assertEquals("1,500,000, Negotiable", DisplayValues.decodePrice(context, price));

        price.put("0", "free");
        assertEquals("Free", DisplayValues.decodePrice(context, price));
    }

    /** A field given its parameter after it was built tells the outside watcher of each edit once. */
    @Test
    public void reportsEachEditOnceAfterTheFieldIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputTextEdit input = new InputTextEdit(activity);
        input.setParameterField(new ParameterField("name", "Name", null));
        final int[] edits = {0};
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { edits[0]++; }
        });

        input.setValue("Ana");
        assertEquals(1, edits[0]);
    }

    /** A dropdown given its labels directly, with no parameter field, lists them and selects by key. */
    @Test
    public void dropdownTakesLabelsWithoutAField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> sizes = new HashMap<>();
        sizes.put("s", "Small");
        for (InputSpinnerBase input : new InputSpinnerBase[]{new OlxPhInputSpinner(activity), new InputSpinner(activity)}) {
            input.setData(sizes);
            input.setValue("s");
            assertEquals("s", input.getValue());
        }
    }
}

/*
 * Multi-select dialog for a ValueParameterField whose options come as ordered keys with display
 * labels and optional icons. An optional leading "all" row is exclusive with the real options.
 * build reads the arguments and then calls getFormView, which preselects rows from the field's
 * current keys. Ready maps checked labels back to keys, stores them joined by ";" and a ", "
 * display string in the field, and returns it through ParamReturnHelper. The field and the "all"
 * flag are shared state that the view code relies on.
 */
package pl.velvolin.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olx.presentation.data.fields.ValueParameterField;

import pl.velvolin.R;
import pl.velvolin.adapters.dialogs.MultichoiceWithIconAdapter;

public class MultichooseDialogFragment extends SimpleDialogFragment  implements View.OnClickListener, AdapterView.OnItemClickListener {


    private static final String FIELD = "field";
    private static final String USE_ALL = "use_all";
    ValueParameterField field;
    ListView mainList;
    ArrayAdapter<String> adapter;
    /**
     * When true, row 0 is the extra "all" entry and each real option sits one row lower.
     */
    boolean isUseAllOption;

    HashMap<String,String> value = new HashMap<>();


    public static MultichooseDialogFragment newInstance(ValueParameterField field) {
        return newInstance(field, false);
    }


    public static MultichooseDialogFragment newInstance(ValueParameterField field, boolean useAllOption) {
        MultichooseDialogFragment fragment = new MultichooseDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(FIELD, field);
        args.putBoolean(USE_ALL, useAllOption);
        fragment.setArguments(args);
        return fragment;
    }

    private String getAllString(){
        // Falls back to the literal "ALL" while the fragment is not attached, since getActivity is
        // then null.
        return isAdded() ? getActivity().getString(R.string.all) : "ALL";
    }


    @SuppressWarnings({"deprecation", "ResourceType"})
    protected View getFormView() {

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_multilist, null);

        List<String> vals= new ArrayList<>();
        if (isUseAllOption) {
            vals.add(getAllString());
        }
        // Rows follow the order of values.keys, and each row shows that key's label from
        // values.vals.
        for (String key : this.field.values.keys) {
            vals.add(this.field.values.vals.get(key));
        }

        // The icon adapter is used only when the field carries icons; both adapters use the system
        // multiple-choice row layout.
        if(this.field.values.icons!=null)
            adapter = new MultichoiceWithIconAdapter(getActivity(), android.R.layout.simple_list_item_multiple_choice, vals, this.field.values.vals, this.field.values.icons);
        else
            adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, vals);
        mainList = (ListView) view.findViewById(R.id.mainlist);
        mainList.setAdapter(adapter);
        mainList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mainList.setOnItemClickListener(this);

        if (field.value.size() > 0) {
            // A value holding only "" restores the "all" row, because "" is what findValue returns
            // for that row when it is saved.
            if (isUseAllOption && field.value.size() == 1 && field.value.contains("")) {
                mainList.setItemChecked(0, true);
            } else {
                // Row index is the key index plus the shift. With the "all" row and keys [a, b,
                // c], a stored value {b, c} checks rows 2 and 3.
                int shift = isUseAllOption ? 1 : 0;
                for (String key : this.field.values.keys) {
                    if(field.value.contains(key))
                        mainList.setItemChecked(shift, true);
                    shift++;
                }
            }
        } else if (isUseAllOption) {
            // With no stored value and the "all" row enabled, "all" starts checked.
            mainList.setItemChecked(0, true);
        }

        bindClicks();
        fillViews();

        return view;

    }

    protected void fillViews() {
        if(field.value!=null){

        }
    }

    protected void bindClicks() {
    }

    @SuppressWarnings({"deprecation", "ResourceType"})
    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        // These assignments must come before getFormView at the end of build, which reads both
        // field and isUseAllOption.
        field = (ValueParameterField) getArguments().getSerializable(FIELD);
        isUseAllOption = getArguments().getBoolean(USE_ALL);
        builder.setTitle(field.label);
        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        builder.setPositiveButton(R.string.ready, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked keys are joined in row order. For labels A and B on keys a and b,
                // checking both stores "a;b" and displays "A, B".
                field.setValue(TextUtils.join(";", getValue()));
                field.displayValue = getDisplayValue();
                ParamReturnHelper.returnParameterField(MultichooseDialogFragment.this, field);
                dismiss();
            }
        });
        builder.setView(getFormView());

        return builder;
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Walks every row and keeps the checked ones, translating each label back to its key through
     * findValue.
     */
    protected List<String> getValue(){
        List<String> result = new ArrayList<>();
        int count = mainList.getCount();
        SparseBooleanArray checked = mainList.getCheckedItemPositions();
        for (int i=0;i<count;i++){
            if (checked.get(i))
                result.add(findValue(adapter.getItem(i)));
        }
        return result;
    }

    protected String getDisplayValue() {
        int count = mainList.getCount();
        StringBuilder sb = new StringBuilder();
        SparseBooleanArray checked = mainList.getCheckedItemPositions();
        for (int i=0;i<count;i++){
            if (checked.get(i)) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(adapter.getItem(i));
            }
        }
        return sb.toString();
    }

    protected String findValue(String displayVal){
      // Linear search over the labels: with duplicate labels the first entry found wins, and a
      // label with no match, such as the "all" row, yields "".
      for(Map.Entry<String,String> entry: this.field.values.vals.entrySet()){
        if(entry.getValue().equals(displayVal))
          return entry.getKey();
      }
      return "";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // In multiple-choice mode the ListView toggles the tapped row before calling this. Tapping
        // "all" clears every other row, and tapping any other row unchecks "all", so the two kinds
        // are never checked together.
        if (isUseAllOption && i==0){
            for (int z=1;z<mainList.getCount();z++){
                mainList.setItemChecked(z,false);
            }
        } else if (isUseAllOption) {
            // Picking a single value clears the "all" entry
            mainList.setItemChecked(0,false);
        }
    }

}

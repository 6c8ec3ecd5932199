package pl.velvolin.data.fields;

import java.util.Comparator;

import olx.presentation.data.fields.ParameterField;

public class ParameterFieldSortComparator implements Comparator<ParameterField> {

    @Override
    public int compare(ParameterField lhs, ParameterField rhs) {
        // Orders by order; a null field or null order on either side gives -1.
        return (lhs == null || lhs.order == null || rhs == null || rhs.order == null ) ? -1 : lhs.order.compareTo(rhs.order);
    }
}

/*
 * Comparator that sorts parameter fields by ascending order value, putting null fields and fields
 * without an order first.
 */
package pl.velvolin.data.fields;

import java.util.Comparator;

import olx.presentation.data.fields.ParameterField;

public class ParameterFieldSortComparator implements Comparator<ParameterField> {

    @Override
    public int compare(ParameterField lhs, ParameterField rhs) {
        // Orders by order; a null field or null order sorts first.
        boolean lhsNull = lhs == null || lhs.order == null;
        boolean rhsNull = rhs == null || rhs.order == null;
        if (lhsNull || rhsNull) {
            // e.g. lhs null and rhs ordered gives -1; both null gives 0.
            return lhsNull == rhsNull ? 0 : (lhsNull ? -1 : 1);
        }
        return lhs.order.compareTo(rhs.order);
    }
}

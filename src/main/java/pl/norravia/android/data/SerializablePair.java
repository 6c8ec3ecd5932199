/*
 * Holds two values as a fixed pair that can travel through a Parcel or Bundle as Serializable.
 * Equality and hash are taken from both values, and either value may be null.
 */
package pl.norravia.android.data;

import java.io.Serializable;

/**
 * A pair of two values that can be written to a Parcel or Bundle as Serializable.
 */
public class SerializablePair<F, S> implements Serializable {

    public final F first;
    public final S second;

    public SerializablePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SerializablePair)) {
            return false;
        }
        SerializablePair<?, ?> other = (SerializablePair<?, ?>) o;
        // Type arguments are not compared, so pairs with equal contents are equal whatever their
        // declared types.
        return equal(first, other.first) && equal(second, other.second);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // XOR with null counted as 0, so (a, b) and (b, a) hash alike.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "SerializablePair{" + first + ", " + second + "}";
    }
}

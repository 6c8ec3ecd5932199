/*
 * Marker whose class token makes the simple factory build a compact ad holder.
 */
package pl.velvolin.holders.types;

public interface CompactAdHolderViewType extends AdHolderViewType {
}

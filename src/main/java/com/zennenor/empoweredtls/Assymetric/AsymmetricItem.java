/*
 * AsymmetricAdapter2 reads these spans. A column span is clamped between 1 and the column count. A
 * row span below 1 counts as 1.
 */
package com.zennenor.empoweredtls.Assymetric;

/**
 * An item of an AsymmetricRecyclerView grid: how many columns and rows its tile spans. Both
 * default to a single cell.
 */
public interface AsymmetricItem
{
    default int getColumnSpan() {
        return 1;
    }

    default int getRowSpan() {
        return 1;
    }
}

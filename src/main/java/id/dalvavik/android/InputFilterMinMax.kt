package id.dalvavik.android

/** Min/max input filter of the discount fields: the common DoubleFilter, with no out-of-range callback. */
typealias InputFilterMinMax = id.dalvavik.android.common.DoubleFilter

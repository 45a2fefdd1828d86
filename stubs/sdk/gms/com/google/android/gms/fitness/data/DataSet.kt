// Stand-in for Google Fit's data classes (play-services-fitness), which are not served: only the
// members GoogleFitStepsReader calls.
package com.google.android.gms.fitness.data

class DataType private constructor() {
    companion object {
        @JvmField
        val TYPE_STEP_COUNT_DELTA = DataType()
    }
}

class Field private constructor() {
    companion object {
        @JvmField
        val FIELD_STEPS = Field()
    }
}

class Value(private val value: Int) {
    fun asInt(): Int = value
}

class DataPoint(private val values: Map<Field, Value>) {
    fun getValue(field: Field): Value = values[field] ?: Value(0)
}

class DataSet(val dataPoints: List<DataPoint> = emptyList())

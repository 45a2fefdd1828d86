// Stand-in for Google Fit (play-services-fitness), which is not served: only the members
// GoogleFitStepsReader calls. The history client answers with an empty data set.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.Task

class FitnessOptions private constructor() {
    class Builder {
        fun addDataType(type: DataType, access: Int): Builder = this
        fun build(): FitnessOptions = FitnessOptions()
    }

    companion object {
        const val ACCESS_READ = 0

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class HistoryClient {
    fun readDailyTotal(type: DataType): Task<DataSet> = Task(DataSet())
}

object Fitness {
    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient()
}

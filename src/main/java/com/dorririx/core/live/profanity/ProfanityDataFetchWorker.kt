/*
 * Background job that downloads the stop-word list, parses it into ProfanityResponseModel with
 * Moshi and writes the words through ProfanityDatabase's DAO. The request and the parse run on the
 * IO dispatcher. Any error there is sent to the crash reporter and becomes a null response, which
 * still ends in success and leaves the table as it is. A gsc of 600 asks WorkManager to retry the
 * job. An exception thrown while writing to the database ends in failure.
 */
package com.dorririx.core.live.profanity

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.util.BaseRemoteDataSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfanityDataFetchWorker(private val appContext: Context, params: WorkerParameters):
    CoroutineWorker(appContext, params) {

    companion object

    private val crashReportingManager by lazy {
        CoreComponentHolder.CoreDelegate.get().getCrashReporter()
    }

    override suspend fun doWork(): Result {
        return try {
            val responseModel = withContext(Dispatchers.IO) {
                try {
                    val json = BaseRemoteDataSource.asyncGET("/live/consumption/v1/profanity/words",
                        String::class,
                        AuthTokenManager.getHeaders().toMutableMap(), null)
                            as String
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter= moshi.adapter(ProfanityResponseModel::class.java)
                    jsonAdapter.fromJson(json)
                } catch (e: Exception) {
                    crashReportingManager.report(e)
                    // A null result here skips both the retry check and the database write, so the
                    // job reports success.
                    null
                }
            }

            // Status 600 from the server means the work is retried later
            if (responseModel != null && responseModel.gsc == 600) {
                Result.retry()
            } else {
                // If data or stopWords is missing, nothing is written, yet the result is still
                // success.
                responseModel?.data?.stopWords?.let {
                    ProfanityDatabase.getInstance(appContext).stopWordsDao().updateRecords(it)
                }
                Result.success()
            }
        } catch (e: Exception) {
            e.message
            Result.failure()
        }
    }
}

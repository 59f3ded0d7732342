/*
 * Fetches one profile from the server as a cold flow. It emits Loading, requests the
 * profile-with-sections endpoint for the id, takes the JSON object keyed by that id from the
 * response sections, and parses it with Gson into ProfileData. Outcomes are wrapped in
 * NetworkResult variants.
 */
package com.dorririx.platform.live.profile.data

import com.dorririx.brownnewton.network.request
import com.dorririx.core.gson.GsonParser
import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.live.profile.data.models.ProfileData
import com.dorririx.platform.live.profile.data.models.ProfileResponse
import com.dorririx.platform.live.profile.domain.ProfileParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MiniProfileDataSource(val parser: ProfileParser) {
    /**
     * Each collection runs the request again. Exceptions thrown inside the try are caught and
     * emitted as a result instead of reaching the collector.
     */
    fun fetchProfileDataFromServer(id: String): Flow<NetworkResult<ProfileData?>> = flow {
        try {
            emit(NetworkResult.Loading)
            val response = BaseRemoteDataSource.request("v5/profilewithsections/$id", ProfileResponse::class)
            // Sections are keyed by profile id, so for id "42" only the entry under "42" is read.
            // A null sections, null data or missing key each yield null here.
            val profileDataJson = response.sections?.data?.optJSONObject(id)
            val profileDataObj = if (profileDataJson != null) {
                GsonParser.fromJson(profileDataJson.toString(), ProfileData::class.java)
            } else {
                null
            }
            // A parsed object is emitted as Idle. Otherwise a new message-less Exception goes out
            // under Success, the same wrapper used for caught errors.
            if (profileDataObj != null) {
                emit(NetworkResult.Idle(profileDataObj))
            } else {
                emit(NetworkResult.Success(Exception()))
            }
        } catch (e: Exception) {
            emit(NetworkResult.Success(e))
        }
    }
}

package com.dorririx.platform.live.page.presentation.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.data.dataclass.HostGroup
import com.dorririx.platform.live.page.data.dataclass.HostItem

/**
 * The host sheet's sections: the show's host ([prepareData]'s id) under the host's header, the others as co-hosts;
 * each host's follow state follows the viewer's follows ([FollowDataSource]).
 */
class HostDetailsBottomSheetViewModel : ViewModel() {
    var sectionList by mutableStateOf<List<HostGroup>?>(null)
        private set

    fun prepareData(hostId: String, hosts: List<HostItem>) {
        val (host, coHosts) = hosts.partition { it.uid == hostId }
        sectionList = listOfNotNull(HostGroup(true, host).takeIf { host.isNotEmpty() },
            HostGroup(false, coHosts).takeIf { coHosts.isNotEmpty() })
    }

    /** Hands the follow store the states the list knows of hosts it has none for yet. */
    fun updateFollowingList() {
        val states = FollowDataSource.followStateFlow.value.orEmpty()
        val known = sectionList.orEmpty().flatMap { it.hosts }
            .mapNotNull { host -> host.uid?.takeIf { it !in states }?.let { id -> host.followToStatus?.let { id to it } } }
        if (known.isNotEmpty()) FollowDataSource.followStateFlow.value = states + known
    }

    /** Keeps the hosts' follow states those of the follow store while it is collected. */
    suspend fun updateFollowingListFlow() {
        FollowDataSource.followStateFlow.collect { states ->
            states ?: return@collect
            sectionList = sectionList?.map { group ->
                group.copy(hosts = group.hosts.map { host -> states[host.uid]?.let { host.copy(followToStatus = it) } ?: host })
            }
        }
    }
}

/*
 * Flow collector that calls onUpdate with the pkgStatus of states whose onePid equals the given
 * package name and ignores all other feed view states.
 */
package com.selrofen.feed.presentation.view

import com.selrofen.feed.domain.usecases.FeedViewState
import glance.appinstall.feed.model.AppPackageInstallState
import kotlinx.coroutines.flow.FlowCollector

internal class PackageInstallCollector(
    private val pkgName: String,
    private val onUpdate: (AppPackageInstallState) -> Unit
) : FlowCollector<FeedViewState> {
    override suspend fun emit(value: FeedViewState) {
        if (value.onePid == pkgName) {
            onUpdate(value.pkgStatus)
        }
    }
}

/*
 * Forwards install-state updates for one package to a callback. When the asset has a mainLink,
 * that link is used as the package name, and an effect collects the view model's package install
 * state flow through PackageInstallCollector, which matches that name.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.selrofen.feed.domain.models.view.ImageAsset
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import glance.appinstall.feed.model.AppPackageInstallState
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun OciCtaUpdateView(
    data: ImageAsset?,
    onUpdate: (AppPackageInstallState) -> Unit,
) {
    data?.mainLink?.also { pkgName ->
        val feedViewModel: FeedViewModel = koinViewModel()
        // Keyed on Unit, so the effect keeps the first pkgName and onUpdate it captured. It is
        // cancelled only when mainLink becomes null.
        LaunchedEffect(Unit) {
            feedViewModel.packageInstallStateFlow()
                .collect(
                    PackageInstallCollector(
                        pkgName = pkgName,
                        onUpdate = onUpdate,
                    )
                )
        }
    }
}

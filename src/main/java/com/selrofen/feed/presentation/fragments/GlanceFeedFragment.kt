package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.feed.domain.models.WelcomeModel
import com.selrofen.feed.presentation.widgets.ArticleWidget
import com.selrofen.feed.presentation.widgets.FeedWidgetState
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent

class GlanceFeedFragment : Fragment(), AndroidScopeComponent {

    /**
     * Resolved at construction, before any lifecycle callback. The scope is passed to
     * BubbleScopes.bindScope together with this fragment.
     */
    override val scope = getKoin().get<FeedFragmentScope>().scope.also {
        BubbleScopes.bindScope(this, it)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a Compose tree, and no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                SetUpFeedView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Composable
    private fun SetUpFeedView() {
        val listState = rememberLazyListState()
        // Nine models with ids "1" to "9", built once and kept across recompositions.
        val widgets = remember {
            (1..9).map {
                WelcomeModel(it.toString(),FeedWidgetState.StartState.INSTANCE)
            }
        }

        // Padding comes before background in the chain, so the 56dp bottom strip is not painted.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 56.dp)
                .background(Color.LightGray),
            contentAlignment = Alignment.TopCenter
        ) {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {

                // Without a key, items are identified by position. The same index is passed to
                // each widget.
                items(widgets.size) { index ->
                    ArticleWidget(index, widgets[index], Modifier.padding(vertical = 8.dp))
                }

            }
        }
    }

    companion object
}

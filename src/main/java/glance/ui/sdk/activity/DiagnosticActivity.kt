/*
 * Shows a diagnostic screen for one glance and bubble, whose ids come from the launching intent.
 * onCreate inflates the layout, injects the view-model factory through Dagger, and only then
 * builds the DiagnosticViewModel and subscribes to its state, logs and error streams. Button taps
 * show the spinner and start a view-model operation in a coroutine. Results come back only through
 * those LiveData observers, which hide the spinner and fill the panes.
 */
package glance.ui.sdk.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import glance.internal.content.sdk.ContentInjectorHolder
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.StringResources
import glance.ui.sdk.ViewIds
import glance.ui.sdk.databinding.ScreenBinding
import glance.ui.sdk.diagnostic.DiagnosticViewModel
import glance.ui.sdk.diagnostic.di.DaggerDiagnosticComponent
import glance.ui.sdk.diagnostic.di.DiagnosticModule
import glance.ui.sdk.diagnostic.log.LogAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

class DiagnosticActivity : LockScreenActivity() {
    lateinit var binding: ScreenBinding
    lateinit var viewModel: DiagnosticViewModel
    /**
     * Both ids are set in onCreate before any listener is attached, so click handlers can always
     * read them.
     */
    lateinit var glanceId: String
    lateinit var bubbleId: String
    var logAdapter: LogAdapter? = null

    /**
     * Filled by the inject(this) call in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Dispatches on the tapped view's id, and an unmatched id does nothing. The three work
     * branches run on lifecycleScope, so they are cancelled when the activity is destroyed. Each
     * branch calls resetViews first so the spinner shows until an observer delivers the result.
     */
    private val clickListener = View.OnClickListener { view ->
        when {
            view.id == ViewIds.btnGlanceDetails -> {
                lifecycleScope.launch {
                    resetViews()
                    viewModel.fetchGlanceAndBubbleDetails(glanceId)
                }
            }

            view.id == ViewIds.btnViewLogs -> {
                lifecycleScope.launch {
                    resetViews()
                    viewModel.performLogOperation()
                }
            }

            view.id == ViewIds.btnShare -> {
                lifecycleScope.launch {
                    resetViews()
                    viewModel.performLogFileShareOperation(glanceId)
                }
            }
            // Runs synchronously with no spinner and copies both ids, including any "NA" fallback,
            // to the clipboard.
            view.id == ViewIds.copyContent -> {
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "Glance details",
                    "Glance Id : $glanceId\nBubble Id : $bubbleId"
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Copied the glanceId & bubbleId", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Every emitted string hides the spinner, replaces the description text and reveals the scroll
     * view; other panes stay as resetViews left them.
     */
    private val stateObserver = Observer<String> {
        hideLoading()
        binding.descriptionText.text = it
        binding.scrollView.setVisible()
    }
    private val logsObserver = LogListObserver(this)
    private val errorObserver = LogFileShareObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Must come before the ViewModelProvider call below, which reads viewModelFactory.
        DaggerDiagnosticComponent.builder()
            .diagnosticModule(DiagnosticModule(application))
            .contentComponent(ContentInjectorHolder.getInjector())
            .build()
            .inject(this)

        // A missing extra falls back to "NA", so the lateinit ids are always initialized.
        glanceId = intent.getStringExtra("glanceId") ?: "NA"
        bubbleId = intent.getStringExtra("bubbleId") ?: "NA"
        val glanceIdText = getString(StringResources.glance_id_label).format(glanceId)
        binding.footerText.text = glanceIdText
        val bubbleIdText = getString(StringResources.bubble_id_label).format(bubbleId)
        binding.titleText.text = bubbleIdText

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title =
            getString(StringResources.diagnostic_activity_title)

        // All four views share one listener; the branch that runs depends on the ViewIds constants
        // matching these views' ids.
        binding.primaryButton.setOnClickListener(clickListener)
        binding.tertiaryButton.setOnClickListener(clickListener)
        binding.secondaryButton.setOnClickListener(clickListener)
        binding.iconView.setOnClickListener(clickListener)

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[DiagnosticViewModel::class.java]
        // With the activity as lifecycle owner, updates arrive only while it is started and
        // observers are removed on destroy.
        viewModel.state.observe(this, stateObserver)
        viewModel.logs.observe(this, logsObserver)
        viewModel.error.observe(this, errorObserver)
    }

    // Hides all content panes and shows only the loading spinner.
    private fun resetViews() {
        binding.scrollView.setGone()
        binding.itemList.setGone()
        binding.loadingSpinner.setGone()
        binding.emptyText.setGone()
        binding.loadingSpinner.setVisible()
    }

    fun hideLoading() {
        binding.loadingSpinner.setGone()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled above simply finishes this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}

package glance.internal.sdk.transport.rest

import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.transport.rest.model.response.GameJson
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The game transport's job (RestTransportClient): fetches the user's game catalogue from the
 * backend, after the first fetch only what changed since the last one.
 */
class RestContentListener(
    private val api: GlanceApi,
    private val apiKey: String,
    private val analytics: AnalyticsEventSink?,
    private val userIdStore: UserIdStore
) : JobTask {

    /** The region the games are asked for; GlanceSdk sets it at start. */
    @JvmField
    var regionResolver: RegionProvider? = null

    /** Takes each fetched batch of games (ContentHost stores them in the games store). */
    @JvmField
    var callback: ((List<GameJson>) -> Unit)? = null

    @Volatile
    var games: List<GameJson> = emptyList()
        private set
    private var lastUpdatedAt: Long? = null

    private val taskParams = TaskParams().apply {
        id = 52707541
        periodic = true
        interval = TimeUnit.HOURS.toMillis(6)
        requiresNetwork = true
        networkType = -1
    }

    override fun getTaskParams(): TaskParams = taskParams

    fun initialize() {
        Logger.debug("initialize() games listener, analytics %s", analytics != null)
    }

    override fun execute() {
        val requestTime = System.currentTimeMillis()
        val response = api.getGames(userIdStore.getUserId(), lastUpdatedAt, regionResolver?.getRegion(), TimeZone.getDefault().id,
            null, null, 90807, null, null, Locale.getDefault().toString(), apiKey).execute()
        if (!response.isSuccessful) {
            throw RestApiException("getGames", response.code(), response.message())
        }
        val fetched = response.body()?.games.orEmpty()
        val byId = games.associateBy { it.id }.toMutableMap()
        fetched.forEach { byId[it.id] = it }
        games = byId.values.toList()
        callback?.invoke(fetched)
        lastUpdatedAt = TimeUnit.MILLISECONDS.toSeconds(requestTime)
        Logger.debug("games fetched: %d, known: %d", fetched.size, games.size)
    }
}

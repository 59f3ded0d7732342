package com.selrofen.base.ui.analytics

/** The tab screens' analytics that [com.selrofen.base.ui.viewModels.TabViewModel] is handed (it sends none yet). */
class TabsAnalytics

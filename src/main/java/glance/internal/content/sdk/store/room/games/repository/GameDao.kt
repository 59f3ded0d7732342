package glance.internal.content.sdk.store.room.games.repository

import glance.internal.content.sdk.store.room.games.dao.GamesDao

/** The games store's name for [GamesDao]. */
typealias GameDao = GamesDao

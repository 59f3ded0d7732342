package glance.internal.appinstall.sdk.store.room.repository

import glance.internal.appinstall.sdk.store.room.dao.PreinstallTimestampDao

/** The pre-installed apps the SDK knows of. */
interface PreinstalledRepository

class PreinstalledRepositoryImpl(val dao: PreinstallTimestampDao) : PreinstalledRepository

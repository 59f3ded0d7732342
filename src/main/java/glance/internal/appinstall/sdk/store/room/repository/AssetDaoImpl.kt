package glance.internal.appinstall.sdk.store.room.repository

/** The app package repository the install manager uses, over the database's app package DAO. */
class AssetDaoImpl(dao: AssetDao) : AssetDao by dao

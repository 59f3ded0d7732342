/*
 * Turns a broadcast into a user migration: it reads the migration type from the intent extras and
 * asks the injected manager to migrate the user to that type. onReceive calls goAsync, does the
 * work in a global-scope coroutine and finishes the pending result when that coroutine ends. The
 * lateinit manager must be set before a matching broadcast arrives.
 */
package com.selrofen.broadcast

import android.content.Context
import android.content.Intent
import com.selrofen.data.migration.MigrationSource
import com.selrofen.data.migration.MigrationType
import com.selrofen.data.migration.UserMigrationManager
import glance.internal.sdk.commons.Logger
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Type2ToType4Receiver : BaseReceiver() {

    @Inject
    lateinit var userMigrationManager: UserMigrationManager

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Logger.info("Type2ToType4Receiver  received ${intent?.action}")
        if (intent==null) return
        when (intent.action) {
            "com.selrofen.app.type2.type4.enable" -> {
                // With a null context nothing runs and goAsync is never called.
                if(context!=null) {
                    // Finishing in invokeOnCompletion closes the pending result on every exit,
                    // including the early returns for missing extras or an unsupported type.
                    val pendingResult = goAsync()
                    GlobalScope.launch{
                    val extras = intent.extras
                    if (extras == null) {
                        Logger.warn("Type2ToType4Receiver: No extras found in intent")
                        return@launch
                    }
                    val migrationType = extras.getString("migration_type")

                    // The extra is compared with each type's toString(); a null or unmatched value
                    // falls to else, so no migration starts.
                    when (migrationType) {
                        MigrationType.MIGRATE_TO_TYPE_1.toString() -> {
                            Logger.info("Type2ToType4Receiver: Migration Type is Type2ToType1")
                            // Both branches pass HIGHLIGHTS as the source; only the target type
                            // differs.
                            userMigrationManager.migrateUserAsync(
                                MigrationType.MIGRATE_TO_TYPE_1,
                                MigrationSource.HIGHLIGHTS
                            )
                        }

                        MigrationType.MIGRATE_TO_TYPE_4.toString() -> {
                            Logger.info("Type2ToType4Receiver: Migration Type is Type2ToType4")
                            userMigrationManager.migrateUserAsync(
                                MigrationType.MIGRATE_TO_TYPE_4,
                                MigrationSource.HIGHLIGHTS
                            )
                        }

                        else -> {
                            Logger.warn("Type2ToType4Receiver: Unsupported migration type: $migrationType")
                            return@launch
                        }
                    }
                    }.invokeOnCompletion { pendingResult?.finish() }
                }
            }
        }
    }

    companion object
}

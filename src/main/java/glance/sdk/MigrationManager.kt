package glance.sdk

import android.content.Context
import android.content.Intent
import glance.internal.sdk.commons.Logger
import glance.sdk.migration.MigrationType

/**
 * Asks the app to move the user to another lock-screen type (the T2T4 nudge's "turn on"): the app's
 * `Type2ToType4Receiver` takes the broadcast and runs the migration.
 */
class MigrationManager {
    fun migrateUser(context: Context, migrationType: MigrationType) {
        Logger.info("MigrationManager: asking the app to migrate the user, %s", migrationType)
        context.sendBroadcast(
            Intent(ACTION_MIGRATE).setPackage(context.packageName).putExtra(EXTRA_MIGRATION_TYPE, migrationType.toString())
        )
    }

    companion object {
        const val ACTION_MIGRATE = "com.selrofen.app.type2.type4.enable"
        const val EXTRA_MIGRATION_TYPE = "migration_type"
    }
}

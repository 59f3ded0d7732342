/*
 * Holds the SQL that creates and drops the two tables used by the two DAOs, plus open helpers that
 * run it. createAllTables builds APP_PACKAGE_ENTRY with three indexes, then APP_REFERRER_ENTRY;
 * dropAllTables removes both tables. OpenHelper creates the tables in a. DevOpenHelper's c, which
 * receives old and new version numbers, drops and recreates them, so every stored row is lost.
 */
package glance.internal.appinstall.sdk.store;

/**
 * Master of DAO: creates and drops all tables.
*/
public class DaoMaster extends o.b.a.b {

    /** Creates underlying database tables. */
    public static void createAllTables(o.b.a.f.b db, boolean ifNotExists) {
        // When ifNotExists is true, every statement gets IF NOT EXISTS. Running it against an
        // existing schema then does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a.execSQL("CREATE TABLE " + constraint
                + "\"APP_PACKAGE_ENTRY\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"APP_NAME\" TEXT NOT NULL ,\"GLANCE_ID\" TEXT NOT NULL ,\"NETWORK_TYPE\" INTEGER NOT NULL ,\"INSTALL_STATE\" INTEGER NOT NULL ,\"URI\" TEXT,\"DOWNLOAD_URI\" TEXT,\"DOWNLOAD_ID\" INTEGER,\"CREATED_AT\" INTEGER NOT NULL ,\"UPDATED_AT\" INTEGER NOT NULL ,\"IMPRESSION_ID\" TEXT,\"APP_BEACONS\" BLOB,\"SHOULD_NOTIFY\" INTEGER NOT NULL ,\"SOURCE\" TEXT,\"APP_DETAILED_INFO\" TEXT,\"ATTEMPT_COUNT\" INTEGER NOT NULL );");
        // Indexes GLANCE_ID, INSTALL_STATE and DOWNLOAD_ID so that queries filtering on these
        // columns need not scan the whole table.
        db.a.execSQL("CREATE INDEX " + constraint
                + "IDX_APP_PACKAGE_ENTRY_GLANCE_ID ON APP_PACKAGE_ENTRY (\"GLANCE_ID\" ASC);");
        db.a.execSQL("CREATE INDEX " + constraint
                + "IDX_APP_PACKAGE_ENTRY_INSTALL_STATE ON APP_PACKAGE_ENTRY (\"INSTALL_STATE\" ASC);");
        db.a.execSQL("CREATE INDEX " + constraint
                + "IDX_APP_PACKAGE_ENTRY_DOWNLOAD_ID ON APP_PACKAGE_ENTRY (\"DOWNLOAD_ID\" ASC);");
        db.a.execSQL("CREATE TABLE " + constraint
                + "\"APP_REFERRER_ENTRY\" (\"APP_PACKAGE_NAME\" TEXT PRIMARY KEY NOT NULL ,\"REFERRER\" TEXT,\"BEACON\" TEXT,\"CREATED_AT\" INTEGER NOT NULL ,\"UPDATED_AT\" INTEGER NOT NULL ,\"RETRY_COUNT\" INTEGER NOT NULL );");
    }
    
    /** Drops underlying database tables. */
    public static void dropAllTables(o.b.a.f.b db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there is not an error.
        db.a.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_PACKAGE_ENTRY\"");
        db.a.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_REFERRER_ENTRY\"");
    }
    
    public static abstract class OpenHelper extends o.b.a.f.a {

        protected OpenHelper() {
            super(null, null, 0);
        }

        @Override
        public void a(o.b.a.f.b db) {
            // Passes false, so creation fails if either table already exists.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        @Override
        public void c(o.b.a.f.b db, int oldVersion, int newVersion) {
            // Dropping with true succeeds even when a table is missing, and the recreated tables
            // start empty whatever the version numbers are.
            dropAllTables(db, true);
            createAllTables(db, false);
        }
    }
    

}

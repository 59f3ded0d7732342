package glance.internal.content.sdk.store;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * <p>Room callback that hands the database to the pre-populator.
 * </p>
 */
public final class GlanceRoomDBKt$addPrePopulationCallBack$1 extends RoomDatabase.b {
    public final /*synthetic*/Context $appContext;

    /**
     * @param db - The database
     */
    @Override
    public final void a(FrameworkSQLiteDatabase db) {
        // Uses the context captured at construction; any exception thrown by prePopulate
        // propagates out of this callback.
        GlanceDbPrePopulator.prePopulate(this.$appContext, db);
    }

    /**
     * The context is stored as given, including null.
     */
    public GlanceRoomDBKt$addPrePopulationCallBack$1(Context context) {
        $appContext = context;
    }
}

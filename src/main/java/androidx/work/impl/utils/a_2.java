/*
 * Hands out the next scheduler id from a stored preference counter, reaching the database through
 * reflection and advancing the counter on each call.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

public final class a_2 implements Callable {
    public final IdGenerator a;
    /**
     * Inclusive upper bound for an id to be returned as stored.
     */
    public final int d;

    public a_2(IdGenerator idGenerator, int i) {
        this.a = idGenerator;
        this.d = i;
    }

    // Returns the stored id if it lies within [0, d]; otherwise resets the counter and returns 0.
    @Override
    public final Object call() throws Exception {
        IdGenerator idGenerator = this.a;
        // IdGenerator keeps its database in a private field.
        Field databaseField = IdGenerator.class.getDeclaredField("workDatabase");
        databaseField.setAccessible(true);
        WorkDatabase workDatabase = (WorkDatabase) databaseField.get(idGenerator);
        Long storedId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
        int currentId = storedId != null ? (int) storedId.longValue() : 0;
        // The stored value advances by one but wraps to 0 at Integer.MAX_VALUE instead of
        // overflowing to a negative number.
        int i = currentId == Integer.MAX_VALUE ? 0 : currentId + 1;
        workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id" , (long) i));
        int i2 = this.d;
        // Example with d = 10: stored 5 stores 6 and returns 5; stored 11 first stores 12, then
        // this branch overwrites it with 1 and returns 0, so the next call returns 1.
        if (currentId < 0 || currentId > i2) {
            workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id" , (long) 1));
            currentId = 0;
        }
        return Integer.valueOf(currentId);
    }
}

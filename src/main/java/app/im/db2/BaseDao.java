/*
 * Generic Room write operations shared by the entity DAOs, each returning an RxJava Single.
 * Inserts replace rows on a key conflict and return row ids; updates and deletes return affected
 * row counts.
 */
package app.im.db2;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

import io.reactivex.Single;

public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert(T t);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<List<Long>> insertAll(List<T> ts);
    @Update
    Single<Integer> update(T t);
    @Update
    Single<Integer> updateAll(List<T> t);
    @Delete
    Single<Integer> delete(T t);
    @Delete
    Single<Integer> deleteAll(List<T> t);
}

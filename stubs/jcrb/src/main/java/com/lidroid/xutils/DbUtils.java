// Stands in for xUtils 2's DbUtils (com.lidroid.xutils; no registry serves xUtils 2), written from the
// calls in com.cyrano.jcrb: an object store on the platform's SQLiteDatabase. Each bean class has a
// table named after the class, made on first use, with a column for each field of a plain type
// (String, numbers, boolean, byte[]) that is not static, transient or @Transient. The key is the @Id
// field, else a field named "id" or "_id"; an int/long key is numbered by SQLite. Values are always
// bound as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {
    private static final String DB_NAME = "xutils.db";
    private static DbUtils instance;
    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<Class<?>, Table>();

    private final Context context;
    private SQLiteDatabase database;
    private boolean allowTransaction;
    private final Set<String> created = new HashSet<String>();

    private DbUtils(Context context) {
        this.context = context;
    }

    /** One store per application: every caller shares the same database. */
    public static synchronized DbUtils create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new DbUtils(app);
        }
        return instance;
    }

    /** Lets saveAll/saveOrUpdateAll write their rows in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void save(Object entity) throws DbException {
        insert(entity, false);
    }

    /** Saves a new row and writes its generated key into the entity's key field. */
    public boolean saveBindingId(Object entity) throws DbException {
        return insert(entity, true) != -1;
    }

    public void saveAll(List<?> entities) throws DbException {
        SQLiteDatabase db = begin();
        try {
            for (Object entity : entities) {
                insert(entity, false);
            }
            commit(db);
        } finally {
            end(db);
        }
    }

    /** Updates the row with the entity's key, or saves a new row (binding its key) when it has none. */
    public void saveOrUpdate(Object entity) throws DbException {
        Table t = table(entity.getClass());
        if (t.id == null || !t.hasKey(entity)) {
            insert(entity, true);
            return;
        }
        try {
            db(t).replaceOrThrow(t.name, null, t.values(entity, true, null));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        SQLiteDatabase db = begin();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            commit(db);
        } finally {
            end(db);
        }
    }

    /** Writes the given columns (all when none are named) of the row with the entity's key. */
    public void update(Object entity, String... columns) throws DbException {
        Table t = table(entity.getClass());
        if (t.id == null || !t.hasKey(entity)) {
            throw new DbException("no key to update " + entity.getClass().getName() + " by");
        }
        update(entity, WhereBuilder.b(t.id.getName(), "=", t.get(t.id, entity)), columns);
    }

    /** Writes the given columns (all when none are named) of the entity into every row the clause matches. */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        Table t = table(entity.getClass());
        try {
            db(t).update(t.name, t.values(entity, false, columns), where.getSql(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        Table t = table(entityType);
        try {
            db(t).delete(t.name, where.getSql(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        Table t = table(entityType);
        try {
            db().execSQL("DROP TABLE IF EXISTS \"" + t.name + "\"");
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        synchronized (this) {
            created.remove(t.name);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = findAll(selector.limit(1));
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The matching rows as beans; an empty list when there are none. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        // This call creates a missing table, so in this stub a class that was never saved gives an
        // empty list from findAll and null from findFirst. xUtils instead returns null from
        // findAll when the table does not exist.
        Table t = table(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db(t).rawQuery(selector.toSql(t.name), selector.getArgs());
            while (cursor.moveToNext()) {
                result.add((T) t.read(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private long insert(Object entity, boolean bindId) throws DbException {
        Table t = table(entity.getClass());
        long rowId;
        try {
            rowId = db(t).insertOrThrow(t.name, null, t.values(entity, !t.autoId, null));
            if (bindId && t.autoId) {
                t.setKey(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return rowId;
    }

    private SQLiteDatabase begin() throws DbException {
        SQLiteDatabase db = db();
        if (allowTransaction) {
            db.beginTransaction();
        }
        return db;
    }

    private void commit(SQLiteDatabase db) {
        if (allowTransaction) {
            db.setTransactionSuccessful();
        }
    }

    private void end(SQLiteDatabase db) {
        if (allowTransaction) {
            db.endTransaction();
        }
    }

    private synchronized SQLiteDatabase db() throws DbException {
        if (database == null || !database.isOpen()) {
            try {
                database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            created.clear();
        }
        return database;
    }

    /** The database, with the entity's table made if it isn't there yet. */
    private synchronized SQLiteDatabase db(Table t) throws DbException {
        SQLiteDatabase db = db();
        if (!created.contains(t.name)) {
            try {
                db.execSQL(t.createSql());
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            created.add(t.name);
        }
        return db;
    }

    private static Table table(Class<?> type) throws DbException {
        Table t = TABLES.get(type);
        if (t == null) {
            t = new Table(type);
            TABLES.put(type, t);
        }
        return t;
    }

    /** How one bean class maps to its table. */
    private static final class Table {
        final Class<?> type;
        final String name;
        final Field id;
        final boolean autoId;
        final List<Field> columns = new ArrayList<Field>();

        Table(Class<?> type) throws DbException {
            this.type = type;
            this.name = type.getName().replace('.', '_').replace('$', '_');
            Field key = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class) || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    columns.add(f);
                    if (f.isAnnotationPresent(Id.class)) {
                        key = f;
                    }
                }
            }
            if (key == null) {
                for (Field f : columns) {
                    if (f.getName().equals("id") || f.getName().equals("_id")) {
                        key = f;
                        break;
                    }
                }
            }
            id = key;
            Class<?> k = key == null ? null : key.getType();
            autoId = k == int.class || k == long.class || k == Integer.class || k == Long.class;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            String sep = "";
            for (Field f : columns) {
                sql.append(sep).append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
                if (f == id) {
                    sql.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sep = ", ";
            }
            if (columns.isEmpty()) {
                sql.append("\"_rowid\" INTEGER PRIMARY KEY AUTOINCREMENT");
            }
            return sql.append(')').toString();
        }

        static String sqlType(Class<?> c) {
            if (c == String.class || c == char.class || c == Character.class) {
                return "TEXT";
            }
            if (c == int.class || c == long.class || c == short.class || c == byte.class || c == boolean.class
                    || c == Integer.class || c == Long.class || c == Short.class || c == Byte.class
                    || c == Boolean.class) {
                return "INTEGER";
            }
            if (c == float.class || c == double.class || c == Float.class || c == Double.class) {
                return "REAL";
            }
            if (c == byte[].class) {
                return "BLOB";
            }
            // Fields of any other type get no column here, so they are silently left out of the
            // table and never stored or read back. That includes java.util.Date, which xUtils
            // stores through its column converters.
            return null;
        }

        Object get(Field f, Object entity) throws DbException {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        boolean hasKey(Object entity) throws DbException {
            Object v = get(id, entity);
            return v != null && !(v instanceof Number && ((Number) v).longValue() == 0);
        }

        void setKey(Object entity, long rowId) throws DbException {
            try {
                Class<?> k = id.getType();
                if (k == int.class || k == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** The entity's column values; with the key or without it, limited to the named columns if any. */
        ContentValues values(Object entity, boolean withId, String[] only) throws DbException {
            List<String> names = only == null || only.length == 0 ? null : Arrays.asList(only);
            ContentValues cv = new ContentValues();
            for (Field f : columns) {
                if ((f == id && !withId) || (names != null && !names.contains(f.getName()))) {
                    continue;
                }
                Object v = get(f, entity);
                String col = f.getName();
                if (v == null) {
                    cv.putNull(col);
                } else if (v instanceof Boolean) {
                    cv.put(col, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(col, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(col, ((Number) v).longValue());
                } else if (v instanceof byte[]) {
                    cv.put(col, (byte[]) v);
                } else {
                    cv.put(col, v.toString());
                }
            }
            return cv;
        }

        Object read(Cursor cursor) throws DbException {
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (Field f : columns) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> c = f.getType();
                    if (c == String.class) {
                        f.set(entity, cursor.getString(i));
                    } else if (c == int.class || c == Integer.class) {
                        f.set(entity, cursor.getInt(i));
                    } else if (c == long.class || c == Long.class) {
                        f.set(entity, cursor.getLong(i));
                    } else if (c == boolean.class || c == Boolean.class) {
                        f.set(entity, cursor.getInt(i) != 0);
                    } else if (c == short.class || c == Short.class) {
                        f.set(entity, cursor.getShort(i));
                    } else if (c == byte.class || c == Byte.class) {
                        f.set(entity, (byte) cursor.getInt(i));
                    } else if (c == float.class || c == Float.class) {
                        f.set(entity, cursor.getFloat(i));
                    } else if (c == double.class || c == Double.class) {
                        f.set(entity, cursor.getDouble(i));
                    } else if (c == char.class || c == Character.class) {
                        String s = cursor.getString(i);
                        if (!s.isEmpty()) {
                            f.set(entity, s.charAt(0));
                        }
                    } else if (c == byte[].class) {
                        f.set(entity, cursor.getBlob(i));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }
    }
}

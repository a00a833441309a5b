// Stands in for xUtils 2's DbUtils: a small ORM over android.database.sqlite for classes marked with the db annotations.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every non-static field of a simple type (String, numbers, boolean, byte[]) is a column, named by
 * its @Column or else after the field; @Transient fields are left out. The field named id (or _id)
 * is the primary key, auto-numbered when it is an int or long. @Foreign and @Finder fields are
 * filled when an entity is read, one level deep.
 */
public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** Opens the database; a stored version other than dbVersion (and not 0, a new file) goes to the listener first. */
	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		SQLiteDatabase database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		// Each call builds a new DbUtils in this stub, unlike xUtils 2, which keeps one instance
		// per database name and hands it back on later calls.
		DbUtils db = new DbUtils(database);
		int oldVersion = database.getVersion();
		if (oldVersion != dbVersion) {
			// With no listener this stub just overwrites the old version and leaves the tables in
			// place, whereas xUtils 2 drops every table of the database before setting the new
			// version.
			if (oldVersion != 0 && listener != null) {
				listener.onUpgrade(db, oldVersion, dbVersion);
			}
			database.setVersion(dbVersion);
		}
		return db;
	}

	public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
		TableInfo table = table(entityType);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (")
				.append(quote(table.idColumn)).append(isNumber(table.id.getType()) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
		for (ColumnInfo column : table.columns) {
			sql.append(", ").append(quote(column.name)).append(' ').append(column.sqlType());
		}
		execute(sql.append(')').toString());
	}

	public synchronized void dropTable(Class<?> entityType) throws DbException {
		execute("DROP TABLE IF EXISTS " + quote(table(entityType).name));
	}

	/** All rows of the entity's table; an empty list when the table does not exist yet. */
	public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, (String[]) null, true);
	}

	/**
	 * The rows matching selection: the SQL after WHERE (conditions, then ORDER BY or LIMIT when
	 * wanted) with a ? for each of args, which are bound as values.
	 */
	public synchronized <T> List<T> findAll(Class<T> entityType, String selection, Object... args) throws DbException {
		return query(entityType, selection, arguments(args), true);
	}

	/** The first row matching selection (as in findAll), or null. */
	public synchronized <T> T findFirst(Class<T> entityType, String selection, Object... args) throws DbException {
		List<T> found = findAll(entityType, selection, args);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The number of rows matching selection (conditions only; null counts all); 0 when the table does not exist yet. */
	public synchronized long count(Class<?> entityType, String selection, Object... args) throws DbException {
		TableInfo table = table(entityType);
		if (!tableExists(table.name)) {
			return 0;
		}
		try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + quote(table.name)
				+ (selection != null ? " WHERE " + selection : ""), arguments(args))) {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Inserts the entity (numbering it when its id is unset), or rewrites its row when its id is set. */
	public synchronized void saveOrUpdate(Object entity) throws DbException {
		createTableIfNotExist(entity.getClass());
		TableInfo table = table(entity.getClass());
		Object id = get(table.id, entity);
		if (isUnset(table, id) || update(entity, quote(table.idColumn) + " = ?", id) == 0) {
			save(entity);
		}
	}

	/** Writes the entity's columns (all but its id) into every row matching selection; returns how many rows changed. */
	public synchronized int update(Object entity, String selection, Object... args) throws DbException {
		TableInfo table = table(entity.getClass());
		if (!tableExists(table.name)) {
			return 0;
		}
		StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
		for (int i = 0; i < table.columns.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(quote(table.columns.get(i).name)).append(" = ?");
		}
		try {
			SQLiteStatement statement = database.compileStatement(sql.append(" WHERE ").append(selection).toString());
			try {
				int index = 1;
				for (ColumnInfo column : table.columns) {
					bind(statement, index++, column.valueOf(entity));
				}
				for (Object arg : args) {
					bind(statement, index++, arg);
				}
				return statement.executeUpdateDelete();
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Deletes the rows matching selection (conditions only). */
	public synchronized void delete(Class<?> entityType, String selection, Object... args) throws DbException {
		TableInfo table = table(entityType);
		if (tableExists(table.name)) {
			try {
				database.execSQL("DELETE FROM " + quote(table.name) + " WHERE " + selection, args);
			} catch (SQLException e) {
				throw new DbException(e);
			}
		}
	}

	/** Saves each entity in one transaction; an id already set is kept, so rows saved back keep their links. */
	public synchronized void saveAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		// This stub always opens an SQLite transaction, unlike xUtils 2, which begins one only
		// after configAllowTransaction(true) and otherwise only takes its write lock.
		database.beginTransaction();
		try {
			createTableIfNotExist(entities.get(0).getClass());
			for (Object entity : entities) {
				save(entity);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private void save(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		Object id = get(table.id, entity);
		boolean newId = isUnset(table, id);
		if (!newId) {
			names.add(table.idColumn);
			values.add(id);
		}
		for (ColumnInfo column : table.columns) {
			names.add(column.name);
			values.add(column.valueOf(entity));
		}
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name)).append(" (");
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(quote(names.get(i)));
			marks.append(i > 0 ? ", ?" : "?");
		}
		String insert = names.isEmpty() ? "INSERT INTO " + quote(table.name) + " DEFAULT VALUES"
				: sql.append(") VALUES (").append(marks).append(')').toString();
		try {
			SQLiteStatement statement = database.compileStatement(insert);
			try {
				for (int i = 0; i < values.size(); i++) {
					bind(statement, i + 1, values.get(i));
				}
				long rowId = statement.executeInsert();
				if (rowId == -1) {
					throw new DbException("insert into " + table.name + " failed");
				}
				if (newId && isNumber(table.id.getType())) {
					Class<?> type = table.id.getType();
					table.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
				}
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	private static boolean isUnset(TableInfo table, Object id) {
		return id == null || (isNumber(table.id.getType()) && ((Number) id).longValue() == 0);
	}

	private <T> List<T> query(Class<T> entityType, String column, Object value, boolean withRelations)
			throws DbException {
		return column == null ? query(entityType, null, (String[]) null, withRelations)
				: query(entityType, quote(column) + " = ?", new String[] {argument(value)}, withRelations);
	}

	private <T> List<T> query(Class<T> entityType, String selection, String[] args, boolean withRelations)
			throws DbException {
		TableInfo table = table(entityType);
		List<T> result = new ArrayList<T>();
		if (!tableExists(table.name)) {
			return result;
		}
		String sql = "SELECT * FROM " + quote(table.name) + (selection != null ? " WHERE " + selection : "");
		try (Cursor cursor = database.rawQuery(sql, args)) {
			Constructor<T> constructor = entityType.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				read(cursor, cursor.getColumnIndex(table.idColumn), table.id, entity);
				for (ColumnInfo c : table.columns) {
					int index = cursor.getColumnIndex(c.name);
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					if (c.foreignType == null) {
						read(cursor, index, c.field, entity);
					} else if (withRelations) {
						List<?> found = query(c.foreignType, c.foreignColumn, cursor.getString(index), false);
						c.field.set(entity, found.isEmpty() ? null : found.get(0));
					}
				}
				if (withRelations) {
					for (FinderInfo f : table.finders) {
						Object key = table.valueOf(f.valueColumn, entity);
						List<?> found = key == null ? new ArrayList<Object>() : query(f.targetType, f.targetColumn, key, false);
						f.field.set(entity, f.isList ? found : found.isEmpty() ? null : found.get(0));
					}
				}
				result.add(entity);
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		}
		return result;
	}

	private boolean tableExists(String name) {
		try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] {name})) {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		}
	}

	private void execute(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private static TableInfo table(Class<?> type) throws DbException {
		synchronized (TABLES) {
			TableInfo table = TABLES.get(type);
			if (table == null) {
				table = new TableInfo(type);
				TABLES.put(type, table);
			}
			return table;
		}
	}

	private static String quote(String name) {
		return '"' + name.replace("\"", "\"\"") + '"';
	}

	private static boolean isNumber(Class<?> type) {
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	private static boolean isSimple(Class<?> type) {
		return type == String.class || type == byte[].class || type.isPrimitive() && type != char.class
				|| Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang.") || type == Boolean.class;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == byte[].class) {
			return "BLOB";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private static String argument(Object value) {
		return value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
	}

	private static String[] arguments(Object[] values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = values[i] == null ? null : argument(values[i]);
		}
		return args;
	}

	private static void bind(SQLiteStatement statement, int index, Object value) {
		if (value == null) {
			statement.bindNull(index);
		} else if (value instanceof byte[]) {
			statement.bindBlob(index, (byte[]) value);
		} else if (value instanceof Boolean) {
			statement.bindLong(index, (Boolean) value ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			statement.bindDouble(index, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			statement.bindLong(index, ((Number) value).longValue());
		} else {
			statement.bindString(index, value.toString());
		}
	}

	private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
		if (index < 0 || cursor.isNull(index)) {
			return;
		}
		Class<?> type = field.getType();
		Object value;
		if (type == String.class) {
			value = cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			value = cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			value = cursor.getLong(index);
		} else if (type == short.class || type == Short.class) {
			value = cursor.getShort(index);
		} else if (type == byte.class || type == Byte.class) {
			value = (byte) cursor.getInt(index);
		} else if (type == boolean.class || type == Boolean.class) {
			value = cursor.getInt(index) != 0;
		} else if (type == float.class || type == Float.class) {
			value = cursor.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			value = cursor.getDouble(index);
		} else {
			value = cursor.getBlob(index);
		}
		field.set(entity, value);
	}

	private static Object get(Field field, Object entity) throws DbException {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	private static final class TableInfo {
		final String name;
		Field id;
		String idColumn;
		final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		final List<FinderInfo> finders = new ArrayList<FinderInfo>();

		TableInfo(Class<?> type) throws DbException {
			Table annotation = type.getAnnotation(Table.class);
			name = annotation != null && annotation.name().length() > 0 ? annotation.name() : type.getName().replace('.', '_');
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
							|| field.isAnnotationPresent(Transient.class)) {
						continue;
					}
					field.setAccessible(true);
					Finder finder = field.getAnnotation(Finder.class);
					Foreign foreign = field.getAnnotation(Foreign.class);
					Column column = field.getAnnotation(Column.class);
					String columnName = column != null ? column.column() : field.getName();
					if (finder != null) {
						finders.add(new FinderInfo(field, finder));
					} else if (foreign != null) {
						columns.add(new ColumnInfo(field, foreign.column(), field.getType(), foreign.foreign()));
					} else if (!isSimple(field.getType())) {
						continue;
					} else if (id == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
						id = field;
						idColumn = columnName;
					} else {
						columns.add(new ColumnInfo(field, columnName, null, null));
					}
				}
			}
			if (id == null) {
				throw new DbException(type.getName() + " has no id field");
			}
		}

		/** The value of one of the entity's own columns (its id or a simple column). */
		Object valueOf(String column, Object entity) throws DbException {
			if (column.equals(idColumn)) {
				return get(id, entity);
			}
			for (ColumnInfo c : columns) {
				if (c.name.equals(column)) {
					return c.valueOf(entity);
				}
			}
			throw new DbException("no column " + column + " in " + name);
		}

		Class<?> typeOf(String column) {
			if (column.equals(idColumn)) {
				return id.getType();
			}
			for (ColumnInfo c : columns) {
				if (c.name.equals(column) && c.foreignType == null) {
					return c.field.getType();
				}
			}
			return String.class;
		}
	}

	private static final class ColumnInfo {
		final Field field;
		final String name;
		final Class<?> foreignType;
		final String foreignColumn;

		ColumnInfo(Field field, String name, Class<?> foreignType, String foreignColumn) {
			this.field = field;
			this.name = name;
			this.foreignType = foreignType;
			this.foreignColumn = foreignColumn;
		}

		/** A foreign column stores the referenced entity's foreignColumn value. */
		Object valueOf(Object entity) throws DbException {
			Object value = get(field, entity);
			return foreignType == null || value == null ? value : table(foreignType).valueOf(foreignColumn, value);
		}

		String sqlType() throws DbException {
			return DbUtils.sqlType(foreignType == null ? field.getType() : table(foreignType).typeOf(foreignColumn));
		}
	}

	private static final class FinderInfo {
		final Field field;
		final String valueColumn;
		final String targetColumn;
		final Class<?> targetType;
		final boolean isList;

		FinderInfo(Field field, Finder finder) {
			this.field = field;
			this.valueColumn = finder.valueColumn();
			this.targetColumn = finder.targetColumn();
			this.isList = List.class.isAssignableFrom(field.getType());
			this.targetType = isList
					? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
					: field.getType();
		}
	}
}

// Stands in for xUtils 2's Selector (no registry serves xUtils 2): a SELECT of one bean class's
// table with a where clause, an order and a limit/offset, as DbUtils.findAll/findFirst run it.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Sets the where clause; a second where replaces the first (and() adds to it). */
    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        if (where == null) {
            return where(column, op, value);
        }
        where.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column) {
        orderBy = column;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getArgs() {
        return where == null ? new String[0] : where.getArgs();
    }

    /** The statement for the given table name, with a '?' for each where value. */
    public String toSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY \"").append(orderBy).append('"');
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}

// Stands in for xUtils 2's WhereBuilder (no registry serves xUtils 2): a WHERE clause of
// "column op ?" terms joined by AND, its values kept apart and bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().term("", column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return term(" AND ", column, op, value);
    }

    private WhereBuilder term(String join, String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(join);
        }
        sql.append('"').append(column).append("\" ");
        if (value == null && "=".equals(op)) {
            sql.append("IS NULL");
        } else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
            sql.append("IS NOT NULL");
        } else {
            sql.append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    /** The clause without the WHERE keyword. */
    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}

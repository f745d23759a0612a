// Stands in for xUtils 2's @Id (no registry serves xUtils 2): marks the key field of a bean that
// DbUtils stores. Without it a field named "id" or "_id" is the key.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}

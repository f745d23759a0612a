// Stands in for xUtils 2's @OnClick (no registry serves xUtils 2): the id of the view whose clicks
// ViewUtils.inject routes to the method (which takes the View).
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    int value();
}

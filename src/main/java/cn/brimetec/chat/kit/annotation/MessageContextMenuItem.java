package cn.brimetec.chat.kit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A long-press menu item; the method takes (View, UiMessage). Items are ordered by priority.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageContextMenuItem {
    int priority() default 0;

    String tag();

    /**
     * Shown text; empty means the tag's default text.
     */
    String title() default "";
}

// Stand-in for the base framework's DataBase annotation, which no registry serves.
package com.melnelor.bdf.base.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the database an entity lives in; HibernateDao picks its session factory by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataBase {
	String value();
}

// Stand-in for the object database io.github.xilinjia.krdb (not served): schema annotations, read by reflection on the field.
package io.github.xilinjia.krdb.types.annotations

@Target(AnnotationTarget.FIELD) @Retention(AnnotationRetention.RUNTIME) annotation class PrimaryKey
@Target(AnnotationTarget.FIELD) @Retention(AnnotationRetention.RUNTIME) annotation class Index

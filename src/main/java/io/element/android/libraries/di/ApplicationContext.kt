package io.element.android.libraries.di

import javax.inject.Qualifier

/** Marks the application's Context, where a class takes one. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext

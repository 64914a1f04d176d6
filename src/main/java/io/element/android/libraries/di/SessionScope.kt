package io.element.android.libraries.di

/** The scope of a logged-in session's graph, as annotations name it. */
abstract class SessionScope private constructor()

package io.element.android.features.logout.impl

/** The deletion form: it asks nothing, so it has one state. */
sealed interface DeactivateFormState {
    data object Default : DeactivateFormState
}
